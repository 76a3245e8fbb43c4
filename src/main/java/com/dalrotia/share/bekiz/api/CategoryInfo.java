/*
 * Data holder for a category, made of string fields plus an integer sort value, with no methods.
 */
package com.dalrotia.share.bekiz.api;

public final class CategoryInfo
{
    public String icon;
    
    public String id;
    
    public String name;
    
    public String url;

    public int sort;

    public String description;
    
}
