// Stand-in for Volley.newRequestQueue (merged into this class): the queue is built by hand, as Volley.newRequestQueue does not load here.
package b.a0;

import android.content.Context;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

import c.a.d.p;

public class t {

    public static p u1(Context context) {
        p queue = new p(new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
        queue.start();
        return queue;
    }
}
