/*
 * Data holder for a detail entry: identifiers, title, icon, author, a date string, an integer
 * score, a view count and content text.
 */
package com.dalrotia.share.bekiz.api;

import android.graphics.drawable.Drawable;

public final class DetailInfo
{
    public String id;
    
    public String url;
    
    public String title;
    
    public Drawable icon;
    
    public String author;
    
    public String date;
    
    public int score;
    
    public int views;
    
    public String content;
}
