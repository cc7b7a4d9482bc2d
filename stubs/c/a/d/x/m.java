// Stand-in for com.android.volley.toolbox.StringRequest under its obfuscated name; the real StringRequest parses the answer.
package c.a.d.x;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import c.a.d.o;

public class m extends o<String> {
    private static final Parser PARSER = new Parser();

    public m(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        return PARSER.parse(response);
    }

    static class Parser extends StringRequest {
        Parser() {
            super(null, null, null);
        }

        Response<String> parse(NetworkResponse response) {
            return parseNetworkResponse(response);
        }
    }
}
