/*
 * Static state shared by all screens, with position and mode starting at 0, plus two helpers that
 * rewrite a view's layout params from design pixels.
 */
package support;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * The selected item position and selection mode, and the sizing of views drawn for a 1080x1920
 * design.
 */
public final class SelectionState {
    public static int position;
    public static int mode;

    /**
     * Scales a size from the 1080x1920 design to the screen, width by width and height by height,
     * e.g. 126x84 on a 720x1280 screen becomes 84x56.
     */
    public static void resize(Activity activity, View view, int width, int height) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The view must already have layout params, for example from inflation into a parent, or
        // this throws.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Multiplying before dividing keeps precision, and the division truncates: height 100 on a
        // 2340-high screen gives 121.
        params.width = metrics.widthPixels * width / 1080;
        params.height = metrics.heightPixels * height / 1920;
        view.setLayoutParams(params);
    }

    /**
     * Scales both sides by the screen width alone, which keeps the design's aspect ratio.
     */
    public static void resizeByWidth(Activity activity, View view, int width, int height) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = metrics.widthPixels * width / 1080;
        // For example, 100x100 on a 1080x2340 screen stays 100x100 here, where resize would give
        // 100x121.
        params.height = metrics.widthPixels * height / 1080;
        view.setLayoutParams(params);
    }
}
