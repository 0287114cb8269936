/*
 * Exercises video recording under Robolectric at three levels: the muxer alone, the GL filter that
 * sets up and tears down encoders across draws, and the camera activity's record button with its
 * countdown and history. A MediaCodec shadow supplies an input Surface and turns the end-of-input
 * signal into an empty end-of-stream buffer. A fake microphone source paces each audio read at
 * about 10 ms. The tests poll with waitFor for background encoder threads, and they advance the
 * main looper with idle to move the activity's timers.
 */
package video;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.hardware.Camera;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import app.camera.EglSurfaceFilter;
import app.camera.VideoInitTask;
import com.galsalin.camera.ultra100x.hdcamera.hd100x.ActZoomCamera;
import com.galsalin.camera.ultra100x.hdcamera.hd100x.R;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import support.MediaHistory;
import support.TimerPrefs;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoRecordingTest.SurfaceCodec.class)
public class VideoRecordingTest {
    /** ShadowMediaCodec lacks Surface input: gives a Surface, and ends the stream with an empty last buffer. */
    @Implements(MediaCodec.class)
    public static class SurfaceCodec extends ShadowMediaCodec {
        /**
         * The MediaCodec this shadow belongs to, injected by Robolectric, so the end-of-stream
         * buffer goes through the codec's own queue calls.
         */
        @RealObject MediaCodec codec;

        @Implementation
        protected Surface createInputSurface() {
            // A new Surface per call; the filter test only checks that it is the same object the
            // encoder window holds.
            return new Surface();
        }

        @Implementation
        protected void signalEndOfInputStream() {
            // Dequeues an input buffer with timeout 0 and queues it with size 0 and the
            // END_OF_STREAM flag, so the encoder's output side sees the stream end.
            codec.queueInputBuffer(codec.dequeueInputBuffer(0), 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        }
    }

    Application app = RuntimeEnvironment.getApplication();
    File file = new File(app.getCacheDir(), "v.mp4");
    /**
     * Zero-filled, eight floats, passed as both buffers to onDraw.
     */
    FloatBuffer quad = FloatBuffer.allocate(8);

