// Stand-in for the Google Mobile Ads SDK's mediation adapter creator (outside SDK).
package adinit;

public class AdapterCreator {
    public AdapterCreator() {}
}
