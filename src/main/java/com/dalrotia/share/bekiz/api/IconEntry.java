/*
 * Data holder for an icon entry: a drawable plus id, name and URL strings.
 */
package com.dalrotia.share.bekiz.api;

import android.graphics.drawable.Drawable;

public final class IconEntry
{
    public Drawable icon;
    
    public String id;
    
    public String name;
    
    public String url;
}
