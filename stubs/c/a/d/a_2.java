// Stand-in for com.android.volley.AuthFailureError under its obfuscated name.
package c.a.d;

import com.android.volley.AuthFailureError;

public class a_2 extends AuthFailureError {
}
