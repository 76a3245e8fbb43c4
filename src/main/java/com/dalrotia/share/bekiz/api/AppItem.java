/*
 * Public-field record for an app item with an icon, name, count, URL, description and an installed
 * flag.
 */
package com.dalrotia.share.bekiz.api;

import android.graphics.drawable.Drawable;

public final class AppItem
{
    public Drawable icon;
    
    public String name;
    
    public int count;
    
    public String url;
    
    public String description;
    
    public boolean installed;
}
