// Stand-in for the Google Mobile Ads SDK's initialization listener binder (obfuscated name; outside SDK).
package w3;

public class r2_2 {
    public final s2_2 a;

    public r2_2(s2_2 manager) {
        a = manager;
    }
}
