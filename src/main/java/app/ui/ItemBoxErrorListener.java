package app.ui;

import c.a.d.u;
import c.g.b.d.g0.i_2;

public class ItemBoxErrorListener implements c.a.d.q.a_2 {
    public ItemBoxErrorListener(ItemBoxFragment itemBoxFragment) {

    }

    @Override
    public void a(u volleyError) {
        // ログ用にこのメソッド名を取得するためのローカルクラス
        class ErrorLogMarker {
        }

        c.a.c.a.a_2.x(volleyError, ErrorLogTag.class.getEnclosingClass().getName(), ErrorLogMarker.class.getEnclosingMethod().getName(), i_2.Y(volleyError));
    }

    // ログ用にこのクラス名を取得するための入れ子クラス
    public static class ErrorLogTag {
    }
}
