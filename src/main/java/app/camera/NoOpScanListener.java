/*
 * Scan-completion listener that ignores the result, for media scans that need no follow-up.
 */
package app.camera;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class NoOpScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
