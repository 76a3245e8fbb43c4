/*
 * Search result holder with a keyword, raw lists of products and shops, and title, summary and URL
 * strings.
 */
package com.dalrotia.share.bekiz.api;

import java.util.List;

public final class SearchResult
{
    public String keyword;
    
    public List products;
    
    public List shops;
    
    public String title;
    
    public String summary;
    
    public String url;
}
