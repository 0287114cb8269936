/*
 * Holds option values in an ArrayMap and hashes them into a cache key by having each option's
 * updater write its key bytes and value.
 */
package app.options;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import java.security.MessageDigest;

/**
 * A map of options to values that can be written into a cache-key digest.
 */
public final class Options implements CacheKeyDigest {

    public final ArrayMap<Option<?>, Object> values = new ArrayMap<>();

    @Override
    public void updateDigest( MessageDigest messageDigest) {
        // Walks the entries in the map's index order, so the digest follows that order.
        for (int i = 0; i < values.size(); i++) {
            @SuppressWarnings("unchecked")
            Option<Object> key = (Option<Object>) values.keyAt(i);
            Object value = values.valueAt(i);

            // The key bytes are computed once and cached on the option.
            if (key.keyBytes == null) {
                key.keyBytes = key.key.getBytes(CacheKeyDigest.CHARSET);
            }
            key.updater.update(key.keyBytes, value, messageDigest);
        }
    }

    public <T> T get(Option<T> option) {
        // A stored value wins even if it is null; an option that was never put falls back to its
        // own default.
        T value = (values.containsKey(option) ? (T) values.getOrDefault(option,null) : option.value);
        return value;
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }

    public void putAll(Options other) {
        // Entries of other overwrite any entry here with an equal key, meaning the same key
        // string.
        values.putAll((SimpleArrayMap<Option<?>, Object>) other.values);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
