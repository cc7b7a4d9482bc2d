// Stand-in for androidx.fragment.app.BackStackRecord: a transaction begun on the given manager.
package b.o.d;

public class a_2 extends k0 {

    public a_2(c0 manager) {
        super(manager.f.beginTransaction());
    }
}
