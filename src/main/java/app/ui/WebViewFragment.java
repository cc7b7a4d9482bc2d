/*
 * Builds the page view and sets the activity title and the subtitle from the arguments. It then
 * fetches the URL's HTML with a Volley request and loads that text into the WebView. A modal
 * progress dialog covers the fetch: the success path dismisses it, and the error path hands it to
 * DialogDismissCallback. The request is queued on AppController's shared queue before the view is
 * returned.
 */
package app.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import net.obviren.gamestation.R;
import net.obviren.gamestation.utils.AppController;

/**
 * A titled web page (arguments "title", "sub_title", "url"), fetched while a progress dialog is up.
 */
public class WebViewFragment extends Fragment {
    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        // The arguments bundle is required; without it these reads throw.
        final String url = getArguments().getString("url");
        getActivity().setTitle(getArguments().getString("title"));
        ((TextView) view.findViewById(R.id.txvWebViewSubTitle)).setText(getArguments().getString("sub_title"));
        webView = view.findViewById(R.id.wvPage);
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.txt_please_wait));
        // Method 0 is Volley's GET.
        StringRequest request = new StringRequest(0, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String page) {
                // Passing the fetched URL as the base lets relative links and resources in the
                // page resolve against it; the history URL is left null.
                webView.loadDataWithBaseURL(url, page, "text/html", "UTF-8", null);
                progressDialog.dismiss();
            }
        }, new DialogDismissCallback(this, progressDialog));
        AppController.getInstance().addToRequestQueue(request);
        return view;
    }
}
