package com.dalrotia.share.bekiz.common;

import android.content.Context;

/**
 * Runs the native integrity check (bbp) on a NativeCheckThread.
 */
public final class NativeChecker
{
  public static void init(Context context)
  {
    new NativeCheckThread(context).start();
  }

  public static void check(Context context)
  {
    new NativeCheckThread(context).start();
  }
}
