/*
 * A GPUImage filter that can draw each frame a second time into a video encoder's input surface,
 * in addition to its normal target. onInit records the EGL display, context and draw surface that
 * are current on the GL thread. VideoInitTask, queued through runOnDraw, creates the muxer and
 * encoder and sets recording. From then on, onDraw builds an EglCore and an EglWindow on the
 * encoder surface if they don't exist yet, draws there, swaps buffers, signals the encoder and
 * switches back to the recorded surface. stopRecording queues the stop on the same thread, and
 * releaseEgl tears down the encoder-side EGL objects.
 */
package app.camera;

import android.opengl.EGL14;

import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import video.EglCore;
import video.EglSurfaceBase;
import video.EglWindow;
import video.FrameWriter;
import video.VideoMuxer;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public final class EglSurfaceFilter extends GPUImageFilter {

    /**
     * Passed to the encoders that VideoInitTask creates.
     */
    public final NoOpEncoderListener listener = new NoOpEncoderListener();

    /**
     * Set by VideoInitTask and cleared by stopRecording. Both run as runOnDraw tasks, so changes
     * to this flag stay in order with onDraw on the GL thread.
     */
    public boolean recording = false;

    public VideoMuxer muxer;
    public FrameWriter videoEncoder;
    public EglWindow encoderWindow;
    public EglCore eglCore;

    public EGL10 egl;
    public EGLDisplay eglDisplay;
    public EGLContext eglContext;
    public EGLSurface eglSurface;

    /**
     * Detaches any current context before releasing the EglCore, then destroys the window's EGL
     * surface. The Android Surface is released only when releaseSurface is set. Both fields end up
     * null, so the next recorded frame rebuilds them.
     */
    public void releaseEgl() {
        if (eglCore != null) {
            android.opengl.EGLDisplay display = eglCore.display;

            android.opengl.EGLSurface eGL_NO_SURFACE = EGL14.EGL_NO_SURFACE;
            android.opengl.EGLContext eGL_NO_CONTEXT = EGL14.EGL_NO_CONTEXT;
            if (!EGL14.eglMakeCurrent(display, eGL_NO_SURFACE, eGL_NO_SURFACE, eGL_NO_CONTEXT))
                throw new RuntimeException("eglMakeCurrent failed");

            eglCore.release();

            eglCore = null;
        }

        if (encoderWindow != null) {
            EglCore core = encoderWindow.eglCore;
            android.opengl.EGLSurface surface = encoderWindow.eglSurface;

            // The window holds its own reference to the core, so its display is still reachable
            // after the eglCore field was cleared above.
            android.opengl.EGLDisplay display = core.display;

            EGL14.eglDestroySurface(display, surface);
            encoderWindow.eglSurface = EGL14.EGL_NO_SURFACE;

            if (encoderWindow.surface != null) {
                if (encoderWindow.releaseSurface) {
                    encoderWindow.surface.release();
                }
                encoderWindow.surface = null;
            }

            encoderWindow = null;
        }
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        super.onDraw(textureId, cubeBuffer, textureBuffer);

        // While recording, draw the frame a second time into the encoder's surface
        if (recording) {
            // This runs on the first recorded frame after start or after a release. The core is
            // built from the context current at this point, and the window wraps the encoder's
            // input surface.
            if (encoderWindow == null) {
                eglCore = new EglCore(EGL14.eglGetCurrentContext());
                encoderWindow = new EglWindow(eglCore, videoEncoder.inputSurface);
            }

            EglSurfaceBase surface = encoderWindow;

            android.opengl.EGLDisplay display = surface.eglCore.display;

            android.opengl.EGLSurface eGLSurface = surface.eglSurface;

            if (!EGL14.eglMakeCurrent(display, eGLSurface, eGLSurface, surface.eglCore.context)) {
                int error = EGL14.eglGetError();

                throw new RuntimeException("eglMakeCurrent failed with error = " + error);
            }

            // Draws the same texture and buffers again, now into the encoder's surface.
            super.onDraw(textureId, cubeBuffer, textureBuffer);

            // A failed swap or encoder notification is only logged, so the context restore below
            // still runs and the preview keeps drawing.
            try {
                surface = encoderWindow;
                EGL14.eglSwapBuffers(surface.eglCore.display, surface.eglSurface);

                videoEncoder.frameAvailable();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Restore the filter's own EGL context and surface
        egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
    }

    /**
     * Runs on the GL thread through runOnDraw, so it cannot interleave with onDraw. It stops the
     * video encoder and then the audio encoder, clears both from the muxer, and does nothing if no
     * recording is active.
     */
    public void stopRecording() {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                if (recording) {
                    VideoMuxer currentMuxer = muxer;
                    if (currentMuxer.videoEncoder != null) {
                        currentMuxer.videoEncoder.stopRecording();
                    }
                    currentMuxer.videoEncoder = null;
                    if (currentMuxer.audioEncoder != null) {
                        currentMuxer.audioEncoder.stopRecording();
                    }
                    currentMuxer.audioEncoder = null;

                    recording = false;

                    releaseEgl();
                    // The detach in releaseEgl left no context current for the rest of this draw.
                    egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
                }
            }
        });
    }

    /** Public, so the activity can queue the recorder setup on the GL thread. */
    @Override
    public void runOnDraw(Runnable runnable) {
        super.runOnDraw(runnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the encoder-side EGL objects after the parent's own cleanup. If releaseEgl
        // already ran, both fields are null and nothing more happens.
        releaseEgl();
    }

    @Override
    public void onInit() {
        super.onInit();

        // Uses the EGL10 API to record what GPUImage has current at init time. onDraw and
        // stopRecording make these current again after they have used the encoder surface.
        EGL10 _egl = (EGL10) javax.microedition.khronos.egl.EGLContext.getEGL();

        EGLDisplay display = _egl.eglGetCurrentDisplay();
        EGLContext context = _egl.eglGetCurrentContext();
        EGLSurface surface = _egl.eglGetCurrentSurface(EGL10.EGL_DRAW);

        egl = _egl;
        eglDisplay = display;
        eglContext = context;
        eglSurface = surface;
    }
}
