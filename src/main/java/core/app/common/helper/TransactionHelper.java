package core.app.common.helper;

import b.o.d.c0;
import b.o.d.k0;

public class TransactionHelper {
    public static k0 beginAnimatedTransaction(c0 fragmentManager, int enterAnim, int exitAnim) { return net.obviren.gamestation.utils.TransactionHelper.beginAnimatedTransaction(fragmentManager, enterAnim, exitAnim); }

    public static StringBuilder startBuilder(String s) { return net.obviren.gamestation.utils.TransactionHelper.startBuilder(s); }

    public static String joinParts(String a, String b, String c) { return net.obviren.gamestation.utils.TransactionHelper.joinParts(new StringBuilder(), a, b, c); }

    public static String prefixWith(String prefix, String s) { return net.obviren.gamestation.utils.TransactionHelper.prefixWith(prefix, s); }
}
