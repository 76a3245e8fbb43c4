package com.dalrotia.share.bekiz.api;

import java.util.Comparator;

public final class KeyValueComparator implements Comparator<Object>
{
    @Override
    public final int compare(Object valueObj1, Object valueObj2)
    {
        KeyValue a = (KeyValue)valueObj1;
        KeyValue b = (KeyValue)valueObj2;
        int ret = a.value.compareTo(b.value);
        if (ret != 0)
        {
            return ret;
        }
        return a.key.compareTo(b.key);
    }
}
