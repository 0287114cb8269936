package util;

import java.util.Arrays;
import java.util.Objects;

/**
 * A small map kept in two arrays in key-hash order, so keyAt(i) and valueAt(i) name the same entry
 * and equal maps list their entries alike whatever order they were put in. The public size field
 * is the number of entries.
 */
public final class ArrayMap<K, V> {

    public int size;
    private Object[] keys = new Object[4];
    private Object[] values = new Object[4];

    private int indexOfKey(Object key) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    public K keyAt(int index) {
        return (K) keys[index];
    }

    @SuppressWarnings("unchecked")
    public V valueAt(int index) {
        return (V) values[index];
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    /**
     * A present key answers its stored value, even a null one.
     */
    @SuppressWarnings("unchecked")
    public V getOrDefault(Object key, V defaultValue) {
        int index = indexOfKey(key);
        return index >= 0 ? (V) values[index] : defaultValue;
    }

    /**
     * Replaces the value of a present key in place; a new key goes in at its place by key hash.
     */
    public V put(K key, V value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            V old = valueAt(index);
            values[index] = value;
            return old;
        }
        if (size == keys.length) {
            keys = Arrays.copyOf(keys, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        int hash = Objects.hashCode(key);
        int at = size;
        while (at > 0 && Objects.hashCode(keys[at - 1]) > hash) {
            at--;
        }
        System.arraycopy(keys, at, keys, at + 1, size - at);
        System.arraycopy(values, at, values, at + 1, size - at);
        keys[at] = key;
        values[at] = value;
        size++;
        return null;
    }

    public void putAll(ArrayMap<? extends K, ? extends V> other) {
        for (int i = 0; i < other.size; i++) {
            put(other.keyAt(i), other.valueAt(i));
        }
    }

    /**
     * Equal when both hold the same keys with equal values, in any order.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ArrayMap)) {
            return false;
        }
        ArrayMap<?, ?> other = (ArrayMap<?, ?>) o;
        if (size != other.size) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            int index = other.indexOfKey(keys[i]);
            if (index < 0 || !Objects.equals(values[i], other.values[index])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (int i = 0; i < size; i++) {
            hash += Objects.hashCode(keys[i]) ^ Objects.hashCode(values[i]);
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        for (int i = 0; i < size; i++) {
            builder.append(i > 0 ? ", " : "").append(keys[i]).append('=').append(values[i]);
        }
        return builder.append('}').toString();
    }
}
