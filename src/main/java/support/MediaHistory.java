/*
 * One instance is created per process; paths lives only in memory, so it starts empty on each run.
 */
package support;

import java.util.ArrayList;
import java.util.List;

/**
 * Paths of the photos and videos saved in this run, newest first.
 */
public final class MediaHistory {
    private static final MediaHistory instance = new MediaHistory();

    public final List<String> paths = new ArrayList<>();

    public static MediaHistory getInstance() {
        return instance;
    }
}
