/*
 * Has no fields or methods, and its constructor does nothing.
 */
package ads;

/**
 * An app-wide component held by app.di.AppContainer; nothing uses it beyond its construction.
 */
public final class VideoEncoder {

    public VideoEncoder() {
    }
}
