/*
 * Extends CompletableFuture with one chaining method, then, which flattens transformers that
 * return another AdTask.
 */
package ads.sdk.core.internal.util;

import java.util.concurrent.CompletableFuture;
import java.util.function.BiConsumer;

/**
 * A promise: then runs the transformer on the result, on the thread that completes this task.
 * A failure skips every later transformer.
 */
public class AdTask<T> extends CompletableFuture<T> {

    @SuppressWarnings("unchecked")
    public <R> AdTask<R> then(ResultTransformer transformer) {
        AdTask<R> next = new AdTask<>();
        // If this task is already complete, whenComplete runs the callback at once on the caller's
        // thread.
        whenComplete(new BiConsumer<T, Throwable>() {
            @Override
            public void accept(T value, Throwable error) {
                if (error != null) {
                    next.completeExceptionally(error);
                    return;
                }
                try {
                    Object out = transformer.transform(value);
                    // A returned AdTask is awaited instead of being passed on as a value, so next
                    // completes with its result or its failure.
                    if (out instanceof AdTask) {
                        ((AdTask<R>) out).whenComplete(new BiConsumer<R, Throwable>() {
                            @Override
                            public void accept(R v, Throwable e) {
                                if (e != null) {
                                    next.completeExceptionally(e);
                                } else {
                                    next.complete(v);
                                }
                            }
                        });
                    } else {
                        next.complete((R) out);
                    }
                } catch (Throwable e) {
                    next.completeExceptionally(e);
                }
            }
        });
        return next;
    }
}
