/*
 * Launches the installed app whose package is activity.packageName. It first confirms through
 * getPackageInfo that the package exists. It then queries every launcher activity on the device
 * and starts the first one whose package matches, with the NEW_TASK and CLEAR_TOP flags. If the
 * package is missing, the NameNotFoundException is logged and nothing starts; if no launcher entry
 * matches, the click does nothing.
 */
package com.dalrotia.share.bekiz.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import java.util.List;

final class AppLaunchClickListener implements android.view.View.OnClickListener
{

    AppLaunchClickListener(AppInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        PackageManager packageManager = activity.getPackageManager();
        try
        {
            // Throws NameNotFoundException when the package is not installed, which skips the
            // launcher search entirely.
            packageManager.getPackageInfo(activity.packageName, 0);
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            List list = activity.getPackageManager().queryIntentActivities(intent, 0);
            if (list != null)
            {
                int i = list.size();
                int j = 0;
                while (j < i) 
                {
                    ResolveInfo resolveInfo = (ResolveInfo)list.get(j);
                    // The first match wins, and any later launcher activities of the same package
                    // are ignored.
                    if (activity.packageName.equals(resolveInfo.activityInfo.packageName))
                    {
                        intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        return;
                    }
                    j++;
                }
            }
        }
        catch (android.content.pm.PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
            return;
        }
    }

    private AppInfoActivity activity;
}
