/*
 * Handles the accept button of the update offer by replacing it with a non-cancelable wait dialog,
 * showing the first '#'-separated line of UpdateChecker.newFeatures, and scheduling a
 * DialogTickTask every second after a one-second delay to rotate the line. It then starts the
 * download. The dialog, text view, index and timer task are stored as UpdateChecker statics, where
 * ApkDownloadThread later finds them to stop the timer and close the dialog.
 */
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

  ShowWaitDialogListener(UpdateCheckRunnable owner, Context context, Activity activity, Handler handler)
  {
    this.owner = owner;
    this.context = context;
    this.activity = activity;
    this.handler = handler;
  }

  public final void onClick(View v)
  {
    UpdateChecker.optDialog.dismiss();
    UpdateChecker.waitDialog = new AlertDialog.Builder(this.context).create();
    View dialogView = LayoutInflater.from(this.context).inflate(R.layout.sec_opt_update_wait_dialog, null);
    UpdateChecker.statusText = (TextView)dialogView.findViewById(R.id.newFunText);
    int featureCount = UpdateChecker.newFeatures.split("#").length;
    UpdateChecker.featureIndex = 0;
    // split drops trailing empty strings, so a value made only of '#' characters gives zero parts
    // and the text is left unset.
    if (featureCount > 0)
      UpdateChecker.statusText.setText(UpdateChecker.newFeatures.split("#")[UpdateChecker.featureIndex]);
    UpdateChecker.waitDialog.setCancelable(false);
    UpdateChecker.waitDialog.show();
    UpdateChecker.waitDialog.setContentView(dialogView);
    UpdateChecker.updateTimerTask = new DialogTickTask(this);
    UpdateChecker.timer.schedule(UpdateChecker.updateTimerTask, 1000L, 1000L);
    UpdateChecker.startApkDownload(UpdateChecker.updateUrl, this.activity, this.handler);
  }
}
