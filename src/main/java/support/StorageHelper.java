/*
 * Declares no fields or methods, so subclasses inherit only an empty constructor.
 */
package support;

/**
 * The storage helper AppContainer picks for devices below API 24, and the base of the ones for
 * newer levels; nothing uses it beyond its construction.
 */
public class StorageHelper {

    public StorageHelper() {
    }
}
