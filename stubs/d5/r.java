// Stand-in for the User Messaging Platform (consent) SDK's cached form configuration (obfuscated name; outside SDK).
package d5;

public class r {
}
