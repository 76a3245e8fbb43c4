package com.dalrotia.share.bekiz.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalrotia.share.bekiz.R;

final class ShowWaitDialogListener
  implements View.OnClickListener
{
  private final Activity activity;
  private final Context context;
  private final Handler handler;
  private UpdateCheckRunnable owner;

  ShowWaitDialogListener(UpdateCheckRunnable paramUpdateCheckRunnable, Context paramContext, Activity paramActivity, Handler paramHandler)
  {
    this.owner = paramUpdateCheckRunnable;
    this.context = paramContext;
    this.activity = paramActivity;
    this.handler = paramHandler;
  }

  public final void onClick(View paramView)
  {
    UpdateChecker.optDialog.dismiss();
    UpdateChecker.scanStopDialog = new AlertDialog.Builder(this.context).create();
    View localView = LayoutInflater.from(this.context).inflate(R.layout.sec_opt_update_wait_dialog, null);
    UpdateChecker.statusText = (TextView)localView.findViewById(R.id.newFunText);
    int i = UpdateChecker.newFeatures.split("#").length;
    UpdateChecker.updateCounter = 0;
    if (i > 0)
      UpdateChecker.statusText.setText(UpdateChecker.newFeatures.split("#")[UpdateChecker.updateCounter]);
    UpdateChecker.scanStopDialog.setCancelable(false);
    UpdateChecker.scanStopDialog.show();
    UpdateChecker.scanStopDialog.setContentView(localView);
    UpdateChecker.updateTimerTask = new DialogTickTask(this);
    UpdateChecker.timer.schedule(UpdateChecker.updateTimerTask, 1000L, 1000L);
    UpdateChecker.startBackgroundCheck(UpdateChecker.updateUrl, this.activity, this.handler);
  }
}
