/*
 * Creates an EGL window surface on the given Surface from the core's display and config, so frames
 * drawn there reach the Surface's consumer; a failed creation throws with the EGL error code.
 */
package video;

import android.opengl.EGL14;
import android.view.Surface;

/**
 * EGL window surface on an android.view.Surface, here the encoder's input surface. The Surface
 * belongs to the encoder, so releaseSurface stays false.
 */
public class EglWindow extends EglSurfaceBase {
    public Surface surface;
    public boolean releaseSurface;

    public EglWindow(EglCore eglCore, Surface surface) {
        super(eglCore);
        this.surface = surface;
        eglSurface = EGL14.eglCreateWindowSurface(eglCore.display, eglCore.config, surface, new int[]{EGL14.EGL_NONE}, 0);
        if (eglSurface == EGL14.EGL_NO_SURFACE) {
            throw new RuntimeException("eglCreateWindowSurface failed with error = " + EGL14.eglGetError());
        }
    }
}
