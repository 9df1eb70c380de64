package cn.evrorio.analysis.data;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the analytics SDK's bu: the real SDK is not served here; called members only. It
 * holds the single background thread the click hooks hand their work to.
 */
public class bu {

    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "testin-track");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * The tracking thread. Submitting an empty task and waiting on its Future waits for all work
     * queued before it.
     */
    public static ExecutorService a() {
        return sExecutor;
    }
}
