/*
 * Holds the views of one item_folder2 row, looked up once when the holder is built.
 * FileRecyclerAdapter's bind step and its click listeners then reach the name and date text,
 * thumbnail, check icon and clickable row layout directly, without finding them again.
 */
package app.folder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsalin.camera.ultra100x.hdcamera.hd100x.R;

public final class FileViewHolder extends RecyclerView.ViewHolder {
    public ImageView checkView;
    public TextView dateView;
    public RelativeLayout itemLayout;
    public TextView nameView;
    public ImageView thumbView;

    public FileViewHolder(View view) {
        super(view);
        this.nameView = (TextView) view.findViewById(R.id.item_creation8);
        this.dateView = (TextView) view.findViewById(R.id.item_creation9);
        this.thumbView = (ImageView) view.findViewById(R.id.item_creation7);
        this.checkView = (ImageView) view.findViewById(R.id.item_creation10);
        this.itemLayout = (RelativeLayout) view.findViewById(R.id.item_creation6);
    }
}
