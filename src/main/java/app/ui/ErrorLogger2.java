package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import c.g.b.d.g0.i_2;

public class ErrorLogger2 implements Response.ErrorListener {
    public ErrorLogger2(ItemBoxFragment itemBoxFragment) {

    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // ログ用にこのメソッド名を取得するためのローカルクラス
        class ErrorLogMarker {
        }

        c.a.c.a.a_2.x(volleyError, ErrorLogTag.class.getEnclosingClass().getName(), ErrorLogMarker.class.getEnclosingMethod().getName(), i_2.Y(volleyError));
    }

    // ログ用にこのクラス名を取得するための入れ子クラス
    public static class ErrorLogTag {
    }
}
