package com.galsalin.camera.ultra100x.hdcamera.hd100x;

import android.content.DialogInterface;

/**
 * Closes the dialog on click. Used for the reset dialog's "No" button.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
