package com.dalrotia.share.bekiz.common;

import java.io.File;
import java.util.Comparator;

final class FileModifiedComparator
  implements Comparator
{
  public final int compare(Object paramObject1, Object paramObject2)
  {
    long l = ((File)paramObject1).lastModified() - ((File)paramObject2).lastModified();
    int i;
    if (l > 0L)
      i = 1;
    else if (l == 0L)
      i = 0;
    else
      i = -1;
    return i;
  }
}
