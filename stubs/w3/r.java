// Stand-in for the Google Mobile Ads SDK's client flag registry (obfuscated name; outside SDK).
package w3;

import y4.FlagReader;

/**
 * Holds the reader of the SDK's feature flags: r.d.c.a(flag).
 */
public class r {
    public static final r d = new r();

    public final FlagReader c = new FlagReader();
}
