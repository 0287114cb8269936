// Stand-in for the Google Mobile Ads SDK's executors (obfuscated name; outside SDK).
package y4;

import java.util.concurrent.Executor;

/**
 * The two executors initialization may run on. Here each runs the task on the calling thread.
 */
public class r50 {
    public static final Executor a = Runnable::run;
    public static final Executor b = Runnable::run;
}
