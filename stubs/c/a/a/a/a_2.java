// Stand-in for Play Billing's BillingClient.
package c.a.a.a;

public abstract class a_2 {
    public abstract boolean b();

    public abstract void a(f_2 params, g_2 listener);
}
