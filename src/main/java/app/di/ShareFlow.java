/*
 * Has no fields or methods, and its constructor does nothing.
 */
package app.di;

/**
 * An app-wide component held by AppContainer; nothing uses it beyond its construction.
 */
public final class ShareFlow {

    public ShareFlow() {
    }
}
