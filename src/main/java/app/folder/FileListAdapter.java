/*
 * Shows media files as a grid of cards, one for each path in paths. getView sizes each card from
 * the screen, loads its thumbnail with Glide according to mediaType, and wires up a tap and a
 * long-press handler. Selection state is shared across instances: the static selectionMode flag
 * and the ActCreation.selectedItems list, which both handlers change before calling
 * notifyDataSetChanged so that every row redraws its check icon. Outside selection mode a tap
 * either opens the file in another app through a VIEW intent or, for the "Status_Type" section,
 * starts ActShare1, possibly after AdGate is shown.
 */
package app.folder;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import ads.AdGate;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.camera.UnivarsalLoaders;
import com.galsalin.camera.ultra100x.hdcamera.hd100x.ActCreation;
import com.galsalin.camera.ultra100x.hdcamera.hd100x.ActShare1;
import com.galsalin.camera.ultra100x.hdcamera.hd100x.R;
import support.SelectionState;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Grid adapter over media paths. selectionMode is static, so entering selection in one instance
 * turns it on for every FileListAdapter and outlives the adapter. Paths in
 * ActCreation.selectedItems count as selected.
 */
public final class FileListAdapter extends ArrayAdapter<String> {
    /**
     * A value of 1 means selection is on, and any other value means it is off. The long-press
     * handler writes it, and getView and the tap handler read it.
     */
    public static int selectionMode;
    public Activity activity;
    public String mediaType;
    public ArrayList<String> paths;
    public String sectionType;

    /**
     * Returns selectionMode == 1 as a boxed Boolean.
     */
    public final Boolean isSelectionMode() {
        if (selectionMode == 1) {
            return true;
        }
        return false;
    }

