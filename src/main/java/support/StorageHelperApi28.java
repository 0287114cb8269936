/*
 * Adds no members; construction only runs StorageHelper's empty constructor.
 */
package support;

/**
 * The storage helper AppContainer picks from API 28 up; nothing uses it beyond its construction.
 */
public final class StorageHelperApi28 extends StorageHelper {

    public StorageHelperApi28() {
    }
}
