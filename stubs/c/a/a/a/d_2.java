// Stand-in for Play Billing's BillingFlowParams.
package c.a.a.a;

import java.util.ArrayList;

public class d_2 {
    public String a;
    public String b;
    public String c;
    public String d;
    public String e;
    public int f;
    public ArrayList<l_2> g;
    public boolean h;

    public d_2(Object unused) {
    }
}
