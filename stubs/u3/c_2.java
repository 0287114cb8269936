// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener (obfuscated name; outside SDK).
package u3;

public interface c_2 {
    void a();
}
