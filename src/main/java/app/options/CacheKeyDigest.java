/*
 * Implementations feed their key into a shared MessageDigest; the fixed CHARSET makes equal
 * strings give equal bytes on every device.
 */
package app.options;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Something that writes itself into a cache-key digest. Key strings are turned into bytes with
 * CHARSET.
 */
public interface CacheKeyDigest {

    Charset CHARSET = StandardCharsets.UTF_8;

    void updateDigest(MessageDigest messageDigest);
}
