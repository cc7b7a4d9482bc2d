package app.ui;

import c.a.d.u;

import net.obviren.gamestation.utils.Tools;
import net.obviren.gamestation.utils.TransactionHelper;

public class ItemBoxErrorListener implements c.a.d.q.a_2 {
    public ItemBoxErrorListener(ItemBoxFragment itemBoxFragment) {

    }

    @Override
    public void a(u volleyError) {
        // ログ用にこのメソッド名を取得するためのローカルクラス
        class ErrorLogMarker {
        }

        TransactionHelper.logError(volleyError, ErrorLogTag.class.getEnclosingClass().getName(), ErrorLogMarker.class.getEnclosingMethod().getName(), Tools.getErrorMessage(volleyError));
    }

    // ログ用にこのクラス名を取得するための入れ子クラス
    public static class ErrorLogTag {
    }
}
