/*
 * Data record for shared content, made of text fields such as the URLs, titles, summary, date,
 * source and author, plus several raw lists.
 */
package com.dalrotia.share.bekiz.api;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public final class ShareContent
{
    public Drawable icon;
    
    public String thumbnail;
    
    public String url;
    
    public String shareUrl;
    
    public String title;
    
    public String shareText;
    
    public String shareTitle;
    
    public String summary;
    
    public String date;

    public String source;

    public String author;
    
    public List comments;
    
    public List images;
    
    public List related;
    
    public List tags;

    private List hidden;

    public String imageUrl;

    public String category;

    /**
     * The comments, images and hidden lists start empty and non-null, while related and tags stay
     * null until assigned, so code reading them must check for null.
     */
    public ShareContent()
    {
        this.comments = new ArrayList();
        this.images = new ArrayList();
        this.hidden = new ArrayList();
    }
}
