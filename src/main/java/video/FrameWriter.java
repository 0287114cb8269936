/*
 * Configures an H.264 encoder whose input is a Surface and hands that Surface out for GL drawing;
 * encoded output goes through the base class drain into the muxer's video track. prepare() must
 * run before startRecording(), because the codec and inputSurface only exist after it.
 */
package video;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Surface;

import java.io.IOException;

/**
 * H.264 encoder fed through its input Surface, which the filter draws each recorded frame into.
 * Runs on the GL thread: frameAvailable() after each frame, stopRecording() at the end.
 */
public class FrameWriter extends VideoEncoder {
    private final int width;
    private final int height;
    public Surface inputSurface;

    public FrameWriter(VideoMuxer muxer, EncoderListener listener, int width, int height) {
        super(muxer, listener);
        this.width = width;
        this.height = height;
        muxer.videoEncoder = this;
    }

    @Override
    public void prepare() throws IOException {
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        // The Surface colour format tells the codec that frames arrive through createInputSurface
        // rather than through byte buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // About 8 Mbit/s at 1920x1080.
        format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 4);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        // A key frame every second, which is every 30 frames at the configured rate.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // MediaCodec allows this only between configure and start, so it sits here and not in
        // startRecording.
        inputSurface = codec.createInputSurface();
    }

    /** Called after a frame was swapped into inputSurface: takes what the codec has encoded. */
    public void frameAvailable() {
        drain(false);
    }

    /** Ends the stream, writes the last frames and releases the codec and its Surface. */
    @Override
    public void stopRecording() {
        // With Surface input, end of stream can only be signalled this way; drain(true) then
        // blocks until the codec returns its end-of-stream buffer, and only after that are the
        // codec and the Surface freed.
        codec.signalEndOfInputStream();
        drain(true);
        release();
        inputSurface.release();
    }
}
