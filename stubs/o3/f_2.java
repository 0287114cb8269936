// Stand-in for the Google Mobile Ads SDK's AdRequest and AdRequest.Builder (obfuscated names; outside SDK).
package o3;

/**
 * An ad request. The builder takes no options here.
 */
public class f_2 {
    public f_2(a_2 builder) {}

    public static class a_2 {
        public a_2() {}
    }
}
