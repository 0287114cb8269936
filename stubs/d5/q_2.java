// Stand-in for the User Messaging Platform (consent) SDK's lazy provider (outside SDK; the code never names this type).
package d5;

public interface q_2 {
    Object a_5();
}
