/*
 * Plain JUnit test of Options. get returns a stored value, a stored null or the option's default.
 * Equal content gives equal and equally hashed Options. updateDigest feeds each stored option's
 * updater in the same order whatever the insertion order.
 */
package app.options;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class OptionsTest {

    @Test
    public void getsValuesComparesAndDigestsEqualOptionsAlike() throws Exception {
        List<String> fed = new ArrayList<>();
        // Logs each "key=value" it is fed and puts only the key bytes into the digest.
        Option.CacheKeyUpdater<Object> updater = (keyBytes, value, digest) -> {
            fed.add(new String(keyBytes, CacheKeyDigest.CHARSET) + "=" + value);
            digest.update(keyBytes);
        };
        Option<Object> zoom = new Option<>("zoom", 1, updater);
        Option<Object> filter = new Option<>("filter", "none", updater);
        Option<Object> timer = Option.of("timer", 3);
        Options options = new Options();
        options.values.put(zoom, 100);
        // A stored null counts as a value: get returns null, not the default "none".
        options.values.put(filter, null);

        assertEquals(100, options.get(zoom));
        assertNull(options.get(filter));
        // timer was never stored, so its default 3 comes back.
        assertEquals(3, options.get(timer));

        Options same = new Options();
        same.values.put(filter, null);
        same.putAll(options);
        assertEquals(options, same);
        assertEquals(options.hashCode(), same.hashCode());
        MessageDigest digest = MessageDigest.getInstance("SHA-256"), sameDigest = MessageDigest.getInstance("SHA-256");
        options.updateDigest(digest);
        same.updateDigest(sameDigest);
        // zoom was stored first in options and second in same, yet both feed filter before zoom,
        // so the order does not follow insertion; timer, never stored, is not fed.
        assertEquals(Arrays.asList("filter=null", "zoom=100", "filter=null", "zoom=100"), fed);
        assertArrayEquals(digest.digest(), sameDigest.digest());
        same.values.put(zoom, 50);
        assertEquals(false, options.equals(same));
    }
}
