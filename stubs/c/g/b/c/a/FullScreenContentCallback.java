// Stand-in for Google Mobile Ads' FullScreenContentCallback: a() is dismissed, c() is shown.
package c.g.b.c.a;

public abstract class FullScreenContentCallback {
    public void a() {
    }

    public void c() {
    }
}
