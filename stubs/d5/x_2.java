// Stand-in for the User Messaging Platform (consent) SDK's consent form web client (obfuscated name; outside SDK).
package d5;

public class x_2 {
}
