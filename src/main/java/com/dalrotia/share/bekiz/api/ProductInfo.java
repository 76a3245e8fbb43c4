/*
 * Product summary record whose price is a string rather than a number, whose image is a drawable,
 * and whose link is a string.
 */
package com.dalrotia.share.bekiz.api;

import android.graphics.drawable.Drawable;

public final class ProductInfo
{
    public String id;
    
    public String name;
    
    public String price;
    
    public String category;
    
    public String tag;
    
    public String shop;
    
    public Drawable image;
    
    public String link;
}