    @Before
    public void microphoneInRealTime() {
        // Set before every test: each read sleeps for about 10 polls of 1 ms and then reports the
        // whole requested size as read, so audio arrives at a steady pace rather than in a tight
        // loop.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int size, boolean blocking) {
                waitFor(() -> false, 10);
                return size;
            }
        });
    }

    /**
     * A draw on the GL thread up to its last step: EGL10 (gles_jni, loaded outside Robolectric's
     * sandbox) cannot initialise here, so onInit cannot run and restoring the preview context meets a null egl.
     */
    void draw(EglSurfaceFilter filter) {
        // assertThrows fails the test if onDraw returns normally or throws any other type.
        assertThrows(NullPointerException.class, () -> filter.onDraw(1, quad, quad));
    }

    /**
     * Polls at most ms times with a 1 ms sleep between polls, so waitFor(x, 5000) waits about 5 s
     * at most. It returns as soon as done is true and gives no sign of a timeout, which leaves the
     * caller's next assertion to fail. An interrupt ends the wait at once.
     */
    static void waitFor(BooleanSupplier done, int ms) {
        for (int i = 0; i < ms && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @Test
    public void muxerStartsWithBothTracksAndStopsWhenBothEncodersEnded() throws Exception {
        VideoMuxer muxer = new VideoMuxer(file.getPath());
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Offset 0, size 4, time 0, flags 0: each written sample adds 4 bytes.
        info.set(0, 4, 0, 0);
        int video = muxer.addTrack(MediaFormat.createVideoFormat("video/avc", 64, 48));
        // Only the video track exists, so the muxer has not started; the file holds 4 bytes after
        // the later write, not 8, so this sample is not kept.
        muxer.writeSampleData(video, ByteBuffer.allocate(4), info);
        assertFalse(muxer.started);
        assertEquals(0, file.length());
        muxer.addTrack(MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1));
        assertTrue(muxer.started);
        muxer.writeSampleData(video, ByteBuffer.allocate(4), info);
        assertEquals(4, file.length());
        // One encoderEnded per encoder: the first leaves the muxer started, and the second stops
        // it.
        muxer.encoderEnded();
        assertTrue(muxer.started);
        muxer.encoderEnded();
        assertFalse(muxer.started);
    }

    @Test
    public void filterStartsEncodersOnADrawAndEndsThemOnTheNext() {
        EglSurfaceFilter filter = new EglSurfaceFilter();
        // The task is only queued, and recording stays false until the next draw runs it.
        filter.runOnDraw(new VideoInitTask(filter, file.getPath(), 64, 48));
        assertFalse(filter.recording);
        draw(filter);
        VideoMuxer muxer = filter.muxer;
        assertTrue(filter.recording);
        assertSame(filter.videoEncoder, muxer.videoEncoder);
        assertSame(filter.videoEncoder.inputSurface, filter.encoderWindow.surface);
        // Taken before stopping, because the muxer clears its encoder fields on stop, as asserted
        // below.
        MuxerSession audio = (MuxerSession) muxer.audioEncoder;
        // The muxer starts only when both tracks exist, and the audio track comes from a
        // background encoder fed by the fake microphone.
        waitFor(() -> muxer.started, 5000);
        assertTrue(muxer.started);

        // Only a request: recording stays true until the next draw runs the teardown.
        filter.stopRecording();
        assertTrue(filter.recording);
        draw(filter);
        assertFalse(filter.recording);
        assertNull(muxer.videoEncoder);
        assertNull(muxer.audioEncoder);
        assertNull(filter.encoderWindow);
        waitFor(() -> !muxer.started, 5000);
        assertFalse(muxer.started);
        // A non-negative trackIndex shows the audio encoder reached the muxer, and a non-empty
        // file shows that samples were written.
        assertTrue(audio.trackIndex >= 0 && file.length() > 0);
    }

    @Test
    public void recordButtonStartsAfterTheTimerAndStopPutsTheVideoInTheHistory() {
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        // Registers camera 0 with a default CameraInfo, so the activity finds a camera.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // A 3000 ms countdown: after 2900 ms of looper time the activity is not yet recording, and
        // after 100 ms more it is.
        TimerPrefs.setDelay(app, 3000);
        ActZoomCamera a = Robolectric.buildActivity(ActZoomCamera.class).setup().get();
        View record = a.findViewById(R.id.imgVideoHDx);

        record.performClick();
        assertFalse(a.switchCamButton.isEnabled());
        idle(2900);
        assertFalse(a.recording);
        idle(100);
        assertTrue(a.recording);
        assertFalse(ActZoomCamera.folderThumb.isEnabled());
        // Expects Pictures/<saved_name>/ then eight digits, an underscore, six digits and .mp4;
        // the path is the failure message.
        assertTrue(a.videoFile.getPath(), a.videoFile.getPath().matches(".*/Pictures/" + a.getString(R.string.saved_name) + "/\\d{8}_\\d{6}\\.mp4"));
        // What the GL thread does with the queued setup: the muxer writes to the video file.
        draw(a.videoRecorder);
        assertTrue(a.videoRecorder.recording && a.videoFile.exists());
        // Each poll also runs the main-looper tasks that are due, so the duration text can update
        // while real time passes in the sleeps.
        waitFor(() -> { idle(0); return a.durationText.getText().toString().endsWith("1"); }, 5000);
        assertEquals("00:00:0 1", a.durationText.getText().toString());

        record.performClick();
        // The stop that the click requested takes effect on this draw.
        draw(a.videoRecorder);
        assertFalse(a.recording || a.videoRecorder.recording);
        assertTrue(a.switchCamButton.isEnabled() && ActZoomCamera.folderThumb.isEnabled());
        assertEquals(a.videoFile.getAbsolutePath(), MediaHistory.getInstance().paths.get(0));
        // the countdown ends and then writes no more
        idle(1000);
        // A marker value: any later countdown tick would overwrite it within the next 2000 ms.
        a.countdownText.setText("done");
        idle(2000);
        assertEquals("done", a.countdownText.getText().toString());
    }

    void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task due by then; with 0 it runs
        // only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
