/*
 * Public-field record for a channel: icon, name, title, summary, URL, an enabled flag and an
 * integer type.
 */
package com.dalrotia.share.bekiz.api;

import android.graphics.drawable.Drawable;

public final class ChannelInfo
{
    public Drawable icon;
    
    public String name;
    
    public String title;
    
    public String summary;
    
    public String url;
    
    public boolean enabled;
    
    public int type;
}
