/*
 * Confirm handler that deletes the creation shown in the share activity. It deletes the file
 * through the content resolver, drops a history entry, finishes the activity and reloads both
 * creation grids.
 */
package app.camera;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.galsalin.camera.ultra100x.hdcamera.hd100x.ActShare1;

import java.io.File;

import app.creation.SentCreationFragment;
import app.creation.StatusCreationFragment;
import app.folder.FileListAdapter;
import support.MediaHistory;

public final class DeleteCreationListener implements DialogInterface.OnClickListener {
    public final ActShare1 activity;

    public DeleteCreationListener(ActShare1 actShare1) {
        this.activity = actShare1;
    }

    @Override
    @SuppressLint({"InlinedApi"})
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            // If the file at the activity's path no longer exists, nothing happens and the dialog
            // stays open.
            File file = new File(this.activity.path);
            if (file.exists()) {
                Uri uri = FileProvider.getUriForFile(this.activity, "com.galsalin.camera.ultra100x.hdcamera.hd100x.provider", file);
                this.activity.getContentResolver().delete(uri, null, null);
                try {
                    // This removes the first entry of the shared history list, not an entry
                    // matched by path. An empty list throws, and the exception is ignored.
                    MediaHistory.getInstance().paths.remove(0);
                } catch (Exception ignored) {
                }
                try {
                    ActShare1 actShare1 = this.activity;
                    actShare1.deleteMediaFile(actShare1.path);
                } catch (Exception ignored) {
                }
                this.activity.finish();
                Toast.makeText(this.activity, "Creation deleted.", Toast.LENGTH_SHORT).show();
                // Selection mode is reset to 0, and both fragments' static lists are reloaded and
                // their adapters refreshed. Any exception here is swallowed by the outer catch,
                // which also skips the dialog cancel below.
                SentCreationFragment.loadFiles();
                FileListAdapter.selectionMode = 0;
                SentCreationFragment.gridAdapter.notifyDataSetChanged();
                StatusCreationFragment.loadFiles();
                StatusCreationFragment.gridAdapter.notifyDataSetChanged();
                dialogInterface.cancel();
            }
        } catch (Exception ignored) {
        }
    }
}
