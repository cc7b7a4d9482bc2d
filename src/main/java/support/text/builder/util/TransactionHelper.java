package support.text.builder.util;

public class TransactionHelper {
    public static StringBuilder newBuilder(String s) { return net.obviren.gamestation.utils.TransactionHelper.startBuilder(s); }
}
