package app.folder;

import android.view.View;

import com.galsalin.camera.ultra100x.hdcamera.hd100x.ActCreation;

/**
 * Long press on a FileRecyclerAdapter row: switches that adapter into selection mode, shows this
 * row's check view at once and adds the path to the shared ActCreation.selectedItems.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final FileRecyclerAdapter adapter;
    public final FileViewHolder holder;
    public final String path;

    public ItemLongClickListener(FileRecyclerAdapter fileRecyclerAdapter, FileViewHolder fileViewHolder, String path) {
        this.adapter = fileRecyclerAdapter;
        this.holder = fileViewHolder;
        this.path = path;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        this.adapter.selectionMode = true;
        this.holder.checkView.setVisibility(0);
        ActCreation.selectedItems.add(this.path);
        this.adapter.notifyDataSetChanged();
        // Consumed, so lifting the finger sends no click that would deselect the path again.
        return true;
    }
}
