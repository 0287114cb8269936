/*
 * Click handler that makes a view act like the system Back key by forwarding each click to the
 * share activity's back-press handling.
 */
package app.camera;

import android.view.View;

import com.galsalin.camera.ultra100x.hdcamera.hd100x.ActShare2;

public final class BackPressListener implements View.OnClickListener {
    public final ActShare2 activity;

    public BackPressListener(ActShare2 actShare2) {
        this.activity = actShare2;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
