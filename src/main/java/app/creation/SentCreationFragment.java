/*
 * Lists the files of one folder, newest first, and shows them in either a grid or a vertical list.
 * onCreateView stores the host activity and calls loadFiles, which refills the shared static
 * filePaths and decides showGrid. It then builds only the view and adapter that showGrid picks,
 * and hides the other. All of this state is static, so sourceType, sourceDir and mediaType are
 * shared by every instance and must be set before the view is created.
 */
package app.creation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.folder.FileListAdapter;
import app.folder.FileRecyclerAdapter;

import com.galsalin.camera.ultra100x.hdcamera.hd100x.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import filter.StatusFileFilter;

public class SentCreationFragment extends Fragment {
    public static FileRecyclerAdapter listAdapter;
    public static FileListAdapter gridAdapter;
    public GridView gridView;
    public RecyclerView recyclerView;
    public static boolean showGrid = true;
    public static StatusFileFilter sentFilter;
    public static String mediaType;
    public static String sourceType;
    public static String sourceDir;
    public static ArrayList<String> filePaths = new ArrayList();
    public static FragmentActivity host;

    public SentCreationFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_frag2, container, false);
        // host is set before loadFiles runs because the Toast shown for an unreadable folder uses
        // it as its context.
        this.host = this.getActivity();
        this.gridView = (GridView)view.findViewById(R.id.gvCreation2);
        this.recyclerView = (RecyclerView)view.findViewById(R.id.recyCreation2);
        // This call must come before the branch below: loadFiles sets showGrid, so the choice of
        // grid or list follows from the files just read.
        loadFiles();
        if (showGrid) {
            this.gridView.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
            this.gridAdapter = new FileListAdapter(this.getActivity(), filePaths, mediaType, sourceType);
            this.gridView.setAdapter(this.gridAdapter);
        } else {
            this.gridView.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
            this.recyclerView.setHasFixedSize(true);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext()));
            this.listAdapter = new FileRecyclerAdapter(this.requireContext(), filePaths, mediaType);
            this.recyclerView.setAdapter(this.listAdapter);
        }

        return view;
    }

    /**
     * Clears and refills filePaths in place rather than replacing the list. Status_Type reads
     * sourceDir itself; Send_Recive reads its Sent subfolder.
     */
    public static void loadFiles() {
        filePaths.clear();
        File directory = null;
        if (sourceType.equals("Status_Type")) {
            directory = new File(sourceDir);
        } else if (sourceType.equals("Send_Recive")) {
            directory = new File(sourceDir + "/Sent/");
        }

        sentFilter = new StatusFileFilter();
        // listFiles returns null when the path is not a readable directory; that case shows the
        // Toast and leaves filePaths empty.
        File[] files = directory.listFiles();
        if (files == null) {
            Toast.makeText(host, "No images or videos were found. Please save some images or videos first", Toast.LENGTH_LONG).show();
        } else {
            // Sorts by lastModified descending. With times 200 and 100, the file at 200 comes
            // first, and equal times compare as 0.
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
                // Skips names that start with a dot.
                if (!files[i].getName().substring(0, 1).equals(".")) {
                    // For Status_Type, only files the StatusFileFilter matches are kept, and each
                    // sets showGrid to true. If none match, showGrid keeps its previous value.
                    if (sourceType.equals("Status_Type")) {
                        if (sentFilter.matches(files[i])) {
                            showGrid = true;
                            filePaths.add(files[i].getAbsolutePath());
                        }
                    } else if (!mediaType.equals("Images") && !mediaType.equals("Videos") && !mediaType.equals("Gifs") && !mediaType.equals("Profile Photos") && !mediaType.equals("Wallpaper")) {
                        // Any mediaType other than Images, Videos, Gifs, Profile Photos and
                        // Wallpaper switches to the list and drops paths ending in opus. The five
                        // named types keep every file in the grid.
                        showGrid = false;
                        if (!files[i].getAbsolutePath().endsWith("opus")) {
                            filePaths.add(files[i].getAbsolutePath());
                        }
                    } else {
                        showGrid = true;
                        filePaths.add(files[i].getAbsolutePath());
                    }
                }
            }
        }

    }
}
