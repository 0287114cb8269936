/*
 * Binds a list of file paths to item_folder2 rows that show each file's name and last-modified
 * time, with row parts sized from the screen. Every bind attaches a new ItemClickListener and
 * ItemLongClickListener that hold this adapter, the holder and that row's path. Those listeners
 * set selectionMode, edit ActCreation.selectedItems and call notifyDataSetChanged, so
 * onBindViewHolder redraws every check view.
 */
package app.folder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galsalin.camera.ultra100x.hdcamera.hd100x.ActCreation;
import com.galsalin.camera.ultra100x.hdcamera.hd100x.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Recycler list of files showing name and modification time. selectionMode here belongs to each
 * instance, unlike FileListAdapter's static flag, but selected paths live in the shared
 * ActCreation.selectedItems.
 */
public final class FileRecyclerAdapter extends RecyclerView.Adapter {
    public Context context;
    public String mediaType;
    public ArrayList paths;
    /**
     * Starts false and is set true by ItemLongClickListener. ItemClickListener reads it at tap
     * time.
     */
    public boolean selectionMode = false;

    public final Boolean isSelectionMode() {
        if (this.selectionMode) {
            return true;
        }
        return false;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // paths must be non-null, and the count follows the list's current size.
        return this.paths.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FileViewHolder fileViewHolder = (FileViewHolder) viewHolder;
        String path = (String) this.paths.get(position);
        File file = new File(path);
        fileViewHolder.nameView.setText(file.getName());
        // The pattern gives month/day/year and a 24-hour time in the device's default zone.
        // File.lastModified returns 0 for a missing file, so such a row shows the epoch.
        fileViewHolder.dateView.setText(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(Long.valueOf(file.lastModified())));
        int widthPixels = this.context.getResources().getDisplayMetrics().widthPixels;
        int heightPixels = this.context.getResources().getDisplayMetrics().heightPixels;
        // sizes are scaled from a 1080x1920 design
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthPixels, (heightPixels * 170) / 1920);
        // 15 is RelativeLayout.CENTER_VERTICAL. Row height is 170/1920 of the screen height, for
        // example 113 px on a 1280-high screen (170*1280/1920 = 113.3, cut down by integer
        // division).
        layoutParams.addRule(15);
        fileViewHolder.itemLayout.setLayoutParams(layoutParams);
        layoutParams = new RelativeLayout.LayoutParams((widthPixels * 107) / 1080, (heightPixels * 94) / 1920);
        layoutParams.addRule(15);
        fileViewHolder.thumbView.setLayoutParams(layoutParams);
        // The check view's two sides are scaled on different axes, so it is square only on a 9:16
        // screen. 11 is ALIGN_PARENT_RIGHT.
        layoutParams = new RelativeLayout.LayoutParams((widthPixels * 60) / 1080, (heightPixels * 60) / 1920);
        layoutParams.addRule(11);
        layoutParams.addRule(15);
        fileViewHolder.checkView.setLayoutParams(layoutParams);
        fileViewHolder.checkView.setVisibility(0);
        // Final visibility depends only on selectionMode. Unselected rows get their bitmap
        // cleared, and selected rows get the tick back.
        if (this.selectionMode) {
            fileViewHolder.checkView.setVisibility(0);
            if (!ActCreation.selectedItems.contains(path)) {
                fileViewHolder.checkView.setImageBitmap(null);
            } else {
                fileViewHolder.checkView.setImageResource(R.drawable.ic_check);
            }
        } else {
            fileViewHolder.checkView.setVisibility(8);
        }
        // New listeners are made on every bind, so each one holds the path of the row's current
        // position.
        fileViewHolder.itemLayout.setOnLongClickListener(new ItemLongClickListener(this, fileViewHolder, path));
        fileViewHolder.itemLayout.setOnClickListener(new ItemClickListener(this, path, fileViewHolder));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated against the RecyclerView without being attached, so its layout
        // params come from item_folder2 while the RecyclerView adds the view itself.
        return new FileViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_folder2, viewGroup, false));
    }

    public FileRecyclerAdapter(Context context, ArrayList<String> paths, String type) {
        this.context = context;
        this.paths = paths;
        this.mediaType = type;
    }
}
