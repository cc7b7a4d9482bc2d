// Stand-in for Firebase Auth's internal FirebaseUser implementation.
package c.g.d.o.m0;

import com.google.firebase.auth.FirebaseUser;

public class b1 extends FirebaseUser {
    public final x0 l;

    public b1(x0 info) {
        this.l = info;
    }
}
