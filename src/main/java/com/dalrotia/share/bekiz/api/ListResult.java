/*
 * Holder for a raw list of items and an accompanying message string.
 */
package com.dalrotia.share.bekiz.api;

import java.util.List;

public final class ListResult
{
    public List items;
    
    public String message;
}
