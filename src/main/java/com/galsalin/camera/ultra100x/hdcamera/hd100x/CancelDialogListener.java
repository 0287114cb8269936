/*
 * Dialog click listener that cancels whichever dialog it is attached to; Actpp uses it as the No
 * button of its exit dialog.
 */
package com.galsalin.camera.ultra100x.hdcamera.hd100x;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
