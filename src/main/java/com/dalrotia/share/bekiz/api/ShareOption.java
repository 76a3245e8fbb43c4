/*
 * One selectable option: key and value strings plus a selected flag.
 */
package com.dalrotia.share.bekiz.api;

public final class ShareOption
{
    public String key;
    
    public String value;
    
    public boolean selected;
}
