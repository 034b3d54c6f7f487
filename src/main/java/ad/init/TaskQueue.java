package ad.init;

/**
 * Runs the SDK's background work on the shared pool.
 */
public class TaskQueue {
    public static final ThreadPoolHolder pool = new ThreadPoolHolder();

    public static void execute(Runnable task) {
        pool.executor.execute(task);
    }
}
