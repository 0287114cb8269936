package com.galsalin.camera.ultra100x.hdcamera.hd100x;

import java.io.File;
import java.util.Comparator;

/**
 * Orders Files newest first by lastModified. Equal times compare as 0, and missing files report
 * time 0 so they come last.
 */
public final class ModifiedTimeComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        File file = (File) first;
        File file2 = (File) second;
        if (file.lastModified() > file2.lastModified()) {
            return -1;
        }
        return file.lastModified() < file2.lastModified() ? 1 : 0;
    }
}
