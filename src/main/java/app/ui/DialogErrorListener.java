package app.ui;

/**
 * Error listener for ProfileFragment requests. It logs first, then hands the same Y(error) text to
 * X0.
 */
public class DialogErrorListener implements c.a.d.q.a_2 {

    public final ProfileFragment fragment;

    public DialogErrorListener(ProfileFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void a(c.a.d.u error) {
        // anonymous classes give the enclosing class and method names for the log
        c.a.c.a.a_2.x(error, new Object() {}.getClass().getEnclosingClass().getName(),
                new Object() {}.getClass().getEnclosingMethod().getName(), c.g.b.d.g0.i_2.Y(error));
        c.g.b.d.g0.i_2.X0(fragment.d(),
                c.g.b.d.g0.i_2.Y(error));
    }
}
