package com.dalrotia.share.bekiz.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.File;

final class InstallApkRunnable
  implements Runnable
{
  private final Activity activity;
  private final File apkFile;
  private ApkDownloadThread owner;

  InstallApkRunnable(ApkDownloadThread paramApkDownloadThread, File paramFile, Activity paramActivity)
  {
    this.owner = paramApkDownloadThread;
    this.apkFile = paramFile;
    this.activity = paramActivity;
  }

  public final void run()
  {
    Intent localIntent = new Intent("android.intent.action.VIEW");
    localIntent.setDataAndType(Uri.fromFile(this.apkFile), "application/vnd.android.package-archive");
    this.activity.startActivity(localIntent);
    Log.d("MyTag", "start install");
  }
}
