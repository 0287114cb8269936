// Stand-in for the Google Mobile Ads SDK's LoadAdError (outside SDK, not available here).
package adrequest;

/**
 * Why an ad did not load: a code and a message.
 */
public class AdLoadError {
    public final int code;
    public final String message;

    public AdLoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