    @Override
    public final View getView(final int position, View view, ViewGroup viewGroup) {
        // Only a null view is inflated. A recycled row arrives with the icons and thumbnail of the
        // path it showed before, and the steps below overwrite them for Videos and Images.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_folder1, null);
        }
        final ImageView checkIcon = (ImageView) view.findViewById(R.id.item_creation3);
        ImageView thumbnail = (ImageView) view.findViewById(R.id.item_creation4);
        ImageView typeIcon = (ImageView) view.findViewById(R.id.item_creation5);
        RelativeLayout rootLayout = (RelativeLayout) view.findViewById(R.id.item_creation1);
        RelativeLayout cardLayout = (RelativeLayout) view.findViewById(R.id.item_creation2);
        int heightPixels = this.activity.getResources().getDisplayMetrics().heightPixels;
        int widthPixels = this.activity.getResources().getDisplayMetrics().widthPixels;
        // sizes are scaled from a 1080x1920 design
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((widthPixels * 498) / 1080, (widthPixels * 696) / 1080);
        // Both card sides come from the screen width, which keeps the 498:696 shape on any screen:
        // on a 720-wide screen the card is 332 by 464 px. Only the top margin uses the height: a
        // 1280-high screen gives 25*1280/1920 = 16 px after integer division.
        layoutParams.setMargins(0, (heightPixels * 25) / 1920, 0, 0);
        cardLayout.setLayoutParams(layoutParams);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final String path = this.paths.get(position);
        final File file = new File(path);
        String type = this.mediaType;
        // mediaType must be set. A null type throws here before any image is loaded.
        Objects.requireNonNull(type);
        // Videos load by their path string and Images through a file Uri. Any other mediaType
        // loads nothing and leaves typeIcon and thumbnail as the recycled row had them.
        if (!type.equals("Videos")) {
            if (type.equals("Images")) {
                typeIcon.setImageResource(R.drawable.button_stroke);
                RequestManager requestManager = Glide.with(this.activity);
                Uri uri = Uri.fromFile(file);
                requestManager.load(uri).into(thumbnail);
            }
        } else {
            typeIcon.setImageResource(R.drawable.button_play_stroke);
            Glide.with(this.activity).load(path).into(thumbnail);
        }
        // The check icon shows only in selection mode: rows in selectedItems get the tick, others
        // get its image cleared.
        if (selectionMode == 1) {
            if (!ActCreation.selectedItems.contains(path)) {
                checkIcon.setImageResource(0);
            } else {
                checkIcon.setImageResource(R.drawable.ic_check);
            }
            // 0 is View.VISIBLE. In the else branch 8 is View.GONE, so the icon takes no space
            // outside selection mode.
            checkIcon.setVisibility(0);
        } else {
            checkIcon.setVisibility(8);
        }
        thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View clickedView) {
                // In selection mode a tap only toggles this path in the shared selectedItems and
                // redraws. Nothing is opened.
                if (FileListAdapter.selectionMode == 1) {
                    if (!ActCreation.selectedItems.contains(path)) {
                        ActCreation.selectedItems.add(path);
                    } else {
                        ActCreation.selectedItems.remove(path);
                        // The tick is cleared at once on this view, and notifyDataSetChanged then
                        // redraws every row from selectedItems, so the two agree.
                        checkIcon.setImageResource(0);
                    }
                    FileListAdapter.this.notifyDataSetChanged();
                    return;
                }
                // SelectionState.mode is set to 1 on every tap outside selection mode, before
                // either way of opening the file.
                SelectionState.mode = 1;
                String sectionType = FileListAdapter.this.sectionType;
                // sectionType must be non-null here. Any value other than "Status_Type" opens the
                // file in another app.
                if (!sectionType.equals("Status_Type")) {
                    FileListAdapter adapter = FileListAdapter.this;
                    String filePath = path;
                    Objects.requireNonNull(adapter);
                    String extension = null;
                    if (Build.VERSION.SDK_INT >= 24) {
                        try {
                            StrictMode.class.getMethod("disableDeathOnFileUriExposure", new Class[0]).invoke(null, new Object[0]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    File targetFile = new File(filePath);
                    MimeTypeMap singleton = MimeTypeMap.getSingleton();
                    Intent intent = new Intent("android.intent.action.VIEW");
                    Uri uri = Uri.fromFile(targetFile);
                    String name = targetFile.toString();
                    // The extension is the text after the last dot, cut at the first "?", "%" or
                    // "/". "/sdcard/DCIM/IMG_1.JPG" gives "jpg". In "/sdcard/my.dir/clip" the
                    // suffix "dir/clip" is cut to "dir". With no dot at all, extension stays null.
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
                    // MimeTypeMap turns the extension into a MIME type, for example "jpg" into
                    // "image/jpeg". An extension it doesn't know gives a null type.
                    intent.setDataAndType(uri, singleton.getMimeTypeFromExtension(extension));
                    // FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        adapter.activity.startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(adapter.activity, "No handler for this type of file.", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                try {
                    // With viewerAdDue set and the network up, ActShare1 opens only when the
                    // callback runs. It clears viewerAdDue, so later taps open ActShare1
                    // directly. The callback is stored before show is called.
                    if (UnivarsalLoaders.viewerAdDue) {
                        if (UnivarsalLoaders.isNetworkConnected(FileListAdapter.this.activity)) {
                            AdGate.callback = new Runnable() {
                                @Override
                                public final void run() {
                                    UnivarsalLoaders.viewerAdDue = false;
                                    Intent intent2 = new Intent(FileListAdapter.this.activity, ActShare1.class);
                                    intent2.putExtra("path", path);
                                    intent2.putExtra("type", FileListAdapter.this.mediaType);
                                    FileListAdapter.this.activity.startActivity(intent2);
                                }
                            };
                            AdGate.show(FileListAdapter.this.activity);
                            return;
                        }
                        // Without a network the ad is skipped and ActShare1 opens at once.
                        // viewerAdDue stays set, so a later tap made with a network still goes
                        // through AdGate.
                        Intent intent2 = new Intent(FileListAdapter.this.activity, ActShare1.class);
                        intent2.putExtra("path", path);
                        intent2.putExtra("type", FileListAdapter.this.mediaType);
                        FileListAdapter.this.activity.startActivity(intent2);
                        return;
                    }
                    // ActShare1 receives the file path under "path" and the adapter's mediaType
                    // under "type".
                    Intent intent3 = new Intent(FileListAdapter.this.activity, ActShare1.class);
                    intent3.putExtra("path", path);
                    intent3.putExtra("type", FileListAdapter.this.mediaType);
                    FileListAdapter.this.activity.startActivity(intent3);
                } catch (Exception e2) {
                    // Any exception from the branches above is rethrown wrapped in a
                    // RuntimeException, so a failure to show the ad or start ActShare1 is not
                    // swallowed.
                    throw new RuntimeException(e2);
                }
            }
        });
        thumbnail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override // android.view.View.OnLongClickListener
            public final boolean onLongClick(View clickedView) {
                // A long press turns selection on for all instances and selects this path. The
                // contains check keeps the path from being added twice. Consuming the press keeps the
                // lift from also delivering a click that would deselect it.
                FileListAdapter.selectionMode = 1;
                if (!ActCreation.selectedItems.contains(path)) {
                    ActCreation.selectedItems.add(path);
                }
                FileListAdapter.this.notifyDataSetChanged();
                return true;
            }
        });
        return view;
    }

    /**
     * ArrayAdapter gets the same list that is stored as paths, so its count and getView's lookups
     * index the same entries. mediaType must be "Videos" or "Images" for thumbnails to load.
     */
    public FileListAdapter(Activity activity, ArrayList paths, String type, String sectionType) {
        super(activity, R.layout.item_folder1, paths);
        this.activity = activity;
        this.paths = paths;
        this.sectionType = sectionType;
        this.mediaType = type;
    }
}
