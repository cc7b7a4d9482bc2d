// Stand-in for com.android.volley.toolbox.JsonArrayRequest under its obfuscated name; a real JsonArrayRequest makes the body and parses the answer.
package c.a.d.x;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;

import c.a.d.Request;

public class h_2 extends Request<JSONArray> {
    private final Parser parser;

    public h_2(int method, String url, JSONArray jsonRequest, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        parser = new Parser(method, url, jsonRequest);
    }

    @Override
    public String getBodyContentType() {
        return parser.getBodyContentType();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return parser.getBody();
    }

    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        return parser.parse(response);
    }

    static class Parser extends JsonArrayRequest {
        Parser(int method, String url, JSONArray jsonRequest) {
            super(method, url, jsonRequest, null, null);
        }

        Response<JSONArray> parse(NetworkResponse response) {
            return parseNetworkResponse(response);
        }
    }
}
