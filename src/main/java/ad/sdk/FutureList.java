/*
 * A list of futures that can block until each one completes, with the first failure ending the
 * wait and being rethrown unchecked.
 */
package ad.sdk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Future;

public class FutureList<T> extends ArrayList<Future<T>> {
    public void awaitAll() {
        try {
            Iterator<Future<T>> iterator = this.iterator();

            while (iterator.hasNext()) {
                Future<T> f = iterator.next();
                // get() blocks in list order, so a failed or interrupted wait stops the loop
                // before later futures are waited on.
                f.get();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
