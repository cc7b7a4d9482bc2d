// Stand-in for Play Billing's SkuDetailsResponseListener.
package c.a.a.a;

public interface m {
    void a(e_2 result, java.util.List<l_2> details);
}
