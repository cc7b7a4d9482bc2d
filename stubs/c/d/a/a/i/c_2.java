// Stand-in for an unknown library's listener holder; ListenerWrapper implements its empty b_2.
package c.d.a.a.i;

public class c_2 {

    public interface b_2 {
    }
}
