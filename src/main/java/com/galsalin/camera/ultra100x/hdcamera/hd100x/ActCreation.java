/*
 * Activity that shows saved media from a folder given by the intent extras "type", "Name" and
 * "path". For "Send_Recive" with the folder names Voices, Wallpaper, Databases or Profile Photos,
 * it shows one flat list built by loadMediaFiles, in a GridView or a RecyclerView. Otherwise it
 * adds two custom tabs and pages between fragments through MediaPagerAdapter, keeping the tabs,
 * the pager and two image buttons in step. Selection state lives in the static selectedItems and
 * in the two fragments' static adapters, which page changes and back presses reset. The ad manager
 * follows the activity lifecycle.
 */
package com.galsalin.camera.ultra100x.hdcamera.hd100x;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.creation.SentCreationFragment;
import app.creation.StatusCreationFragment;
import app.folder.FileListAdapter;
import app.folder.FileRecyclerAdapter;
import app.folder.MediaPagerAdapter;
import filter.StatusFileFilter;
import ads.AdHelper;
import ads.AdManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ActCreation extends AppCompatActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public LinearLayout linTabViews;
    public ImageView imgBack,imgPhotoCreation,imgVideoCreation;
    public RecyclerView recycleCreation;
    public GridView gridCreation;
    public Intent intentGetData;
    public ProgressDialog pd;
    /**
     * Static, so it is shared with the fragments and outlives this activity. It is cleared on
     * every page change and whenever back leaves selection mode.
     */
    public static ArrayList<String> selectedItems = new ArrayList<>();
    public String folderName = "", folderPath = "",type="";
    public ArrayList<String> mediaPaths = new ArrayList<>();

    public AdManager adManager;

    public FileListAdapter imageAdapter;
    public FileRecyclerAdapter mediaAdapter;
    public StatusFileFilter mediaFilter;
    public boolean isImageMode;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_folder);
        // Any exception in this block other than those inside the dialog code is rethrown
        // unchecked, so onCreate fails. A missing "path" extra makes new File throw
        // NullPointerException here.
        try {
            adManager = new AdManager(this);
            FrameLayout adContainer = findViewById(R.id.ad_view_container);
            AdHelper.loadBanner(this, adManager, adContainer);
            intentGetData = getIntent();
            type = intentGetData.getStringExtra("type");
            folderName = intentGetData.getStringExtra("Name");
            folderPath = intentGetData.getStringExtra("path");

            File contents= new File(folderPath);
            File[] fileList = contents.listFiles();

            // listFiles returns null when the path is not a readable directory. An empty folder
            // gives an empty array and shows no dialog.
            if (fileList==null){
                try {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ActCreation.this, android.R.style.Theme_DeviceDefault_Light_Dialog);
                    alertDialogBuilder.setMessage("No images or videos were found. Please save some images or videos first.");

                    alertDialogBuilder.setCancelable(true);

                    alertDialogBuilder.setPositiveButton(
                            "OK", new DismissDialogListener());

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                    // Dialog buttons exist only after show(), so the coloring has to follow it.
                    Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    int colorINT = getResources().getColor(R.color.color_dark_green);
                    positiveButton.setTextColor(colorINT);
                    Button BUTTON_NEGATIVE = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    BUTTON_NEGATIVE.setTextColor(colorINT);
                }catch (Exception ignored){

                }
            }

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Not cancelable; it is dismissed further down in this same onCreate call, on either
        // branch.
        pd = new ProgressDialog(this);
        pd.setCancelable(false);
        pd.show();
        tabLayout = findViewById(R.id.tabLayoutCreation);
        viewPager = findViewById(R.id.mViewPager1s);
        TextView txtCreation = findViewById(R.id.txtCreation);
        gridCreation = findViewById(R.id.gridviewCreation);
        imgBack = findViewById(R.id.imgBack1);
        recycleCreation = findViewById(R.id.recycleCreation);
        imgPhotoCreation = findViewById(R.id.imgPhotoCreation);
        imgVideoCreation = findViewById(R.id.imgVideoCreation);
        linTabViews = findViewById(R.id.linTabViews);
        imgBack.setOnClickListener(view -> onBackPressed());
        imgPhotoCreation.setOnClickListener(v -> viewPager.setCurrentItem(0));
        imgVideoCreation.setOnClickListener(v -> viewPager.setCurrentItem(1));
        // sizes are scaled from a 1080x1920 reference layout
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        // Each size is scaled from the reference values by multiplying before dividing, to keep
        // integer precision. For example on a 720x1280 screen the back button becomes 90*720/1080
        // = 60 px by 90*1280/1920 = 60 px.
        findViewById(R.id.relTopHeader1).setLayoutParams(new RelativeLayout.LayoutParams(widthPixels, heightPixels * 150 / 1920));
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(widthPixels * 90 / 1080, heightPixels * 90 / 1920);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        backParams.setMargins(widthPixels * 40 / 1080, 0, 0, 0);
        imgBack.setLayoutParams(backParams);
        RelativeLayout.LayoutParams tabViewsParams = new RelativeLayout.LayoutParams(widthPixels * 742 / 1080, heightPixels * 142 / 1920);
        tabViewsParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tabViewsParams.addRule(RelativeLayout.BELOW, R.id.relTopHeader1);
        tabViewsParams.setMargins(0, heightPixels * 80 / 1920, 0, 0);
        linTabViews.setLayoutParams(tabViewsParams);
        // Two tabs of 364 plus a left margin of 10 make 738 of the container's 742 reference
        // width.
        int tabWidth = widthPixels * 364 / 1080;
        int tabHeight = heightPixels * 118 / 1920;
        LinearLayout.LayoutParams photoParams = new LinearLayout.LayoutParams(tabWidth, tabHeight);
        photoParams.gravity = Gravity.CENTER;
        photoParams.setMargins(widthPixels * 10 / 1080, 0, 0, 0);
        imgPhotoCreation.setLayoutParams(photoParams);
        LinearLayout.LayoutParams videoParams = new LinearLayout.LayoutParams(tabWidth, tabHeight);
        videoParams.gravity = Gravity.CENTER;
        imgVideoCreation.setLayoutParams(videoParams);
        gridCreation.setVisibility(View.GONE);
        // "type" must be present, because a null type throws NullPointerException here, outside
        // the try.
        if (type.equals("Send_Recive")){
            // These four names select the single-list layout. The same check appears in the pager
            // setup and in onBackPressed, so all three must match.
            if (folderName.equals("Voices") || folderName.equals("Wallpaper") || folderName.equals("Databases") || folderName.equals("Profile Photos")) {
                tabLayout.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                gridCreation.setVisibility(View.VISIBLE);
                // loadMediaFiles sets isImageMode while it adds entries, so it has to run before
                // the branch below. For example Voices recurses and leaves isImageMode false,
                // while Wallpaper sets it true.
                loadMediaFiles();
                if (isImageMode) {
                    recycleCreation.setVisibility(View.GONE);
                    gridCreation.setVisibility(View.VISIBLE);
                    imageAdapter = new FileListAdapter(ActCreation.this, mediaPaths, folderName,type);
                    gridCreation.setAdapter(imageAdapter);
                } else {
                    gridCreation.setVisibility(View.GONE);
                    recycleCreation.setVisibility(View.VISIBLE);
                    recycleCreation.setHasFixedSize(true);
                    recycleCreation.setLayoutManager(new LinearLayoutManager(ActCreation.this, LinearLayoutManager.VERTICAL, false));
                    // This replaces the linear manager set just before, so the list is a
                    // one-column grid.
                    recycleCreation.setLayoutManager(new GridLayoutManager(ActCreation.this, 1));
                    mediaAdapter = new FileRecyclerAdapter(ActCreation.this, mediaPaths, folderName);
                    recycleCreation.setAdapter(mediaAdapter);
                }
            } else {
                // The tab added first sits at position 0 and maps to pager page 0, the second to
                // page 1.
                tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.item_tab1));
                tabLayout.getTabAt(0).select();
                TabLayout.Tab one = tabLayout.newTab();
                one.setCustomView(R.layout.item_tab2);
                tabLayout.addTab(one);
            }
        } else if (type.equals("Status_Type")) {
            tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.item_tab4));
            tabLayout.getTabAt(0).select();
            TabLayout.Tab one = tabLayout.newTab();
            one.setCustomView(R.layout.item_tab3);
            tabLayout.addTab(one);
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        if (folderName.equals("Voices") || folderName.equals("Wallpaper") || folderName.equals("Databases") || folderName.equals("Profile Photos")) {
            pd.dismiss();
        } else {
            // The tab count sets how many pages the adapter has. In the single-list layout no tabs
            // are added, so the pager is never set up.
            final MediaPagerAdapter adapter = new MediaPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
            adapter.currentType = folderName;
            adapter.folderPath = folderPath;
            adapter.sectionType = type;
            viewPager.setAdapter(adapter);
            pd.dismiss();
            viewPager.addOnPageChangeListener(
                    new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


                }

                @Override
                public void onPageSelected(int position) {
                    // Both buttons are reset to their unselected images before the current page's
                    // image is set to its selected one.
                    imgPhotoCreation.setImageResource(R.drawable.button_cre_photo1);
                    imgVideoCreation.setImageResource(R.drawable.button_cre_video1);
                    // Any position other than 0 is treated as the second page. Its fragment
                    // reloads its files and leaves selection mode, through the grid or list
                    // adapter as showGrid picks.
                    if (position == 0){
                        tabLayout.getTabAt(0).select();
                        imgPhotoCreation.setImageResource(R.drawable.button_cre_photo2);
                        selectedItems.clear();
                        StatusCreationFragment.loadFiles();
                        if (StatusCreationFragment.showGrid) {
                            StatusCreationFragment.gridAdapter.selectionMode = 0;
                            StatusCreationFragment.gridAdapter.notifyDataSetChanged();
                        } else {
                            StatusCreationFragment.listAdapter.selectionMode = false;
                            StatusCreationFragment.listAdapter.notifyDataSetChanged();
                        }
                    }else{
                        tabLayout.getTabAt(1).select();
                        imgVideoCreation.setImageResource(R.drawable.button_cre_video2);
                        selectedItems.clear();
                        SentCreationFragment.loadFiles();
                        if (SentCreationFragment.showGrid) {
                            SentCreationFragment.gridAdapter.selectionMode = 0;
                            SentCreationFragment.gridAdapter.notifyDataSetChanged();
                        } else {
                            SentCreationFragment.listAdapter.selectionMode = false;
                            SentCreationFragment.listAdapter.notifyDataSetChanged();
                        }
                    }
                }
                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tab taps drive the pager, and the pager listener selects the tab again.
                    // Selecting a tab that is already selected reaches the empty onTabReselected,
                    // so the two do not loop.
                    viewPager.setCurrentItem(tab.getPosition());
                    tabLayout.getTabAt(tab.getPosition()).select();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }

    }

    /**
     * Rebuilds mediaPaths from folderPath. Entries are sorted newest first by
     * ModifiedTimeComparator, and names starting with a dot are skipped. An unreadable folder
     * leaves the list empty and isImageMode unchanged.
     */
    public final void loadMediaFiles() {
        mediaPaths.clear();
        File root = null;
        // Both types list the same folder. A type that is neither leaves root null, so listFiles
        // below throws.
        if (type.equals("Status_Type")) {
            root = new File(folderPath);
        }else if (type.equals("Send_Recive")){
            root = new File(folderPath);
        }
        mediaFilter = new StatusFileFilter();
        File[] files = root.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new ModifiedTimeComparator());
        for (int i = 0; i < files.length; i++) {
            if (!files[i].getName().substring(0, 1).equals(".")) {
                // Status folders keep only the direct entries that StatusFileFilter accepts.
                if (type.equals("Status_Type")) {
                    if (mediaFilter.accept(files[i])) {
                        mediaPaths.add(files[i].getAbsolutePath());
                    }
                } else if (folderName.equals("Images") || folderName.equals("Videos") || folderName.equals("Gifs") || folderName.equals("Profile Photos") || folderName.equals("Wallpaper")) {
                    isImageMode = true;
                    mediaPaths.add(files[i].getAbsolutePath());
                } else {
                    isImageMode = false;
                    addFilesRecursively(files[i]);

                }
            }
        }
    }

    /**
     * Walks a folder depth first and adds every entry whose lower-cased name ends with one of the
     * filter's extensions. Entries that do not match are searched in turn, and plain files among
     * them add nothing.
     */
    public final void addFilesRecursively(File folder) {
        if (folder.isDirectory()) {
            File[] files = folder.listFiles();
            // An unreadable folder adds nothing.
            if (files == null) {
                return;
            }
            for (int i = 0; i < files.length; i++) {
                boolean isImage = false;

                for (String ext : mediaFilter.extensions)
                    if (files[i].getName().toLowerCase().endsWith(ext)) {
                        isImage = true;
                        break;
                    }
                if (isImage) {
                    mediaPaths.add(files[i].getAbsolutePath());
                } else {
                    addFilesRecursively(files[i]);
                }
            }
        }
    }
    @Override
    public final void onBackPressed() {
        if (folderName.equals("Voices") || folderName.equals("Wallpaper") || folderName.equals("Databases") || folderName.equals("Profile Photos")) {
            if (isImageMode) {
                if (imageAdapter.isSelectionMode()) {
                    selectedItems.clear();
                    loadMediaFiles();
                    imageAdapter.selectionMode = 0;
                    imageAdapter.notifyDataSetChanged();
                } else {
                    finish();
                    super.onBackPressed();
                }
            } else {
                // Unlike the grid path, this one also calls super.onBackPressed after clearing the
                // selection, so the activity closes as well.
                if (mediaAdapter.isSelectionMode()) {
                    selectedItems.clear();
                    loadMediaFiles();
                    mediaAdapter.selectionMode = false;
                    mediaAdapter.notifyDataSetChanged();
                    super.onBackPressed();
                } else {
                    finish();
                    super.onBackPressed();
                }
            }
        } else if (SentCreationFragment.showGrid || StatusCreationFragment.showGrid) {
            if ((SentCreationFragment.gridAdapter.isSelectionMode()) || (StatusCreationFragment.gridAdapter.isSelectionMode())) {
                selectedItems.clear();
                StatusCreationFragment.loadFiles();
                StatusCreationFragment.gridAdapter.selectionMode=0;
                StatusCreationFragment.gridAdapter.notifyDataSetChanged();
                SentCreationFragment.loadFiles();
                SentCreationFragment.gridAdapter.selectionMode=0;
                SentCreationFragment.gridAdapter.notifyDataSetChanged();
            } else {
                finish();
                super.onBackPressed();
            }
        } else {

            if ((SentCreationFragment.listAdapter.isSelectionMode()) || (StatusCreationFragment.listAdapter.isSelectionMode())) {
                selectedItems.clear();
                StatusCreationFragment.loadFiles();
                StatusCreationFragment.listAdapter.selectionMode=false;
                StatusCreationFragment.listAdapter.notifyDataSetChanged();
                SentCreationFragment.loadFiles();
                SentCreationFragment.listAdapter.selectionMode=false;
                SentCreationFragment.listAdapter.notifyDataSetChanged();
                super.onBackPressed();
            } else {
                finish();
                super.onBackPressed();
            }
        }
    }

    //app life cycle
    @Override
    public final void onResume() {
        super.onResume();
        // adManager is assigned inside onCreate's try, so it is checked for null here. Ad errors
        // are swallowed so they cannot break the lifecycle.
        try { if (adManager != null) adManager.onResume(); } catch (Exception ignored) {}
    }
    @Override
    public final void onPause() {
        // Ads are paused before super.onPause, mirroring onResume, where they resume after super.
        try { if (adManager != null) adManager.onPause(); } catch (Exception ignored) {}
        super.onPause();
    }
    @Override
    public final void onDestroy() {
        try { if (adManager != null) adManager.onDestroy(); } catch (Exception ignored) {}
        super.onDestroy();
    }
}
