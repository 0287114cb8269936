// Stand-in for the User Messaging Platform (consent) SDK's internal form error (obfuscated name; outside SDK).
package d5;

import t6.f_2;

public class g1_2 extends Exception {
    public final int code;

    public g1_2(int code, String message) {
        super(message);
        this.code = code;
    }

    public f_2 a() {
        return new f_2(code, getMessage());
    }
}
