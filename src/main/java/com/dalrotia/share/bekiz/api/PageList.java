/*
 * Holds a raw list of items together with an integer page count.
 */
package com.dalrotia.share.bekiz.api;

import java.util.List;

public final class PageList
{
    public List items;
    
    public int pageCount;
}
