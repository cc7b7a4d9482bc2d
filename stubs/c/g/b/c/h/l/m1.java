// Stand-in for the Firebase measurement task that sets the user id.
package c.g.b.c.h.l;

public class m1 implements Runnable {
    private final p2 measurement;
    private final String userId;

    public m1(p2 measurement, String userId) {
        this.measurement = measurement;
        this.userId = userId;
    }

    @Override
    public void run() {
        measurement.userId = userId;
    }
}
