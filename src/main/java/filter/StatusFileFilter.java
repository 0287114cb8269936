/*
 * Classifies files by name suffix only: accept checks the photo suffixes and matches the video
 * ones, both through endsWithAny. extensions holds the photo suffixes followed by the video ones.
 */
package filter;

import java.io.File;
import java.io.FileFilter;
import java.util.stream.Stream;

/**
 * Tells the gallery's media files by lower-cased name ending: accept takes the photos (Photo page),
 * matches the videos (Video page), and extensions lists both kinds.
 */
public class StatusFileFilter implements FileFilter {
    public final String[] photos = {".jpg", ".jpeg", ".png", ".gif", ".webp"};
    public final String[] videos = {".mp4", ".3gp", ".mkv"};
    /**
     * Declared after photos and videos, so both arrays already exist when this initializer runs.
     */
    public final String[] extensions = Stream.concat(Stream.of(photos), Stream.of(videos)).toArray(String[]::new);

    @Override
    public boolean accept(File file) {
        return endsWithAny(file, photos);
    }

    public boolean matches(File file) {
        return endsWithAny(file, videos);
    }

    private static boolean endsWithAny(File file, String[] endings) {
        // Lower-casing first makes IMG.JPG match .jpg. Only the name is checked, not whether the
        // file is a directory.
        String name = file.getName().toLowerCase();
        for (String ext : endings) {
            if (name.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }
}
