// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener (outside SDK).
package adinit;

public interface OnInitializationCompleteListener {
    void onInitializationComplete();
}
