/*
 * Lists the files in folderPath, newest first, in either a grid or a one-column list, and redraws
 * that view on resume. onCreateView relaxes file URI checks and calls loadFiles, which refills the
 * static filePaths and sets showGrid. It then builds whichever adapter showGrid picks, and
 * onResume later notifies that adapter. Every field except the two views is static, so mediaType,
 * sourceType and folderPath are shared by all instances and must be set before the view is
 * created.
 */
package app.creation;

import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.folder.FileListAdapter;
import app.folder.FileRecyclerAdapter;

import com.galsalin.camera.ultra100x.hdcamera.hd100x.ActCreation;
import com.galsalin.camera.ultra100x.hdcamera.hd100x.R;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import filter.StatusFileFilter;

public class StatusCreationFragment extends Fragment {

    public static FileRecyclerAdapter listAdapter;
    public static FileListAdapter gridAdapter;
    public GridView gridView;
    public RecyclerView recyclerView;
    public static boolean showGrid = true;
    public static StatusFileFilter statusFilter;
    public static String mediaType;
    public static String sourceType;
    public static String folderPath;
    public static ArrayList<String> filePaths = new ArrayList();

    public StatusCreationFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_frag1, container, false);
        this.gridView = (GridView)view.findViewById(R.id.gvCreation1);
        this.recyclerView = (RecyclerView)view.findViewById(R.id.recyCreation1);
        // Allows file:// URIs to be shared on API 24 and above.
        if (Build.VERSION.SDK_INT >= 24) {
            // A failure to find or call the method is only printed, so the view is still built.
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs before the branch so that showGrid reflects the files just loaded.
        loadFiles();
        if (showGrid) {
            this.gridView.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
            this.gridAdapter = new FileListAdapter(this.getActivity(), filePaths, mediaType, sourceType);
            this.gridView.setAdapter(this.gridAdapter);
            this.gridAdapter.notifyDataSetChanged();
        } else {
            this.gridView.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
            this.recyclerView.setHasFixedSize(true);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext()));
            // This replaces the LinearLayoutManager set on the line above, so the list is laid out
            // by a GridLayoutManager with one column.
            this.recyclerView.setLayoutManager(new GridLayoutManager(this.requireContext(), 1));
            this.listAdapter = new FileRecyclerAdapter(this.requireContext(), filePaths, mediaType);
            this.recyclerView.setAdapter(this.listAdapter);
            this.listAdapter.notifyDataSetChanged();
        }

        return view;
    }

    /**
     * Clears filePaths and ActCreation.selectedItems, then refills from folderPath. With a null
     * folderPath or a failed listing, the list stays empty and showGrid keeps its last value.
     */
    public static void loadFiles() {
        // ActCreation.selectedItems is cleared together with filePaths, so no selection is kept
        // across a reload.
        ArrayList<String> selectedItems = ActCreation.selectedItems;
        if (filePaths != null) {
            filePaths.clear();
        }

        if (selectedItems != null) {
            selectedItems.clear();
        }

        if (folderPath != null) {
            File directory = new File(folderPath);
            statusFilter = new StatusFileFilter();
            // listFiles yields null for a missing or unreadable folder; both the sort and the loop
            // are then skipped.
            File[] files = directory.listFiles();
            if (files != null) {
                // Sorts newest first by lastModified. Times 300 and 50 put the 300 file ahead, and
                // ties return 0.
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        if (o1.lastModified() > o2.lastModified()) {
                            return -1;
                        } else {
                            return o1.lastModified() < o2.lastModified() ? 1 : 0;
                        }
                    }
                });
            }

            if (files != null) {
                for(int i = 0; i < files.length; ++i) {
                    // Subdirectories and names beginning with a dot are never listed.
                    if (!files[i].isDirectory() && !files[i].getName().substring(0, 1).equals(".")) {
                        // For Status_Type, only files the StatusFileFilter accepts are added, and
                        // each sets showGrid. A folder with no accepted file leaves showGrid
                        // unchanged.
                        if (sourceType.equals("Status_Type")) {
                            if (statusFilter.accept(files[i])) {
                                showGrid = true;
                                filePaths.add(files[i].getAbsolutePath());
                            }
                        } else if (!mediaType.equals("Recent Story") && !mediaType.equals("Images") && !mediaType.equals("Videos") && !mediaType.equals("Gifs") && !mediaType.equals("Profile Photos") && !mediaType.equals("Wallpaper")) {
                            // Types other than Recent Story, Images, Videos, Gifs, Profile Photos
                            // and Wallpaper use the list view and leave out paths ending in opus.
                            showGrid = false;
                            if (!files[i].getAbsolutePath().endsWith("opus")) {
                                filePaths.add(files[i].getAbsolutePath());
                            }
                        } else {
                            // The six named types keep every file and use the grid.
                            showGrid = true;
                            filePaths.add(files[i].getAbsolutePath());
                        }
                    }
                }
            }

        }
    }

    @Override
    public final void onResume() {
        // Notifies the adapter that showGrid selects, so the view redraws after loadFiles has
        // refilled filePaths. That adapter must already have been created in onCreateView.
        if (showGrid) {
            this.gridAdapter.notifyDataSetChanged();
        } else {
            this.listAdapter.notifyDataSetChanged();
        }

        super.onResume();
    }
}
