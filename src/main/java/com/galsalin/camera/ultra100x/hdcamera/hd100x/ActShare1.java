/*
 * Shows a single image or video, whose location and kind arrive as the "path" and "type" extras,
 * with share, delete and back actions. For "Videos" it starts playback at once and calls
 * updateProgress. That method reposts progressRunnable through handler every 10 ms to refresh the
 * seek bar and both time labels until onDestroy removes it. onPause pauses playback and covers the
 * view with videoFrame, a still grabbed during onCreate; tapping btnPlayPause removes that cover
 * again. Sharing sends mediaFile, and deletion is confirmed through a dialog whose Yes button is a
 * DeleteCreationListener.
 */
package com.galsalin.camera.ultra100x.hdcamera.hd100x;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import ads.AdHelper;
import ads.AdManager;

import app.camera.DeleteCreationListener;
import app.camera.DismissDialogListener;

import constants.AppConstants;

public class ActShare1 extends AppCompatActivity {
    public RelativeLayout relMainPreview;

    public ImageView imgBack, imgDelete, imgPlayPause, btnPlayPause;
    public LinearLayout linMainButtons;
    public File mediaFile;
    public TextView txtTitle;
    public String path;
    public String type;
    public AdManager adView;
    public VideoView videoView;
    public TextView txtCurrentTime;
    public TextView txtDuration;
    public SeekBar seekBar;
    public RelativeLayout relVideoPreview;
    /**
     * This Handler is created with the activity on the main thread, so progressRunnable runs there
     * and may update views directly.
     */
    public Handler handler = new Handler();
    /**
     * Every post uses this one instance, which lets a single removeCallbacks in onDestroy drop all
     * pending updates.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            ActShare1.this.updateProgress();
        }
    };
    /**
     * Stays null for images and whenever frame extraction fails.
     */
    public Bitmap videoFrame;

