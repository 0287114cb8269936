// Stand-in for the Google Mobile Ads SDK's AdRequest and AdRequest.Builder (outside SDK).
package adrequest;

/**
 * An ad request. The builder takes no options here.
 */
public class AdRequest {
    public AdRequest(Builder builder) {}

    public static class Builder {
        public Builder() {}
    }
}
