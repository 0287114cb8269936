package com.galsalin.camera.ultra100x.hdcamera.hd100x;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

/**
 * OK-button handler that only dismisses the dialog and ignores which button was pressed. Also
 * the reset dialog's "No" button.
 */
public final class DismissDialogListener
  implements DialogInterface.OnClickListener {
    @Override
    @SuppressLint({"InlinedApi"})
    public void onClick(DialogInterface dialog,
    int which) {
        dialog.dismiss();
    }
}