    @Override
    public final void onBackPressed() {
        try {
            finish();
            // Any exception thrown while finishing is rethrown unchecked.
            super.onBackPressed();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_share2);
        try {
            this.adView = new AdManager(this);
            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.ad_view_container);
            AdHelper.loadBanner(this, this.adView, frameLayout);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        ImageView imgMainPreview = (ImageView) findViewById(R.id.imgMainPreview);
        this.linMainButtons = (LinearLayout) findViewById(R.id.linMainButtonCreation);
        this.imgPlayPause = (ImageView) findViewById(R.id.imgPlayPause);
        this.videoView = (VideoView) findViewById(R.id.mainVideoView);
        this.imgDelete = (ImageView) findViewById(R.id.imgDelete1);
        this.relMainPreview = (RelativeLayout) findViewById(R.id.relMainPreview);
        this.relVideoPreview = (RelativeLayout) findViewById(R.id.relVideoPreview);
        this.btnPlayPause = (ImageView) findViewById(R.id.btnPLayPause);
        this.imgBack = (ImageView) findViewById(R.id.imgBack1);
        ((ImageView) findViewById(R.id.imgShare1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any path containing "jpg" or "png" is shared as an image. Everything else goes
                // out as video through a chooser.
                if (ActShare1.this.path.contains("jpg") || ActShare1.this.path.contains("png")) {
                    Uri uri = Uri.fromFile(ActShare1.this.mediaFile);
                    Intent intent = new Intent("android.intent.action.SEND");
                    // Images go straight to the SEND intent with NEW_TASK set, while videos go
                    // through a chooser titled "Share Video".
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    intent.setType("image/*");
                    ActShare1.this.startActivity(intent);
                } else {
                    Intent intent2 = new Intent("android.intent.action.SEND");
                    intent2.setType("video/*");
                    intent2.putExtra("android.intent.extra.STREAM", Uri.fromFile(ActShare1.this.mediaFile));
                    ActShare1.this.startActivity(Intent.createChooser(intent2, "Share Video"));
                }
            }
        });
        this.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Exceptions while building or showing the dialog are swallowed, and the
                    // button colours are set after show() because the buttons do not exist before
                    // it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(ActShare1.this, android.R.style.Theme_DeviceDefault_Light_Dialog);
                    builder.setMessage("Are you sure want to delete this item ?");
                    builder.setCancelable(true);
                    builder.setPositiveButton("Yes", new DeleteCreationListener(ActShare1.this));
                    builder.setNegativeButton("No", new DismissDialogListener());
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ActShare1.this.getResources().getColor(R.color.color_dark_green));
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ActShare1.this.getResources().getColor(R.color.color_dark_green));
                } catch (Exception e) {
                }
            }
        });
        this.txtTitle = (TextView) findViewById(R.id.txtCreation);
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        // Sizes scale from a 1080x1920 reference with integer division. On a 720x1280 screen the
        // back button is 90*720/1080 = 60 by 90*1280/1920 = 60 px, with a 14400/1080 = 13 px left
        // margin.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthPixels * 90 / 1080, heightPixels * 90 / 1920);
        // 15 is CENTER_VERTICAL and 9 is ALIGN_PARENT_LEFT; 13 below is CENTER_IN_PARENT.
        layoutParams.addRule(15);
        layoutParams.addRule(9);
        layoutParams.setMargins((widthPixels * 20) / 1080, 0, 0, 0);
        this.imgBack.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams((widthPixels * 100) / 1080, (heightPixels * 100) / 1920);
        layoutParams2.addRule(13);
        this.btnPlayPause.setLayoutParams(layoutParams2);
        Intent intent = getIntent();
        // Both extras must be present, because path and type are used below without a null check.
        this.path = intent.getStringExtra("path");
        this.type = intent.getStringExtra("type");
        this.txtCurrentTime = (TextView) findViewById(R.id.txtCreation1);
        this.txtDuration = (TextView) findViewById(R.id.txtCreation2);
        SeekBar seekBar = (SeekBar) findViewById(R.id.mSeekBarCreation);
        this.seekBar = seekBar;
        // The bar only displays progress; it cannot be dragged to seek.
        seekBar.setEnabled(false);
        // The directory part of the path is compared with savedPath; for /a/b/c.mp4 that part is
        // /a/b. Only on a match is the title "Saved Stories" and the delete icon made visible
        // here.
        if (this.path.substring(0, this.path.lastIndexOf("/")).equals(AppConstants.savedPath)) {
            this.txtTitle.setText("Saved Stories");
            this.imgDelete.setVisibility(View.VISIBLE);
        } else {
            this.txtTitle.setText(R.string.app_name);
        }
        this.mediaFile = new File(this.path);
        this.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActShare1.this.onBackPressed();
            }
        });
        // Any type other than "Images" or "Videos" leaves both preview areas as the layout sets
        // them.
        if (this.type.equals("Images")) {
            this.relVideoPreview.setVisibility(View.GONE);
            this.linMainButtons.setVisibility(View.GONE);
            // For images, Glide loads the file into imgPlayPause, and the video area and its
            // buttons are hidden.
            RequestManager requestManager = Glide.with(this);
            Uri uri = Uri.fromFile(this.mediaFile);
            requestManager.load(uri).into(this.imgPlayPause);
        } else if (this.type.equals("Videos")) {
            this.relMainPreview.setVisibility(View.GONE);
            this.linMainButtons.setVisibility(View.VISIBLE);
            this.videoView.setVideoPath(this.mediaFile.getPath());
            this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // When playback finishes, the play icon returns and the bar resets to 0, and
                    // another post of progressRunnable is queued.
                    ActShare1.this.btnPlayPause.setImageResource(R.drawable.button_play);
                    ActShare1.this.seekBar.setProgress(0);
                    ActShare1.this.handler.postDelayed(ActShare1.this.progressRunnable, 10L);
                }
            });
            // Playback starts before updateProgress, which begins the 10 ms refresh loop.
            this.videoView.start();
            updateProgress();
            try {
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(this.mediaFile.getPath());
                // getFrameAtTime takes microseconds, so 1000L grabs the frame about 1 ms into the
                // video.
                this.videoFrame = mediaMetadataRetriever.getFrameAtTime(1000L);
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.toString();
            }
        }
        this.btnPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the still that onPause laid over the video, so frames become visible
                // again.
                ActShare1.this.videoView.setBackgroundDrawable(null);
                if (ActShare1.this.videoView.isPlaying()) {
                    ActShare1.this.videoView.pause();
                    ActShare1.this.btnPlayPause.setImageResource(R.drawable.button_play);
                    return;
                }
                ActShare1.this.videoView.start();
                ActShare1.this.btnPlayPause.setImageResource(R.drawable.button_pause);
            }
        });
    }

    /**
     * Removes the MediaStore row whose _data column equals the file's path; a null path does
     * nothing. Paths ending in jpg or png use the Images table, and all others use the Video
     * table.
     */
    public final void deleteMediaFile(String filePath) {
        if (filePath != null) {
            File file = new File(filePath);
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            if (filePath.endsWith("jpg") || filePath.endsWith("png")) {
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }
            String canonicalPath = null;
            try {
                // The canonical path resolves symlinks and "." or ".." segments; if that throws
                // IOException, the absolute path is used instead.
                canonicalPath = file.getCanonicalPath();
            } catch (IOException e) {
                canonicalPath = file.getAbsolutePath();
            }
            // If no row matched the canonical path and the absolute path differs from it, the
            // delete is retried with the absolute path.
            if (getContentResolver().delete(uri, "_data=?", new String[]{canonicalPath}) == 0) {
                String absolutePath = file.getAbsolutePath();
                if (!absolutePath.equals(canonicalPath)) {
                    getContentResolver().delete(uri, "_data=?", new String[]{absolutePath});
                }
            }
        }
    }

    /**
     * Positions and durations are in milliseconds. For 125000 ms the label reads 02:05: 2 whole
     * minutes, then 125 - 120 = 5 seconds. The method reposts itself every 10 ms, so a single call
     * keeps it running until onDestroy.
     */
    public final void updateProgress() {
        // The maximum is re-read on every tick, because VideoView reports a real duration only
        // after playback is prepared.
        this.seekBar.setMax(this.videoView.getDuration());
        TextView textView = this.txtCurrentTime;
        textView.setText(String.format("%02d:%02d", Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(this.videoView.getCurrentPosition())), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(this.videoView.getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(this.videoView.getCurrentPosition())))));
        TextView textView2 = this.txtDuration;
        textView2.setText(String.format("%02d:%02d", Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(this.videoView.getDuration())), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(this.videoView.getDuration()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(this.videoView.getDuration())))));
        // Position and maximum are both in milliseconds, so the bar is full when the position
        // reaches the duration.
        this.seekBar.setProgress(this.videoView.getCurrentPosition());
        this.handler.postDelayed(this.progressRunnable, 10L);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onDestroy() {
        // Ends the progress loop that updateProgress keeps reposting.
        this.handler.removeCallbacks(this.progressRunnable);
        AdHelper.destroyAd(this.adView);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Pausing shows videoFrame as the background and resets the icon to play, so the view
        // holds a still until btnPlayPause is tapped.
        this.videoView.pause();
        this.videoView.setBackgroundDrawable(new BitmapDrawable(this.videoFrame));
        this.btnPlayPause.setImageResource(R.drawable.button_play);
        super.onPause();
        AdHelper.pauseAd(this.adView);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdHelper.resumeAd(this.adView);
    }
}
