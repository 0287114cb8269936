/*
 * Defines a named option whose equality and hash use only its key. It carries a default value and
 * an updater that feeds the key bytes and a value into a MessageDigest.
 */
package app.options;

import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * A keyed option with a default value and an updater that writes it into a cache-key digest.
 */
public final class Option<T> {

    /**
     * Writes an option's key bytes and value into a message digest.
     */
    public interface CacheKeyUpdater<
            T > {

        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }

    public final String key;
    public final T value;
    public final CacheKeyUpdater<T> updater;

    /**
     * Filled lazily by Options.updateDigest. It is volatile so that a computed array becomes
     * visible to other threads.
     */
    public volatile byte[] keyBytes;

    /**
     * Writes nothing, so options made through of() add nothing to a digest.
     */
    public static final CacheKeyUpdater NO_OP_UPDATER =
            new CacheKeyUpdater<Object>() {
                @Override
                public void update(
                        byte[] keyBytes,
                        Object value,
                        MessageDigest messageDigest) {
                    // Do nothing.
                }
            };

    public Option(String key, T value, CacheKeyUpdater<T> updater) {
        // TextUtils.isEmpty is true for null as well as for zero length, so both throw.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    @Override
    public String toString() {
        return "Option{" + "key='" + key + '\'' + '}';
    }

    @SuppressWarnings("unchecked")
    public static <T> Option<T> of(String key, T value) {
        return new Option<T>(key, value, NO_OP_UPDATER);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
