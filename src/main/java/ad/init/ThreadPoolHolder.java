package ad.init;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolHolder {
    public ExecutorService executor;
    /**
     * The cached pool reuses idle threads and creates new ones with no upper limit.
     */
    public ThreadPoolHolder() { executor = Executors.newCachedThreadPool(); }
}
