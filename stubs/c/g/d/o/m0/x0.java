// Stand-in for Firebase Auth's internal user-info record: k uid, m display name, p email.
package c.g.d.o.m0;

public class x0 {
    public final String k;
    public final String m;
    public final String p;

    public x0(String uid, String displayName, String email) {
        this.k = uid;
        this.m = displayName;
        this.p = email;
    }
}
