/*
 * One instance is built when the class loads, and the private constructor blocks any other.
 */
package common;

/**
 * The one shared file provider that AppContainer holds; nothing uses it beyond that.
 */
public final class SystemFileProvider {

    public static final SystemFileProvider INSTANCE = new SystemFileProvider();

    private SystemFileProvider() {
    }
}
