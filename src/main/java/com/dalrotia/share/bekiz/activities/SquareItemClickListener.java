/*
 * Opens AppInfoActivity for the tapped app in SquareActivity's loaded list. The ProductInfo at
 * that position supplies the extras: price as app_icon, id as app_name and name as package_name.
 * installed_flag comes from a package manager lookup of name. Any failure while building or
 * starting the intent is logged, and the tap then does nothing.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalrotia.share.bekiz.api.ProductInfo;

final class SquareItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    SquareItemClickListener(SquareActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        try
        {
            Intent intent = new Intent();
            intent.setClass(activity, AppInfoActivity.class);
            ProductInfo productInfo = (ProductInfo)activity.appsLoader.getApps().get(position);
            Bundle bundle = new Bundle();
            PackageManager packageManager = activity.getPackageManager();
            try
            {
                // getPackageInfo throws when the package is absent, so the catch below is what
                // records false for an app that is not installed.
                if (packageManager.getPackageInfo(productInfo.name, 0) != null)
                    bundle.putBoolean("installed_flag", true);
                else
                    bundle.putBoolean("installed_flag", false);
            }
            catch (Exception exception)
            {
                bundle.putBoolean("installed_flag", false);
            }
            bundle.putString("app_icon", productInfo.price);
            bundle.putString("app_name", productInfo.id);
            bundle.putString("package_name", productInfo.name);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    private SquareActivity activity;
}
