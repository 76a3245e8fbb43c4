/*
 * Data holder that pairs a banner title and URL with a drawable image.
 */
package com.dalrotia.share.bekiz.api;

import android.graphics.drawable.Drawable;

public final class BannerInfo
{
    public String title;
    
    public String url;
    
    public Drawable image;
}
