// Stand-in for the User Messaging Platform (consent) SDK's FormError (obfuscated name; outside SDK).
package t6;

public class f_2 {
    public final int a;
    public final String b;

    public f_2(int code, String message) {
        a = code;
        b = message;
    }
}
