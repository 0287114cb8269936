// Stand-in for the Google Mobile Ads SDK's client flag registry (outside SDK).
package adinit;

/**
 * Holds the reader of the SDK's feature flags.
 */
public class ClientFlags {
    public static final ClientFlags INSTANCE = new ClientFlags();

    public final FlagReader reader = new FlagReader();
}
