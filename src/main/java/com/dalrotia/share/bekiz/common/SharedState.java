/*
 * Mutable statics: two URL strings, a list of edited cart items with a reload flag, and a
 * free-shipping amount that starts at 99.
 */
package com.dalrotia.share.bekiz.common;

import java.util.ArrayList;
import java.util.List;

public final class SharedState
{
  public static String storeUrl = "";
  public static String serverUrl = "";
  public static List editedCartItems = new ArrayList();
  public static boolean cartNeedsReload = false;
  public static int freeShippingAmount = 99;
}
