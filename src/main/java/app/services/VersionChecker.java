/*
 * Asks the server whether this app version is current and reports the outcome through status and
 * message. checkVersion sends a GET request on the shared Volley queue. Both the success and the
 * error listener fill in the fields and then call the callback with this checker, so callers read
 * status, message and needsUpdate inside onVersionChecked.
 */
package app.services;

import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import app.ApiConstants;

import net.obviren.gamestation.R;
import net.obviren.gamestation.utils.AppController;
import net.obviren.gamestation.utils.Tools;

public class VersionChecker {

    public interface VersionCheckCallback {
        void onVersionChecked(VersionChecker checker);
    }

    /**
     * Stays -1 until a reply arrives. The success listener sets the parsed status, and the error
     * listener sets -2.
     */
    public int status = -1;
    public String message = "";

    public boolean needsUpdate() {
        // Statuses 2 and 3 mean an update is needed. Every other value, including the negative
        // error codes, does not.
        return status == 2 || status == 3;
    }

    public void checkVersion(String language, String username, final VersionCheckCallback callback) {
        // A null username is sent as an empty parameter. The name is URL-encoded, while language
        // is appended to the base URL as given.
        if (username == null) { username = ""; }

        // Method 0 is GET. The query carries the fixed app version 333, the username and the API
        // key.
        final StringRequest urlGetter = new StringRequest(0,
                new StringBuilder()
                        .append(ApiConstants.API_BASE_URL)
                        .append(language)
                        .append("?app_ver=")
                        .append(333)
                        .append("&user_username=")
                        .append(Uri.encode(username))
                        .append("&api_key=")
                        .append("YOUR_API_KEY")
                        .toString(),

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String result = response.toString();
                        VersionChecker.this.message = "";
                        // The reply is either "status" or "status,message". For example, "3,Please
                        // update" gives status 3 and that message, and any text after a second
                        // comma is dropped.
                        if (result.contains(",")) {
                            String[] results = result.split(",");
                            result = results[0];
                            if (results.length > 1) {
                                VersionChecker.this.message = results[1];
                            }
                        }

                        // Text that does not parse falls back to -3, the default passed to
                        // parseInteger.
                        int status = Tools.parseInteger(result, -3);
                        VersionChecker.this.status = status;
                        // A message from the server wins. Otherwise the known codes get a
                        // localized text, and other codes such as 2 leave the message empty.
                        if (VersionChecker.this.message.length() == 0) {
                            switch(status) {
                                case -3:
                                    VersionChecker.this.message = AppController.getInstance().getString(R.string.err_server_parser_error);
                                    break;
                                case 3: {
                                    VersionChecker.this.message = AppController.getInstance().getString(R.string.txt_check_update_msg);
                                }break;
                                case -2: {
                                    VersionChecker.this.message = AppController.getInstance().getString(R.string.err_network_connect_error);
                                }break;
                                case 1: {
                                    VersionChecker.this.message = AppController.getInstance().getString(R.string.err_system_exception_error);
                                }break;
                                case -1: {
                                    VersionChecker.this.message = AppController.getInstance().getString(R.string.err_unknown_exception_error);
                                }break;
                                default:
                                    break;
                            }
                        }
                        callback.onVersionChecked(VersionChecker.this);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VersionChecker.this.status = -2;

                        // Newlines are removed first so that the two patterns, whose dot does not
                        // match newlines, can strip everything up to <p> and from </p>. For
                        // example, "<html><p>Down</p></html>" becomes "Down". Without a response
                        // body, the earlier message is kept.
                        if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
                            String message = new String(error.networkResponse.data)
                                    .replaceAll("\n", "")
                                    .replaceAll(".*<p>", "")
                                    .replaceAll("</p>.*", "");

                            VersionChecker.this.message = message;
                        }
                        callback.onVersionChecked(VersionChecker.this);
                    }
                });

        // Sets a 30-second timeout with up to two retries and a backoff multiplier of 1.0, so the
        // timeout does not grow between retries.
        urlGetter.setRetryPolicy(new DefaultRetryPolicy(30000, 2, 1.0f));
        AppController.getInstance().addToRequestQueue(urlGetter);
    }

}
