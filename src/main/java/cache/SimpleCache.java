package cache;

/**
 * An app-wide component held by app.di.AppContainer; nothing uses it beyond its construction.
 */
public final class SimpleCache {

    public SimpleCache() {
    }
}
