// Stand-in for the User Messaging Platform (consent) SDK's form page message task (outside SDK).
package consent;

/**
 * Tells the form page's client an event (by number). There is no form page behind this stand-in.
 */
public class FormEventTask implements Runnable {
    public final ConsentFormClient client;
    public final int event;

    public FormEventTask(ConsentFormClient client, int event) {
        this.client = client;
        this.event = event;
    }

    @Override
    public void run() {}
}
