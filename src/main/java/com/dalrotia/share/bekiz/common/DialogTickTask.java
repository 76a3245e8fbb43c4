/*
 * On each timer tick, posts a DialogTextTickRunnable to UpdateChecker's UI handler, so the text
 * change runs on that handler's thread.
 */
package com.dalrotia.share.bekiz.common;

import java.util.TimerTask;

final class DialogTickTask extends TimerTask
{
  private ShowWaitDialogListener owner;

  DialogTickTask(ShowWaitDialogListener owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    UpdateChecker.uiHandler.post(new DialogTextTickRunnable(this));
  }
}
