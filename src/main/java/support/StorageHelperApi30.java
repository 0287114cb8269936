/*
 * Adds no members; construction only runs StorageHelper's empty constructor.
 */
package support;

/**
 * The storage helper AppContainer picks from API 30 up; nothing uses it beyond its construction.
 */
public final class StorageHelperApi30 extends StorageHelper {

    public StorageHelperApi30() {
    }
}
