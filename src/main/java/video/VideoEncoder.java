/*
 * Shared base of FrameWriter and MuxerSession. Each subclass builds codec in prepare(), the base
 * starts it, and subclasses call drain() to move encoded output into their muxer track and
 * release() when done. The muxer only starts after both encoders have added a track, so until then
 * drain leaves output queued in the codec.
 */
package video;

import android.media.MediaCodec;

import java.io.IOException;

/**
 * Base of the video and audio encoders: a MediaCodec whose output goes to one track of the
 * muxer. prepare() configures the codec, startRecording() starts it and stopRecording() ends it.
 */
public abstract class VideoEncoder {

    /** Events of an encoder; the app listens to none. */
    public interface EncoderListener {
    }

    final VideoMuxer muxer;
    final EncoderListener listener;
    MediaCodec codec;
    /**
     * Stays -1 until the codec reports its output format and the muxer assigns a track.
     */
    int trackIndex = -1;

    public VideoEncoder(VideoMuxer muxer, EncoderListener listener) {
        this.muxer = muxer;
        this.listener = listener;
    }

    public abstract void prepare() throws IOException;

    public void startRecording() {
        codec.start();
    }

    public abstract void stopRecording();

    /**
     * Moves the codec's encoded output into the muxer. Once this track is added, output stays in the
     * codec until the muxer has started. With end set it waits for the end of stream.
     */
    void drain(boolean end) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Loops while the track is still missing, the muxer is running, or the end is awaited. For
        // example, the first encoder to see its format adds its track while the muxer is not yet
        // started, so the loop ends and its later output waits in the codec.
        while (end || muxer.started || trackIndex < 0) {
            // Without end the call does not wait; at the end it waits up to 10 ms per try.
            int index = codec.dequeueOutputBuffer(info, end ? 10000 : 0);
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                trackIndex = muxer.addTrack(codec.getOutputFormat());
            } else if (index >= 0) {
                // Codec config is already in the output format the track was added with.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                    muxer.writeSampleData(trackIndex, codec.getOutputBuffer(index), info);
                }
                codec.releaseOutputBuffer(index, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            } else if (!end) {
                // Nothing is ready and no end is awaited, so control returns to the caller instead
                // of spinning.
                return;
            }
        }
    }

    /** Stops and frees the codec and tells the muxer this track has ended. */
    void release() {
        codec.stop();
        codec.release();
        muxer.encoderEnded();
    }
}
