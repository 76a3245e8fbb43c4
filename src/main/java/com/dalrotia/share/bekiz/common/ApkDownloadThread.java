/*
 * Downloads the file at a URL on a background thread into the app's private file storage, then
 * posts an InstallApkRunnable to the given handler so the installer is launched on that handler's
 * thread. Before posting, it cancels the feature-rotation timer and closes the wait dialog that
 * ShowWaitDialogListener opened, both held as UpdateChecker statics.
 */
package com.dalrotia.share.bekiz.common;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

final class ApkDownloadThread extends HandlerThread
{
  private final Activity activity;
  private final Handler handler;
  private final String url;

  ApkDownloadThread(String name, String url, Activity activity, Handler handler)
  {
    super(name);
    this.url = url;
    this.activity = activity;
    this.handler = handler;
  }

  public final void run()
  {
    try
    {
      URL apkUrl = new URL(this.url);
      String path = apkUrl.getFile();
      // The saved name is the last path segment of the URL; for a path of /files/app.apk this
      // takes everything after the final slash, giving app.apk.
      String fileName = path.substring(1 + path.lastIndexOf('/'));
      Log.d("MyTag", "fileName= " + fileName);
      // The file is opened world-readable so that another process, such as the package installer,
      // can read it.
      FileOutputStream out = this.activity.openFileOutput(fileName, Context.MODE_WORLD_READABLE);
      byte[] buffer = new byte[512];
      InputStream in = apkUrl.openConnection().getInputStream();
      int i;
      do
      {
        i = in.read(buffer);
        if (i > 0)
          out.write(buffer, 0, i);
      }
      while (i != -1);
      out.close();
      in.close();
      File apkFile = this.activity.getFileStreamPath(fileName);
      String apkPath = Uri.fromFile(apkFile).getPath();
      if (!new File(apkPath).isFile())
        Log.d("MyTag", "sourceFile= " + apkPath);
      // The timer is cancelled only while the dialog is still showing, so the text stops changing
      // before it closes.
      if ((UpdateChecker.waitDialog != null) && (UpdateChecker.waitDialog.isShowing()))
      {
        UpdateChecker.updateTimerTask.cancel();
        UpdateChecker.waitDialog.dismiss();
      }
      this.handler.post(new InstallApkRunnable(this, apkFile, this.activity));
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      Log.d("MyTag", "install apk error");
    }
  }
}
