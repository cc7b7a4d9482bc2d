// Stand-in for the Firebase measurement core: keeps the events and the user id it is given.
package c.g.b.c.h.l;

import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class p2 {
    public final Executor c_4 = Runnable::run;
    public final List<Pair<String, Bundle>> events = new ArrayList<>();
    public String userId;
}
