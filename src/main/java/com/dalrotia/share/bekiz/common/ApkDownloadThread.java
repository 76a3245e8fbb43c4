package com.dalrotia.share.bekiz.common;

import android.app.Activity;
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

  ApkDownloadThread(String paramString1, String paramString2, Activity paramActivity, Handler paramHandler)
  {
    super(paramString1);
    this.url = paramString2;
    this.activity = paramActivity;
    this.handler = paramHandler;
  }

  public final void run()
  {
    try
    {
      URL localURL = new URL(this.url);
      String str1 = localURL.getFile();
      String str2 = str1.substring(1 + str1.lastIndexOf('/'));
      Log.d("MyTag", "fileName= " + str2);
      FileOutputStream localFileOutputStream = this.activity.openFileOutput(str2, 1);
      byte[] arrayOfByte = new byte[512];
      InputStream localInputStream = localURL.openConnection().getInputStream();
      int i;
      do
      {
        i = localInputStream.read(arrayOfByte);
        if (i > 0)
          localFileOutputStream.write(arrayOfByte, 0, i);
      }
      while (i != -1);
      localFileOutputStream.close();
      localInputStream.close();
      File localFile = this.activity.getFileStreamPath(str2);
      String str3 = Uri.fromFile(localFile).getPath();
      File localFile1 = new File(str3);
      boolean bool = localFile1.isFile();
      if (!bool)
        Log.d("MyTag", "sourceFile= " + str3);
      if ((UpdateChecker.scanStopDialog != null) && (UpdateChecker.scanStopDialog.isShowing()))
      {
        UpdateChecker.updateTimerTask.cancel();
        UpdateChecker.scanStopDialog.dismiss();
      }
      this.handler.post(new InstallApkRunnable(this, localFile, this.activity));
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      Log.d("MyTag", "install apk error");
    }
  }
}
