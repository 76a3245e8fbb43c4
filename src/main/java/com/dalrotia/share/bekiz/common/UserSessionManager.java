/*
 * Keeps the signed-in user as a static CategoryInfo mirrored into the "user_info" preferences
 * file, and keeps a cart item total in the default preferences. loadUser must run before saveUser,
 * clearUser or isLoggedIn, because those read fields of currentUser, which stays null until
 * loadUser builds it. An empty id means logged out. refreshCartNumber recomputes the total from
 * the cart database, and getCartNumber reads the stored value.
 */
package com.dalrotia.share.bekiz.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dalrotia.share.bekiz.cart.CartDatabase;
import com.dalrotia.share.bekiz.cart.CartItem;

import java.util.ArrayList;

public final class UserSessionManager
{
  /**
   * CategoryInfo fields carry user data here: icon holds the level, sort the points and url the
   * money value.
   */
  private static com.dalrotia.share.bekiz.api.CategoryInfo currentUser;
  public static String defaultText = "";

  public static com.dalrotia.share.bekiz.api.CategoryInfo getCurrentUser()
  {
    return currentUser;
  }

  public static void loadUser(Context context)
  {
    SharedPreferences prefs = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
    currentUser = new com.dalrotia.share.bekiz.api.CategoryInfo();
    currentUser.id = prefs.getString("userid", "");
    currentUser.name = prefs.getString("username", "");
    currentUser.icon = prefs.getString("userlevel", "");
    currentUser.sort = prefs.getInt("userpoint", 0);
    currentUser.url = prefs.getString("usermoney", "");
  }

  public static void saveCartNumber(Context context, int cartNumber)
  {
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
    editor.putInt("cart_number", cartNumber);
    editor.commit();
  }

  public static void saveUser(Context context, com.dalrotia.share.bekiz.api.CategoryInfo user)
  {
    // Each key is committed synchronously through its own editor. The static copy is then updated
    // field by field rather than replaced, so objects already returned by getCurrentUser see the
    // new values.
    context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("userid", user.id).commit();
    context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("username", user.name).commit();
    context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("userlevel", user.icon).commit();
    context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putInt("userpoint", user.sort).commit();
    context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("usermoney", user.url).commit();
    currentUser.id = user.id;
    currentUser.name = user.name;
    currentUser.icon = user.icon;
    currentUser.sort = user.sort;
    currentUser.url = user.url;
  }

  public static void clearUser(Context context)
  {
    context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("userid", "").commit();
    context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("username", "").commit();
    context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("userlevel", "").commit();
    context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putInt("userpoint", 0).commit();
    context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("usermoney", "").commit();
    currentUser.id = "";
    currentUser.name = "";
    currentUser.icon = "";
    currentUser.sort = 0;
    currentUser.url = "";
  }

  public static boolean isLoggedIn()
  {
    // loadUser defaults a missing id to "" and clearUser writes "", so both a fresh install and a
    // cleared session read as logged out.
    return !currentUser.id.equals("");
  }

  public static void refreshCartNumber(Context context)
  {
    ArrayList cartItems = new CartDatabase(context).getCartItems();
    int total = 0;
    // Sums each item's count rather than counting rows; rows with counts 2 and 3 store 5.
    for (int j = 0; j < cartItems.size(); j++)
      total += ((CartItem)cartItems.get(j)).count;
    saveCartNumber(context, total);
  }

  public static int getCartNumber(Context context)
  {
    // Returns 0 until a total has been saved.
    return PreferenceManager.getDefaultSharedPreferences(context).getInt("cart_number", 0);
  }
}
