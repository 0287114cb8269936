package com.galsalin.camera.ultra100x.hdcamera.hd100x;

import java.io.File;
import java.util.Comparator;

// orders files newest first by last-modified time
public final class ModifiedTimeComparator
  implements Comparator {
  /**
   * Raw Comparator, so anything other than File throws ClassCastException. Equal times return 0,
   * and missing files report time 0 so they come last.
   */
  @Override
  public int compare(Object first, Object second) {
    if (((File)first).lastModified() > ((File)second).lastModified()) {
        return -1;
    }
    int result = 0;
    if (((File)first).lastModified() < ((File)second).lastModified()) {
        result = 1;
    }
    return result;
  }
}
