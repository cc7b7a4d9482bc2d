package support.text.builder.util;

import c.a.c.a.a_2;

public class TransactionHelper {
    public static StringBuilder newBuilder(String s) { return a_2.o(s); }
}
