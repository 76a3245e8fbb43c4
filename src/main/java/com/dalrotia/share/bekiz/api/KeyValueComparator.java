/*
 * Orders KeyValue objects by value first and then by key, using String's natural ordering. For
 * example, ("b","1") sorts before ("a","2"), and ("a","1") sorts before ("b","1").
 */
package com.dalrotia.share.bekiz.api;

import java.util.Comparator;

public final class KeyValueComparator implements Comparator<Object>
{
    @Override
    public final int compare(Object o1, Object o2)
    {
        // Arguments of any other type throw ClassCastException, and a null value or key throws
        // NullPointerException.
        KeyValue a = (KeyValue)o1;
        KeyValue b = (KeyValue)o2;
        int ret = a.value.compareTo(b.value);
        if (ret != 0)
        {
            return ret;
        }
        return a.key.compareTo(b.key);
    }
}
