package c.e.a.util.core;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The game SDK's background threads.
 */
public class ExecutorHolder {
    public static final ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(4);
}
