/*
 * Runnable queued on the filter's GL thread that starts recording to path at width by height. It
 * creates the muxer, a FrameWriter and a MuxerSession bound to that muxer, prepares whichever
 * encoders the muxer holds, and then starts them. Setting filter.recording last makes onDraw begin
 * feeding frames only after the encoders are started.
 */
package app.camera;

import java.io.IOException;

import video.FrameWriter;
import video.MuxerSession;
import video.VideoMuxer;

public final class VideoInitTask implements Runnable {

    public final int width;
    public final int height;
    public final String path;
    public final EglSurfaceFilter filter;

    public VideoInitTask(EglSurfaceFilter filter, String path, int width, int height) {
        this.filter = filter;
        this.path = path;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        // A start request while recording is active is ignored, so the running muxer and encoder
        // are not replaced.
        if (!filter.recording) {
            try {
                filter.muxer = new VideoMuxer(path);

                filter.videoEncoder = new FrameWriter(filter.muxer, filter.listener, width, height);
                // created for its constructor's effect; the reference is not kept
                new MuxerSession(filter.muxer, filter.listener);

                // Both encoders are prepared before either one starts; an encoder slot left null
                // is skipped in each step.
                VideoMuxer muxer = filter.muxer;
                if (muxer.videoEncoder != null) {
                    muxer.videoEncoder.prepare();
                }
                if (muxer.audioEncoder != null) {
                    muxer.audioEncoder.prepare();
                }

                if (muxer.videoEncoder != null) {
                    muxer.videoEncoder.startRecording();
                }
                if (muxer.audioEncoder != null) {
                    muxer.audioEncoder.startRecording();
                }

                filter.recording = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
