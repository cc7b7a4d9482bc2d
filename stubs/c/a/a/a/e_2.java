// Stand-in for Play Billing's BillingResult (obfuscated name), with its Builder.
package c.a.a.a;

public class e_2 extends BillingResult {
    public static a_2 a() {
        return new a_2();
    }

    public static class a_2 {
        public int a;
        public String b = "";

        public e_2 a() {
            e_2 result = new e_2();
            result.a = a;
            result.b = b;
            return result;
        }
    }
}
