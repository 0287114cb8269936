// Stand-in for the User Messaging Platform (consent) SDK's FormError (outside SDK).
package consent;

public class FormError {
    public final int errorCode;
    public final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
