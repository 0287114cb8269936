/*
 * Runnable that leaves the guide screen for the splash screen and finishes the guide activity.
 */
package app.camera;

import android.content.Intent;

import com.galsalin.camera.ultra100x.hdcamera.hd100x.ActGuide;
import com.galsalin.camera.ultra100x.hdcamera.hd100x.ActSLash;

public final class GuideNavigator implements Runnable {
    public final ActGuide guide;

    public GuideNavigator(ActGuide actGuide) {
        this.guide = actGuide;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(this.guide, ActSLash.class);
        // setFlags replaces all existing flags, so it must run before addFlags, or CLEAR_TOP would
        // be lost.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.guide.startActivity(intent);
        this.guide.finish();
    }
}
