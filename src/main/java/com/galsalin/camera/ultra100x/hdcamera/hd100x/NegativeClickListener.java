/*
 * Cancels the dialog its button belongs to; ActSLash uses it for the exit dialog's No button.
 */
package com.galsalin.camera.ultra100x.hdcamera.hd100x;

import android.content.DialogInterface;

public final class NegativeClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
