// Stand-in for the Google Mobile Ads SDK's feature flag type (outside SDK).
package adinit;

/**
 * A feature flag with a fixed value.
 */
public class Flag {
    public final boolean value;

    public Flag(boolean value) {
        this.value = value;
    }

    public boolean get() {
        return value;
    }
}
