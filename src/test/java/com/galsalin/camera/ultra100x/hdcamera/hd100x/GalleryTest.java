/*
 * Exercises the creations gallery, the single-file viewer ActShare1 and the pager ActShare2
 * against real files written under AppConstants paths. Ages are set through last-modified times,
 * so newest-first ordering is predictable. gallery() resets the static viewerAdDue flag and
 * FileListAdapter.selectionMode before opening ActCreation, because static state is read across
 * screens. That state also includes ActCreation.selectedItems and the fragments' filePaths.
 * press() sends real touch events and advances the looper between them so long-press timing can
 * fire, and page() fetches the grid of pager tab 0 or 1.
 */
package com.galsalin.camera.ultra100x.hdcamera.hd100x;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import app.creation.SentCreationFragment;
import app.creation.StatusCreationFragment;
import app.folder.FileListAdapter;
import app.folder.FileViewHolder;
import app.folder.MediaPagerAdapter;
import app.folder.PreviewPagerAdapter;
import com.camera.UnivarsalLoaders;
import constants.AppConstants;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.*;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** "My creations": the gallery pages, the single-file viewer and the pager, on files made here. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /** Plain files directly in dir are removed, so each test sees only its own. */
    private static File clean(String path) {
        File dir = new File(path);
        dir.mkdirs();
        // Deleting a directory that still holds files fails, so nested folders with content
        // survive the cleanup.
        for (File f : dir.listFiles()) f.delete();
        return dir;
    }

    private static File file(File dir, String name, long age) throws Exception {
        File f = new File(dir, name);
        // Every file, even one named .mp4 or .txt, holds an 8x8 JPEG. The expected page contents
        // therefore follow from the extension alone.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", f);
        // Age is in milliseconds before now, so age 0 is the newest file.
        f.setLastModified(System.currentTimeMillis() - age);
        return f;
    }

    /** e.jpg, d.mp4, c.jpg, b.mp4, a.jpg ten seconds apart, e the newest; their paths in that order. */
    private static List<String> media(File dir) throws Exception {
        List<String> l = new ArrayList<>();
        // Even i gives .jpg and odd i gives .mp4, with ages 10000 times (i+1). For example i=0
        // gives e.jpg at 10 s old, i=1 gives d.mp4 at 20 s, and i=4 gives a.jpg at 50 s.
        for (int i = 0; i < 5; i++) l.add(file(dir, (char) ('e' - i) + (i % 2 == 0 ? ".jpg" : ".mp4"), 10000 * (i + 1)).getPath());
        return l;
    }

    /** A finger down on v, held for hold ms, then lifted. */
    private static void press(View v, long hold) {
        // Down and up share downTime t, and up's eventTime is t+hold. Idling for hold in between
        // lets a long-press timeout fire when hold exceeds it, while a 10 ms hold acts as a tap.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(hold));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + hold, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(getMainLooper()).idle();
    }

    private static <T extends android.app.Activity> ActivityController<T> open(Class<T> c, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        // Extras are key/value pairs, so an odd count indexes past the end and throws.
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        // setup() runs create through resume and makes the activity visible; the idle then runs
        // work the activity posted while loading files.
        ActivityController<T> a = Robolectric.buildActivity(c, i).setup();
        shadowOf(getMainLooper()).idle();
        return a;
    }

    private static <T extends android.app.Activity> T start(Class<T> c, String... extras) {
        return open(c, extras).get();
    }

    private static ActCreation gallery(String path) {
        UnivarsalLoaders.viewerAdDue = false;
        FileListAdapter.selectionMode = 0;
        return start(ActCreation.class, "type", "Status_Type", "Name", "Recent Story", "path", path);
    }

    private static GridView page(ActCreation a, int position) {
        // The fragments list holds a StatusCreationFragment at index 0 and SentCreationFragment
        // objects after it; callers use only 0 and 1.
        Object f = ((MediaPagerAdapter) a.viewPager.getAdapter()).fragments.get(position);
        return position == 0 ? ((StatusCreationFragment) f).gridView : ((SentCreationFragment) f).gridView;
    }

    private static List<Object> items(GridView g) {
        List<Object> l = new ArrayList<>();
        for (int i = 0; i < g.getAdapter().getCount(); i++) l.add(g.getAdapter().getItem(i));
        return l;
    }

    @Test
    public void galleryListsPhotosAndVideosOnTheirPagesNewestFirstAndSwitchesPages() throws Exception {
        File d = clean(AppConstants.savedPath);
        List<String> m = media(d);
        file(d, "notes.txt", 0);
        ActCreation a = gallery(d.getPath());
        // Photos e, c, a go to page 0 and videos d, b to page 1, each newest first; notes.txt
        // appears on neither.
        assertEquals(Arrays.asList(m.get(0), m.get(2), m.get(4)), items(page(a, 0)));
        assertEquals(Arrays.asList(m.get(1), m.get(3)), items(page(a, 1)));

        a.imgVideoCreation.performClick();
        assertEquals(1, a.viewPager.getCurrentItem());
        assertEquals(1, a.tabLayout.getSelectedTabPosition());
        a.tabLayout.getTabAt(0).select();
        assertEquals(0, a.viewPager.getCurrentItem());
        a.tabLayout.getTabAt(1).select();
        a.imgPhotoCreation.performClick();
        assertEquals(0, a.tabLayout.getSelectedTabPosition());

        // The folder does not exist, so the gallery must report that no media was found.
        gallery(new File(d, "missing").getPath());
        boolean told = false;
        // All shown dialogs are scanned, so the alert is found wherever it falls among them.
        for (Dialog g : ShadowDialog.getShownDialogs()) {
            told |= g instanceof AlertDialog && String.valueOf(shadowOf((AlertDialog) g).getMessage()).startsWith("No images or videos were found");
        }
        assertTrue(told);
    }

    @Test
    public void tapOpensViewerLongPressSelectsBackLeavesSelectionFirst() throws Exception {
        File d = clean(AppConstants.savedPath);
        String path = file(d, "a.jpg", 0).getPath();
        ActCreation a = gallery(d.getPath());
        GridView g = page(a, 0);
        // Binding position 0 with no convertView builds a fresh cell; its item_creation4 view
        // carries the click and long-click listeners.
        View thumb = g.getAdapter().getView(0, null, g).findViewById(R.id.item_creation4);

        thumb.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ActShare1.class.getName(), open.getComponent().getClassName());
        assertEquals(path, open.getStringExtra("path"));
        assertEquals("Images", open.getStringExtra("type"));

        // The long click enters selection mode with this path. The first back then only clears the
        // selection, and the second back finishes.
        thumb.performLongClick();
        assertTrue(StatusCreationFragment.gridAdapter.isSelectionMode());
        assertEquals(Collections.singletonList(path), ActCreation.selectedItems);
        a.onBackPressed();
        assertFalse(StatusCreationFragment.gridAdapter.isSelectionMode());
        assertTrue(ActCreation.selectedItems.isEmpty());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void heldPressSelectsAndTapsInSelectionToggleTicks() throws Exception {
        File d = clean(AppConstants.savedPath);
        // Age 0 puts b.jpg at position 0 and a.jpg, ten seconds older, at position 1.
        String newer = file(d, "b.jpg", 0).getPath(), older = file(d, "a.jpg", 10000).getPath();
        GridView g = page(gallery(d.getPath()), 0);
        press(g.getChildAt(0).findViewById(R.id.item_creation4), 1000);
        assertEquals(Collections.singletonList(newer), ActCreation.selectedItems);

        // Rebinding into the existing child updates that same view. In selection mode the tick is
        // shown but empty until its item is selected.
        View cell = g.getAdapter().getView(1, g.getChildAt(1), g);
        ImageView tick = cell.findViewById(R.id.item_creation3);
        assertEquals(View.VISIBLE, tick.getVisibility());
        assertNull(tick.getDrawable());
        // A 10 ms press is a tap, which in selection mode toggles the item; here it appends older
        // after newer.
        press(cell.findViewById(R.id.item_creation4), 10);
        assertEquals(Arrays.asList(newer, older), ActCreation.selectedItems);
        // The tap changes only the selection list, so the cell must be rebound before its tick
        // reflects it.
        g.getAdapter().getView(1, cell, g);
        assertNotNull(tick.getDrawable());
        press(cell.findViewById(R.id.item_creation4), 10);
        g.getAdapter().getView(1, cell, g);
        assertNull(tick.getDrawable());
    }

    @Test
    public void listRowHeldPressSelectsAndARecycledRowShowsItsTick() throws Exception {
        // A Send_Recive gallery lists this folder's files in the recycleCreation list rather than
        // a grid, and the files sit in the subfolder "notes".
        File d = clean(AppConstants.basePath + "Voices");
        File sub = new File(d, "notes");
        sub.mkdirs();
        file(sub, "a.mp4", 0);
        file(sub, "b.mp4", 10000);
        // selectedItems is static and must start empty for the singleton assertion below.
        ActCreation.selectedItems.clear();
        ActCreation a = start(ActCreation.class, "type", "Send_Recive", "Name", "Voices", "path", d.getPath());
        View first = a.recycleCreation.getChildAt(0), second = a.recycleCreation.getChildAt(1);
        press(first.findViewById(R.id.item_creation6), 1000);
        assertEquals(Collections.singletonList(a.mediaPaths.get(0)), ActCreation.selectedItems);
        // the second row is ticked and unticked, then its holder shows the selected first path
        press(second.findViewById(R.id.item_creation6), 10);
        press(second.findViewById(R.id.item_creation6), 10);
        FileViewHolder holder = (FileViewHolder) a.recycleCreation.getChildViewHolder(second);
        // Binding position 0 into the second row's holder mimics recycling. The tick must show
        // position 0's selected state, not what the holder last showed.
        a.mediaAdapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.checkView.getVisibility());
        assertNotNull(((android.graphics.drawable.BitmapDrawable) holder.checkView.getDrawable()).getBitmap());
    }

    @Test
    public void viewerShowsSharesAndDeletesImage() throws Exception {
        File d = clean(AppConstants.savedPath);
        File img = file(d, "a.jpg", 0);
        // On a device Pictures lies under external storage, the FileProvider's external-path root.
        ShadowEnvironment.setExternalStorageDirectory(new File(AppConstants.basePath).getParentFile().toPath());
        // Opening the gallery first fills the fragments' static filePaths, so the deletion below
        // can be checked to remove the path from both lists.
        gallery(d.getPath());
        ActShare1 s = start(ActShare1.class, "path", img.getPath(), "type", "Images");
        assertEquals(View.GONE, s.relVideoPreview.getVisibility());
        // The image loads asynchronously. The loop polls up to 100 times at 20 ms each, about 2 s
        // in all, idling each round until imgPlayPause has a drawable.
        for (int i = 0; i < 100 && s.imgPlayPause.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertNotNull(s.imgPlayPause.getDrawable());

        s.findViewById(R.id.imgShare1).performClick();
        Intent sent = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(Uri.fromFile(img), sent.getParcelableExtra(Intent.EXTRA_STREAM));

        s.imgDelete.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure want to delete this item ?", shadowOf(ask).getMessage());
        // Confirming deletes the file and finishes the viewer.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(img.exists());
        assertTrue(s.isFinishing());
        assertFalse(StatusCreationFragment.filePaths.contains(img.getPath()));
        assertFalse(SentCreationFragment.filePaths.contains(img.getPath()));
    }

    @Test
    public void viewerPlaysVideoWithTimesAndSeekBar() throws Exception {
        File video = file(clean(AppConstants.savedPath), "v.mp4", 0);
        ActivityController<ActShare1> c = open(ActShare1.class, "path", video.getPath(), "type", "Videos");
        ActShare1 s = c.get();
        assertEquals(View.GONE, s.relMainPreview.getVisibility());
        assertEquals(View.VISIBLE, s.linMainButtons.getVisibility());
        assertEquals(video.getPath(), shadowOf(s.videoView).getVideoPath());
        assertTrue(s.videoView.isPlaying());
        assertEquals("00:00", s.txtCurrentTime.getText().toString());
        assertEquals("00:00", s.txtDuration.getText().toString());
        assertNotNull(s.seekBar);
        // Each click toggles playback and swaps the drawable between button_play and button_pause.
        // While playing, progressRunnable stays posted on the handler.
        s.btnPlayPause.performClick();
        assertFalse(s.videoView.isPlaying());
        assertEquals(R.drawable.button_play, shadowOf(s.btnPlayPause.getDrawable()).getCreatedFromResId());
        s.btnPlayPause.performClick();
        assertTrue(s.videoView.isPlaying());
        assertEquals(R.drawable.button_pause, shadowOf(s.btnPlayPause.getDrawable()).getCreatedFromResId());
        assertTrue(s.handler.hasCallbacks(s.progressRunnable));
        // Destroying through pause and stop must leave no progress callback behind on the handler.
        c.pause().stop().destroy();
        assertFalse(s.handler.hasCallbacks(s.progressRunnable));
    }

    @Test
    public void pagerShowsJpgAndMp4NewestFirstOpensVideoInViewerAndGoesBack() throws Exception {
        File base = clean(AppConstants.basePath);
        List<String> m = media(base);
        file(base, "z.txt", 0);
        // ActShare2 lists basePath itself, taking .jpg and .mp4 newest first and leaving z.txt
        // out, so its items equal the media() order.
        ActShare2 s = start(ActShare2.class);
        assertEquals(m, ((PreviewPagerAdapter) s.viewPager.getAdapter()).items);
        // Only attached pages are checked, and a visible item_creation12 marks a video page. The
        // first started intent belongs to d.mp4, the newest video, at m.get(1).
        for (int i = 0; i < s.viewPager.getChildCount(); i++) {
            View page = s.viewPager.getChildAt(i);
            if (page.findViewById(R.id.item_creation12).getVisibility() == View.VISIBLE) page.findViewById(R.id.item_creation11).performClick();
        }
        Intent play = shadowOf(s).getNextStartedActivity();
        assertEquals(ActShare1.class.getName(), play.getComponent().getClassName());
        assertEquals(m.get(1), play.getStringExtra("path"));
        assertEquals("Videos", play.getStringExtra("type"));
        s.viewPager.setCurrentItem(1);
        assertEquals(1, s.viewPager.getCurrentItem());
        s.imgBack.performClick();
        assertTrue(s.isFinishing());

        // Pictures that cannot be listed: the pager is empty
        try (java.util.stream.Stream<java.nio.file.Path> all = java.nio.file.Files.walk(base.toPath())) {
            all.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
        base.createNewFile();
        try {
            assertEquals(0, start(ActShare2.class).viewPager.getAdapter().getCount());
        } finally {
            base.delete();
        }
    }
}
