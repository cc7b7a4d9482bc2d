// Stand-in for Play Billing's ConsumeParams.
package c.a.a.a;

public class f_2 {
    public String a;

    public f_2(Object unused) {
    }
}
