// Stand-in for the User Messaging Platform (consent) SDK's ConsentRequestParameters and its Builder (obfuscated names; outside SDK).
package t6;

public class e_2 {
    public final boolean a;

    public e_2(a_2 builder) {
        a = builder.a;
    }

    public static class a_2 {
        /** Tag for under age of consent. */
        public boolean a;
    }
}
