package filter;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the image and video files the gallery shows, by lower-cased name ending.
 */
public class StatusFileFilter implements FileFilter {
    public final String[] extensions = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".mp4", ".3gp", ".mkv"};

    @Override
    public boolean accept(File file) {
        String name = file.getName().toLowerCase();
        for (String ext : extensions) {
            if (name.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }
}
