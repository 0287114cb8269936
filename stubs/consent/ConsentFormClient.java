// Stand-in for the User Messaging Platform (consent) SDK's consent form web client (outside SDK).
package consent;

public class ConsentFormClient {
}
