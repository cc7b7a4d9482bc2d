package core.app.common.helper;

import b.o.d.c0;
import b.o.d.k0;

import c.a.c.a.a_2;

public class TransactionHelper {
    public static k0 beginAnimatedTransaction(c0 fragmentManager, int enterAnim, int exitAnim) { return a_2.G(fragmentManager, enterAnim, exitAnim); }

    public static StringBuilder startBuilder(String s) { return a_2.o(s); }

    public static String joinParts(String a, String b, String c) { return a_2.k(new StringBuilder(), a, b, c); }

    public static String prefixWith(String prefix, String s) { return a_2.h(prefix, s); }
}
