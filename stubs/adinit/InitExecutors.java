// Stand-in for the Google Mobile Ads SDK's executors (outside SDK).
package adinit;

import java.util.concurrent.Executor;

/**
 * The two executors initialization may run on. Here each runs the task on the calling thread.
 */
public class InitExecutors {
    public static final Executor BACKGROUND = Runnable::run;
    public static final Executor SECOND = Runnable::run;
}
