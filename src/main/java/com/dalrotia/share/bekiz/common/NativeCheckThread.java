/*
 * Runs bbp's bbpCS on its own thread, logs the returned string, and calls bbp.handleFailure with
 * the context only when that string is exactly "Failed".
 */
package com.dalrotia.share.bekiz.common;

import android.content.Context;
import android.util.Log;

final class NativeCheckThread extends Thread
{
  private final Context context;

  NativeCheckThread(Context paramContext)
  {
    this.context = paramContext;
  }

  public final void run()
  {
    String str = new bbp().bbpCS();
    Log.d("MyTag", "JNI ret = " + str);
    if (str.equals("Failed"))
      bbp.handleFailure(this.context);
  }
}
