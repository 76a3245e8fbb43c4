/*
 * Shows the update offer as a two-button dialog. The left button goes to ShowWaitDialogListener,
 * which starts the download behind a wait dialog. The right button closes the offer through
 * UpdateDismissListener. If building or showing the dialog throws, an UpdateFailedRunnable is
 * posted to the handler, and it shows an error dialog.
 */
package com.dalrotia.share.bekiz.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.dalrotia.share.bekiz.R;

final class UpdateCheckRunnable
  implements Runnable
{
  private final Activity activity;
  private final Context context;
  private final Handler handler;

  UpdateCheckRunnable(Context context, Handler handler, Activity activity)
  {
    this.context = context;
    this.handler = handler;
    this.activity = activity;
  }

  public final void run()
  {
    try
    {
      UpdateChecker.showTwoButtonDialog(this.context, this.context.getString(R.string.update_available_title), this.context.getString(R.string.update_available_info), this.context.getString(R.string.update_available_buttonLeft), new ShowWaitDialogListener(this, this.context, this.activity, this.handler), this.context.getString(R.string.update_available_buttonRight), new UpdateDismissListener(this));
      return;
    }
    catch (Exception e)
    {
      this.handler.post(new UpdateFailedRunnable(this, this.context));
    }
  }
}
