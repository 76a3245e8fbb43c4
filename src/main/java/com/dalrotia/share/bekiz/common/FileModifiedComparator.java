/*
 * Orders File objects by last-modified time, oldest first, returning only the sign of the long
 * difference rather than casting it to int, which could lose its sign.
 */
package com.dalrotia.share.bekiz.common;

import java.io.File;
import java.util.Comparator;

final class FileModifiedComparator
  implements Comparator
{
  public final int compare(Object lhs, Object rhs)
  {
    long diff = ((File)lhs).lastModified() - ((File)rhs).lastModified();
    int result;
    if (diff > 0L)
      result = 1;
    else if (diff == 0L)
      result = 0;
    else
      result = -1;
    return result;
  }
}
