/*
 * Starts a VIEW intent whose data is the downloaded file's URI and whose type is the Android
 * package MIME type, so the system's package handler opens it. ApkDownloadThread posts this to its
 * handler once the file is written.
 */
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

  InstallApkRunnable(ApkDownloadThread owner, File apkFile, Activity activity)
  {
    this.owner = owner;
    this.apkFile = apkFile;
    this.activity = activity;
  }

  public final void run()
  {
    Intent intent = new Intent("android.intent.action.VIEW");
    intent.setDataAndType(Uri.fromFile(this.apkFile), "application/vnd.android.package-archive");
    this.activity.startActivity(intent);
    Log.d("MyTag", "start install");
  }
}
