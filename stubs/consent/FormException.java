// Stand-in for the User Messaging Platform (consent) SDK's internal form error (outside SDK).
package consent;

public class FormException extends Exception {
    public final int code;

    public FormException(int code, String message) {
        super(message);
        this.code = code;
    }

    public FormError toFormError() {
        return new FormError(code, getMessage());
    }
}
