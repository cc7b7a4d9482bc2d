package app.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import net.obviren.gamestation.R;
import net.obviren.gamestation.utils.AppController;

/**
 * A titled web page (arguments "title", "sub_title", "url"), fetched while a progress dialog is up.
 */
public class WebViewFragment extends b.o.d.m {
    public WebView webView;

    @Override
    public View l0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        final String url = q_2.getString("url");
        d().setTitle(q_2.getString("title"));
        ((TextView) view.findViewById(R.id.txvWebViewSubTitle)).setText(q_2.getString("sub_title"));
        webView = view.findViewById(R.id.wvPage);
        final ProgressDialog progressDialog = ProgressDialog.show(d(), null, R(R.string.txt_please_wait));
        StringRequest request = new StringRequest(0, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String page) {
                webView.loadDataWithBaseURL(url, page, "text/html", "UTF-8", null);
                progressDialog.dismiss();
            }
        }, new DialogDismissCallback(this, progressDialog));
        AppController.getInstance().addToRequestQueue(request);
        return view;
    }
}
