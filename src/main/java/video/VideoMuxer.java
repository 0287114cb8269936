/*
 * Wraps one MediaMuxer writing MP4 at the given path and coordinates the two encoders running on
 * their own threads. addTrack starts the muxer on the second track, writeSampleData writes only
 * while it is started, and encoderEnded stops and releases it after the second encoder ends. The
 * methods are synchronized because the audio thread and the GL thread both call in.
 */
package video;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * MP4 file written by the video and the audio encoder. It starts once both have added their
 * track and stops once both have ended.
 */
public class VideoMuxer {
    public VideoEncoder videoEncoder;
    public VideoEncoder audioEncoder;

    private final MediaMuxer mediaMuxer;
    /**
     * drain also reads this without the lock, hence volatile.
     */
    volatile boolean started;
    private int trackCount;
    private int endedCount;

    public VideoMuxer(String path) throws IOException {
        mediaMuxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    synchronized int addTrack(MediaFormat format) {
        int track = mediaMuxer.addTrack(format);
        if (++trackCount == 2) {
            mediaMuxer.start();
            started = true;
        }
        return track;
    }

    synchronized void writeSampleData(int track, ByteBuffer data, MediaCodec.BufferInfo info) {
        if (started) {
            mediaMuxer.writeSampleData(track, data, info);
        }
    }

    synchronized void encoderEnded() {
        if (++endedCount == 2) {
            // If one track was never added, the muxer never started, so only release runs.
            if (started) {
                mediaMuxer.stop();
                started = false;
            }
            mediaMuxer.release();
        }
    }
}
