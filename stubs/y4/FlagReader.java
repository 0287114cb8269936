// Stand-in for the Google Mobile Ads SDK's flag value reader (outside SDK; the code never names it).
package y4;

public class FlagReader {
    public Object a(Flag flag) {
        return flag.e();
    }
}
