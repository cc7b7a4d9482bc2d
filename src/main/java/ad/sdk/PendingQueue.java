package ad.sdk;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Assets whose download has not finished yet.
 */
public class PendingQueue {
    public static final List<AdAsset> items = Collections.synchronizedList(new LinkedList<AdAsset>());
}
