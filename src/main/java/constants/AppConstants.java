/*
 * The paths are built once when the class loads, so changing basePath or folderName later does not
 * update savedPath.
 */
package constants;

import android.os.Environment;

/**
 * Where the app keeps its media. folderName is the saved_name string's value
 * (res/values/strings.xml), the folder the camera saves into under the public Pictures directory.
 */
public final class AppConstants {
    /**
     * The public Pictures directory path plus a slash, so folderName can be appended directly.
     */
    public static String basePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/";
    public static String folderName = "Zoom Camera";
    // No trailing slash: ActShare1 compares a file's parent path with it.
    public static String savedPath = basePath + folderName;
}
