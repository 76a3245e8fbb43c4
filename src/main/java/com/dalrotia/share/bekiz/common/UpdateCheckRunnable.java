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

  UpdateCheckRunnable(Context paramContext, Handler paramHandler, Activity paramActivity)
  {
    this.context = paramContext;
    this.handler = paramHandler;
    this.activity = paramActivity;
  }

  public final void run()
  {
    try
    {
      UpdateChecker.showTwoButtonDialog(this.context, this.context.getString(R.string.update_available_title), this.context.getString(R.string.update_available_info), this.context.getString(R.string.update_available_buttonLeft), new ShowWaitDialogListener(this, this.context, this.activity, this.handler), this.context.getString(R.string.update_available_buttonRight), new UpdateDismissListener(this));
      return;
    }
    catch (Exception localException)
    {
      this.handler.post(new UpdateFailedRunnable(this, this.context));
    }
  }
}
