/*
 * Sets up an EGL14 display, picks one RGBA8888 OpenGL ES 2 config flagged recordable, and creates
 * an ES 2 context on it that shares objects with the caller's context. Each failed step throws a
 * RuntimeException. EglWindow later builds its window surface from the public display and config,
 * so those fields must stay as chosen here. release() destroys the context and terminates the
 * display but leaves the display field set.
 */
package video;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;

/**
 * EGL14 display and context for drawing into the encoder. The context shares objects (textures,
 * programs) with the given context, and its config can render into a MediaCodec input surface.
 */
public class EglCore {
    // EGLExt.EGL_RECORDABLE_ANDROID, which EGLExt only has from API 26.
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;

    public EGLDisplay display;
    public EGLContext context;
    public EGLConfig config;

    public EglCore(EGLContext shared) {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // The major and minor EGL version are written into version[0] and version[1]; nothing
        // reads them afterwards.
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            throw new RuntimeException("eglInitialize failed");
        }
        int[] attributes = {
                EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // A successful call can still match no config, so a zero count is treated as failure too.
        if (!EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            throw new RuntimeException("no recordable EGL config");
        }
        config = configs[0];
        // Client version 2 matches the ES2 renderable bit requested in the config.
        context = EGL14.eglCreateContext(display, config, shared, new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        if (context == EGL14.EGL_NO_CONTEXT) {
            throw new RuntimeException("eglCreateContext failed with error = " + EGL14.eglGetError());
        }
    }

    /**
     * Destroys the context and drops this core's hold on the display. The display field is kept,
     * since the window surface is destroyed on it afterwards (the preview still holds the display).
     */
    public void release() {
        EGL14.eglDestroyContext(display, context);
        EGL14.eglTerminate(display);
        context = EGL14.EGL_NO_CONTEXT;
    }
}
