/*
 * Starts the APK download from UpdateChecker.updateUrl with the activity and handler given at
 * construction; this runnable itself opens neither the offer dialog nor the wait dialog.
 */
package com.dalrotia.share.bekiz.common;

import android.app.Activity;
import android.os.Handler;

final class StartUpdateRunnable
  implements Runnable
{
  private final Activity activity;
  private final Handler handler;

  StartUpdateRunnable(Activity activity, Handler handler)
  {
    this.activity = activity;
    this.handler = handler;
  }

  public final void run()
  {
    UpdateChecker.startApkDownload(UpdateChecker.updateUrl, this.activity, this.handler);
  }
}
