// Stand-in for the User Messaging Platform (consent) SDK's lazy provider (outside SDK; the code never names this type).
package consent;

public interface Provider {
    Object get();
}
