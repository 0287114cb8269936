/*
 * Dialog button handler that dismisses its dialog without firing a cancel callback, whichever
 * button was pressed.
 */
package app.camera;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
