package com.dalrotia.share.bekiz.download;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.dalrotia.share.bekiz.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads an app's file into the app's files (world-readable, as ApkDownloadThread writes the
 * update, so the installer can read it) under a progress dialog, then opens the installer on it.
 * A failed download only closes the dialog.
 */
public final class DownloadDialogs {

	public static void startDownload(Context context, final Activity activity, final Handler handler,
			final String url, final String fileName) {
		final ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(context.getString(R.string.txt_loading));
		dialog.setCancelable(false);
		dialog.show();
		new Thread() {
			@Override
			public void run() {
				File file = null;
				try {
					FileOutputStream out = activity.openFileOutput(fileName, Context.MODE_WORLD_READABLE);
					InputStream in = new URL(url).openConnection().getInputStream();
					byte[] buffer = new byte[512];
					int i;
					while ((i = in.read(buffer)) != -1) {
						out.write(buffer, 0, i);
					}
					out.close();
					in.close();
					file = activity.getFileStreamPath(fileName);
				} catch (Exception e) {
					Log.d("MyTag", "download error = " + e.getMessage());
				}
				final File apkFile = file;
				handler.post(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						if (apkFile != null) {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
							activity.startActivity(intent);
						}
					}
				});
			}
		}.start();
	}
}
