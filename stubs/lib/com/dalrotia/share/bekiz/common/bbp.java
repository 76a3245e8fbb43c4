/*
 * Stands in for bbp, the app's native integrity library (JNI), which can't be had. Without the
 * native code nothing can be verified, so bbpCS never reports a pass: it answers "Unverified".
 */
package com.dalrotia.share.bekiz.common;

import android.content.Context;
import android.util.Log;

import com.dalrotia.share.bekiz.ShopBekizApplication;

final class bbp
{
  final String bbpCS()
  {
    return "Unverified";
  }

  // A failed check closes the app.
  static void handleFailure(Context context)
  {
    Log.e("MyTag", "integrity check failed");
    ((ShopBekizApplication) context.getApplicationContext()).exitApp();
  }
}
