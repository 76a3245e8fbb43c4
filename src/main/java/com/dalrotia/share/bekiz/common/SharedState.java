package com.dalrotia.share.bekiz.common;

import java.util.ArrayList;
import java.util.List;

public final class SharedState
{
  public static String currentVersion = "";
  public static String latestVersion = "";
  public static List fileList = new ArrayList();
  public static boolean updating = false;
  public static int maxItems = 99;
}
