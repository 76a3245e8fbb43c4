/*
 * Plain data holder for an app listing: icon, label, package name, size and version strings, and a
 * download URL.
 */
package com.dalrotia.share.bekiz.api;

import android.graphics.drawable.Drawable;

public final class AppEntry
{
    public Drawable icon;
    
    public String label;
    
    public String packageName;
    
    public String size;
    
    public String version;
    
    public String downloadUrl;
}
