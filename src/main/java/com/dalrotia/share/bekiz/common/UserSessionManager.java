package com.dalrotia.share.bekiz.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dalrotia.share.bekiz.cart.CartDatabase;
import com.dalrotia.share.bekiz.cart.CartItem;

import java.util.ArrayList;

public final class UserSessionManager
{
  private static com.dalrotia.share.bekiz.api.CategoryInfo currentUser;
  public static String defaultText = "";

  public static com.dalrotia.share.bekiz.api.CategoryInfo getCurrentUser()
  {
    return currentUser;
  }

  public static void loadUser(Context paramContext)
  {
    SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("user_info", 0);
    currentUser = new com.dalrotia.share.bekiz.api.CategoryInfo();
    currentUser.id = localSharedPreferences.getString("userid", "");
    currentUser.name = localSharedPreferences.getString("username", "");
    currentUser.icon = localSharedPreferences.getString("userlevel", "");
    currentUser.sort = localSharedPreferences.getInt("userpoint", 0);
    currentUser.url = localSharedPreferences.getString("usermoney", "");
  }

  public static void saveCartNumber(Context paramContext, int paramInt)
  {
    SharedPreferences.Editor localEditor = PreferenceManager.getDefaultSharedPreferences(paramContext).edit();
    localEditor.putInt("cart_number", paramInt);
    localEditor.commit();
  }

  public static void saveUser(Context paramContext, com.dalrotia.share.bekiz.api.CategoryInfo paramCategoryInfo)
  {
    SharedPreferences.Editor localEditor = paramContext.getSharedPreferences("user_info", 0).edit().putString("userid", paramCategoryInfo.id);
    localEditor.commit();
    SharedPreferences.Editor localEditor1 = paramContext.getSharedPreferences("user_info", 0).edit().putString("username", paramCategoryInfo.name);
    localEditor1.commit();
    SharedPreferences.Editor localEditor2 = paramContext.getSharedPreferences("user_info", 0).edit().putString("userlevel", paramCategoryInfo.icon);
    localEditor2.commit();
    SharedPreferences.Editor localEditor3 = paramContext.getSharedPreferences("user_info", 0).edit().putInt("userpoint", paramCategoryInfo.sort);
    localEditor3.commit();
    SharedPreferences.Editor localEditor4 = paramContext.getSharedPreferences("user_info", 0).edit().putString("usermoney", paramCategoryInfo.url);
    localEditor4.commit();
    currentUser.id = paramCategoryInfo.id;
    currentUser.name = paramCategoryInfo.name;
    currentUser.icon = paramCategoryInfo.icon;
    currentUser.sort = paramCategoryInfo.sort;
    currentUser.url = paramCategoryInfo.url;
  }

  public static void clearUser(Context paramContext)
  {
    SharedPreferences.Editor localEditor = paramContext.getSharedPreferences("user_info", 0).edit().putString("userid", "");
    localEditor.commit();
    SharedPreferences.Editor localEditor1 = paramContext.getSharedPreferences("user_info", 0).edit().putString("username", "");
    localEditor1.commit();
    SharedPreferences.Editor localEditor2 = paramContext.getSharedPreferences("user_info", 0).edit().putString("userlevel", "");
    localEditor2.commit();
    SharedPreferences.Editor localEditor3 = paramContext.getSharedPreferences("user_info", 0).edit().putInt("userpoint", 0);
    localEditor3.commit();
    SharedPreferences.Editor localEditor4 = paramContext.getSharedPreferences("user_info", 0).edit().putString("usermoney", "");
    localEditor4.commit();
    currentUser.id = "";
    currentUser.name = "";
    currentUser.icon = "";
    currentUser.sort = 0;
    currentUser.url = "";
  }

  public static boolean isLoggedIn()
  {
    return !currentUser.id.equals("");
  }

  public static void refreshCartNumber(Context paramContext)
  {
    ArrayList localArrayList = new CartDatabase(paramContext).getCartItems();
    int i = 0;
    for (int j = 0; j < localArrayList.size(); j++)
      i += ((CartItem)localArrayList.get(j)).count;
    saveCartNumber(paramContext, i);
  }

  public static int getCartNumber(Context paramContext)
  {
    return PreferenceManager.getDefaultSharedPreferences(paramContext).getInt("cart_number", 0);
  }
}
