/*
 * Stands in for Config of the mp library (static settings of its messaging client), which can't
 * be had: it only keeps the values it is given.
 */
package com.dalrotia.mp.api.util;

import java.util.ArrayList;
import java.util.List;

public final class Config {
    public static boolean loggingEnabled = false;
    public static String appVersion;
    public static String appPackage;
    public static List urls = new ArrayList();

    public static void setVersion(String version) {
        appVersion = version;
    }

    public static void setAppVersion(String version) {
        appVersion = version;
    }

    public static void setAppUid(String uid) {
        appPackage = uid;
    }

    public static void setAppPackage(String packageName) {
        appPackage = packageName;
    }

    public static void addUrl(String url) {
        if (!urls.contains(url)) {
            urls.add(url);
        }
    }
}
