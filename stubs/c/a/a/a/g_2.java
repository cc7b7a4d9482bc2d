// Stand-in for Play Billing's ConsumeResponseListener (obfuscated name).
package c.a.a.a;

public interface g_2 {
    void a(e_2 result, String purchaseToken);
}
