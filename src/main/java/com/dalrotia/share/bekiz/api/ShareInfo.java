/*
 * Data holder describing a shared link: URL, title, summary, image URL and author.
 */
package com.dalrotia.share.bekiz.api;

public final class ShareInfo
{
    public String url;
    
    public String title;
    
    public String summary;
    
    public String imageUrl;
    
    public String author;
}
