// Stand-in for the Google Mobile Ads SDK's initialization-thread flags (outside SDK).
package adinit;

/**
 * Whether initialization runs on the background or the second executor. Both are off, so it runs
 * on the calling thread.
 */
public class InitThreadFlags {
    public static final Flag BACKGROUND = new Flag(false);
    public static final Flag SECOND = new Flag(false);
}
