// Stand-in for Play Billing's BillingResult (the real-named spelling; c.a.a.a.e_2 is the same class).
package c.a.a.a;

public class BillingResult {
    public int a;
    public String b;
}
