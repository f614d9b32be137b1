package util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundTask {
    /**
     * One worker thread shared by every task, so tasks run one after another off the main thread.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private BackgroundTask() {
    }

    /**
     * Tasks queue on the one worker thread, so a task that blocks holds up every later task.
     */
    public static void run(Runnable task) {
        executor.execute(task);
    }
}
