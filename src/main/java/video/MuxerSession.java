/*
 * Captures microphone PCM and encodes it to AAC for the muxer's audio track. startRecording()
 * starts the codec and then a thread running run(), which loops: take an input buffer, fill it
 * from AudioRecord with a timestamp, queue it, drain output. stopRecording() only sets a flag. The
 * loop sees the flag on its next input buffer, queues an empty end-of-stream buffer, drains to the
 * end and releases the recorder and codec on that thread.
 */
package video;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * AAC encoder fed from the microphone (AudioRecord, 44.1 kHz mono 16 bit) on its own thread,
 * from startRecording() until stopRecording().
 */
public class MuxerSession extends VideoEncoder implements Runnable {
    private static final int SAMPLE_RATE = 44100;

    private AudioRecord audioRecord;
    /**
     * Written by the caller of stopRecording and read by the encoder thread, hence volatile.
     */
    private volatile boolean stopping;

    public MuxerSession(VideoMuxer muxer, EncoderListener listener) {
        super(muxer, listener);
        muxer.audioEncoder = this;
    }

    @Override
    public void prepare() throws IOException {
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, SAMPLE_RATE, 1);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 64000);
        codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // The capacity is four times the platform minimum for this rate and format.
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize * 4);
    }

    @Override
    public void startRecording() {
        super.startRecording();
        new Thread(this, "MuxerSession").start();
    }

    /** Asks the thread to end; it queues the end of stream, drains and releases. */
    @Override
    public void stopRecording() {
        stopping = true;
    }

    @Override
    public void run() {
        audioRecord.startRecording();
        boolean end = false;
        while (!end) {
            int index = codec.dequeueInputBuffer(10000);
            if (index >= 0) {
                // The flag is read once per buffer, so the buffer that sees it becomes the
                // end-of-stream buffer and no further input is queued.
                end = stopping;
                // Stamped when the read starts, on the same clock as the video frames.
                long timeUs = System.nanoTime() / 1000;
                ByteBuffer buffer = codec.getInputBuffer(index);
                // A negative read result, which is an AudioRecord error, is clamped to 0, so an
                // empty buffer is queued instead of failing.
                int read = end ? 0 : Math.max(audioRecord.read(buffer, buffer.remaining()), 0);
                codec.queueInputBuffer(index, 0, read, timeUs, end ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
            }
            // Runs even when no input buffer was free; once end is set it blocks until the
            // end-of-stream output arrives, which ends the loop.
            drain(end);
        }
        audioRecord.stop();
        audioRecord.release();
        release();
    }
}
