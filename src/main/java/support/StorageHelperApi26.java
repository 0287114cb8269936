/*
 * Adds no members; construction only runs StorageHelper's empty constructor.
 */
package support;

/**
 * The storage helper AppContainer picks from API 26 up; nothing uses it beyond its construction.
 */
public final class StorageHelperApi26 extends StorageHelper {

    public StorageHelperApi26() {
    }
}
