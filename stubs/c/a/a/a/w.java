// Stand-in for Play Billing's internal BillingResults constants.
package c.a.a.a;

public class w {
    public static final e_2 b = of(3, "Billing service unavailable on device.");
    public static final e_2 c_4 = of(5, "Client is already in the process of connecting to billing service.");
    public static final e_2 f = of(5, "Invalid SKU type.");
    public static final e_2 g = of(-2, "Client does not support extra params.");
    public static final e_2 i = of(6, "An internal error occurred.");
    public static final e_2 j = of(0, "");
    public static final e_2 k = of(-1, "Service connection is disconnected.");
    public static final e_2 l = of(-3, "Timeout communicating with service.");
    public static final e_2 m = of(-2, "Client does not support subscriptions.");
    public static final e_2 n = of(-2, "Client does not support subscriptions update.");

    static e_2 of(int code, String message) {
        e_2.a_2 builder = e_2.a();
        builder.a = code;
        builder.b = message;
        return builder.a();
    }
}
