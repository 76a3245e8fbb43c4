/*
 * Mutable pair of a string key and value, both set by the single constructor and left public.
 */
package com.dalrotia.share.bekiz.api;

public final class KeyValue
{
    public String key;
    
    public String value;
    
    public KeyValue(String k, String v)
    {
        this.key = k;
        this.value = v;
    }
}
