/*
 * Replaces a Result with a success holding only its first element and drops the rest.
 */
package ad.video.cache;

import ads.sdk.core.internal.util.AdLog;
import ads.sdk.core.internal.util.Result;
import ads.sdk.core.internal.util.ResultTransformer;

public class ResultUnwrapper implements ResultTransformer {

    @Override
    public Object transform(Object input) {
        return AdLog.success(((Result) input).first);
    }

}
