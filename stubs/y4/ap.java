// Stand-in for the Google Mobile Ads SDK's initialization-thread flags (obfuscated name; outside SDK).
package y4;

/**
 * Whether initialization runs on the background (a) or the second (b) executor. Both are off, so
 * it runs on the calling thread.
 */
public class ap {
    public static final Flag a = new Flag(false);
    public static final Flag b = new Flag(false);
}
