// Stand-in for the User Messaging Platform (consent) SDK's cached form configuration (outside SDK).
package consent;

public class FormConfiguration {
}
