/*
 * Click handler that closes the dialog it was given. ActPermission1 uses it for the dismiss-only
 * button of its settings dialog.
 */
package com.galsalin.camera.ultra100x.hdcamera.hd100x;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
