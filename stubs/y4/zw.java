// Stand-in for the Google Mobile Ads SDK's mediation adapter creator (obfuscated name; outside SDK).
package y4;

public class zw {
    public zw() {}
}
