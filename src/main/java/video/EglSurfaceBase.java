/*
 * Pairs an EGL surface with the EglCore it was created on; subclasses fill eglSurface.
 */
package video;

import android.opengl.EGLSurface;

/**
 * An EGL surface with the core it was made on.
 */
public class EglSurfaceBase {
    public EglCore eglCore;
    public EGLSurface eglSurface;

    public EglSurfaceBase(EglCore eglCore) {
        this.eglCore = eglCore;
    }
}
