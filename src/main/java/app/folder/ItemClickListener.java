/*
 * Each instance is built during FileRecyclerAdapter's bind with the row's adapter, path and
 * holder. It reads adapter.selectionMode when tapped, not when bound. A tap outside selection
 * starts a VIEW intent on a file Uri, with the MIME type looked up from the file name's extension.
 * A selection toggle ends with notifyDataSetChanged, so the adapter redraws every check view.
 */
package app.folder;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.galsalin.camera.ultra100x.hdcamera.hd100x.ActCreation;

import java.io.File;

/**
 * Row tap handler. Outside selection mode it opens the file in another app. Inside selection mode
 * it toggles the path in ActCreation.selectedItems.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final FileRecyclerAdapter adapter;
    public final String path;
    public final FileViewHolder holder;

    public ItemClickListener(FileRecyclerAdapter fileRecyclerAdapter, String path, FileViewHolder fileViewHolder) {
        this.adapter = fileRecyclerAdapter;
        this.path = path;
        this.holder = fileViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FileRecyclerAdapter adapter = this.adapter;
        if (!adapter.selectionMode) {
            String filePath = this.path;
            String extension = null;
            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    StrictMode.class.getMethod("disableDeathOnFileUriExposure", new Class[0]).invoke(null, new Object[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            File file = new File(filePath);
            MimeTypeMap singleton = MimeTypeMap.getSingleton();
            Intent intent = new Intent("android.intent.action.VIEW");
            Uri uri = Uri.fromFile(file);
            String name = file.toString();
            // "/sdcard/Movies/Clip.MP4" gives "mp4". A "?", "%" or "/" cuts the suffix short, and
            // a name with no dot leaves extension null.
            if (name.indexOf("?") > -1) {
                name = name.substring(0, name.indexOf("?"));
            }
            if (name.lastIndexOf(".") != -1) {
                String suffix = name.substring(name.lastIndexOf(".") + 1);
                if (suffix.indexOf("%") > -1) {
                    suffix = suffix.substring(0, suffix.indexOf("%"));
                }
                if (suffix.indexOf("/") > -1) {
                    suffix = suffix.substring(0, suffix.indexOf("/"));
                }
                extension = suffix.toLowerCase();
            }
            intent.setDataAndType(uri, singleton.getMimeTypeFromExtension(extension));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                adapter.context.startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                // A long toast is shown when no app can open this type of file.
                Toast.makeText(adapter.context, "No handler for this type of file.", Toast.LENGTH_LONG).show();
                return;
            }
        }
        if (!ActCreation.selectedItems.contains(this.path)) {
            ActCreation.selectedItems.add(this.path);
        } else {
            ActCreation.selectedItems.remove(this.path);
            // Only the unselect branch clears this holder's bitmap right away.
            // notifyDataSetChanged then rebinds all rows from selectedItems in both branches.
            this.holder.checkView.setImageBitmap(null);
        }
        this.adapter.notifyDataSetChanged();
    }
}
