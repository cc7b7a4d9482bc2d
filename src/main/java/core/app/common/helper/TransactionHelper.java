package core.app.common.helper;

import android.app.FragmentManager;
import android.app.FragmentTransaction;

import c.a.c.a.a_2;

public class TransactionHelper {
    public static FragmentTransaction beginAnimatedTransaction(FragmentManager fragmentManager, int enterAnim, int exitAnim) { return a_2.G(fragmentManager, enterAnim, exitAnim); }

    public static StringBuilder startBuilder(String s) { return a_2.o(s); }

    public static String joinParts(String a, String b, String c) { return a_2.k(new StringBuilder(), a, b, c); }

    public static String prefixWith(String prefix, String s) { return a_2.h(prefix, s); }
}
