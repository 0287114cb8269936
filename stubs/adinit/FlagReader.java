// Stand-in for the Google Mobile Ads SDK's flag value reader (outside SDK).
package adinit;

public class FlagReader {
    public boolean read(Flag flag) {
        return flag.get();
    }
}
