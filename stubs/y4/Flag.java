// Stand-in for the Google Mobile Ads SDK's feature flag type (outside SDK; the code never names it).
package y4;

/**
 * A feature flag with a fixed value.
 */
public class Flag {
    public final Boolean value;

    public Flag(Boolean value) {
        this.value = value;
    }

    public Object e() {
        return value;
    }
}
