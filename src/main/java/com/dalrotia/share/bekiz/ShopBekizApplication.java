/*
 * Application subclass that publishes itself through a static field when created. It keeps the
 * activities registered through addActivity so that one named activity, or all of them, can be
 * finished. At startup, onCreate loads the saved user, refreshes the cart number and calls
 * NativeChecker.init, in that order.
 */
package com.dalrotia.share.bekiz;

import android.app.Activity;
import android.app.Application;

import com.dalrotia.share.bekiz.common.NativeChecker;
import com.dalrotia.share.bekiz.common.UserSessionManager;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ShopBekizApplication extends Application
{
    /**
     * Assigned only in onCreate, so getInstance returns null until the framework has created the
     * application.
     */
    private static ShopBekizApplication instance;
    private List activities = new LinkedList();

    public static ShopBekizApplication getInstance()
    {
        return instance;
    }

    public final void addActivity(Activity activity)
    {
        this.activities.add(activity);
    }

    /**
     * Matching uses the fully qualified class name; only the first match is finished and removed,
     * and an unmatched name changes nothing. Breaking right after remove means the index shift
     * caused by removal never matters.
     */
    public final void finishActivity(String name)
    {
        int i = 0;
        while (i < this.activities.size())
        {
            try
            {
                Activity activity = (Activity) this.activities.get(i);
                if (activity.getClass().getName().equals(name))
                {
                    activity.finish();
                    this.activities.remove(i);
                    break;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            i++;
        }
    }

    /**
     * Activities are finished but left in the list; System.exit(0) then ends the process, so
     * nothing after this call runs.
     */
    public final void exitApp()
    {
        Iterator iter = this.activities.iterator();
        while (iter.hasNext())
        {
            Activity activity = (Activity) iter.next();
            try
            {
                activity.finish();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        System.exit(0);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // The static instance is set before the session and checker calls run.
        instance = this;
        UserSessionManager.loadUser(this);
        UserSessionManager.refreshCartNumber(this);
        NativeChecker.init(this);
    }
}
