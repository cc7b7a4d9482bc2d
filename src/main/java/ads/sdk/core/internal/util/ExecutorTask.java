/*
 * Starts work in the constructor: the callable is queued on the executor at once, and its value or
 * any exception it throws completes this task.
 */
package ads.sdk.core.internal.util;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

/**
 * An AdTask completed by running the call on the executor.
 */
public class ExecutorTask<T> extends AdTask<T> {

    public ExecutorTask(ExecutorService executor, Callable<T> call) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    complete(call.call());
                } catch (Throwable e) {
                    completeExceptionally(e);
                }
            }
        });
    }
}
