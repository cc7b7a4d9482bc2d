package ads.sdk.core.internal.util;

/**
 * One step of an AdTask chain: returns a value, another AdTask (its result is awaited) or a
 * failed task.
 */
public interface ResultTransformer {
    Object transform(Object input);
}
