/*
 * Web view for MRAID content that keeps the page informed of its state and geometry. setState
 * stores the state and sends it to the page, and setVisibility and loadContent both call it. On
 * each draw, updatePositions reports the max and screen sizes when the context is an Activity. It
 * sends default and current positions in dp only when they change. Nothing is reported while the
 * state is LOADING. All calls to the page go through invokeJs, which does nothing until content is
 * loaded. Console output from the page is forwarded to the ResultReceiver.
 */
package ad.video.overlay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.Display;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import ads.sdk.core.internal.util.AdLog;
import sdk.ads.core.internal.web.bridge.JsCommand;
import sdk.ads.core.internal.web.bridge.MraidJsInterface;

import java.util.Locale;
import java.util.concurrent.BlockingQueue;

@SuppressLint("ViewConstructor")
public class MraidWebView extends BaseAdWebView {

    /**
     * Gets each page console message as result code 0, with its level and text in the bundle.
     */
    public ResultReceiver resultReceiver;
    /**
     * The last positions sent to the page, in dp. They stay null until the first report, and
     * matches is false for null, so the first non-LOADING draw always sends both.
     */
    public Position defaultPosition;
    public Position currentPosition;
    public MraidState state;

    public MraidWebView(Context context, BlockingQueue<JsCommand> jsQueue, ResultReceiver listener) {
        super(context, jsQueue, JsCommand.WebViewType.MRAID);
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Bundle bundle = new Bundle();
                bundle.putString("console_message_level", consoleMessage.messageLevel().toString());
                bundle.putString("LOGGING", consoleMessage.message());
                // The receiver must be non-null before any console message arrives; it is assigned
                // in the constructor.
                resultReceiver.send(0, bundle);

                AdLog.debug(consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        };
        // Starts in LOADING so onDraw sends nothing until a later setState or setVisibility moves
        // the state on.
        this.state = MraidState.LOADING;
        this.resultReceiver = listener;
        setWebChromeClient(webChromeClient);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void configureWebView() {
        getSettings().setJavaScriptEnabled(true);
        // File access and autoplay without a user gesture let local assets and media in the page
        // load and play unprompted.
        getSettings().setAllowFileAccess(true);
        getSettings().setMediaPlaybackRequiresUserGesture(false);
    }

    @Override
    public void loadContent(String content) {
        // Each new load returns to LOADING, so position reporting pauses until the state is
        // changed again.
        setState(MraidState.LOADING);
        super.loadContent(content);
    }

    public void updatePositions(Context context) {
        // Do nothing while the state is LOADING
        if (MraidState.LOADING == state) {
            return;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point windowSize = new Point();
            // getSize gives the app's usable window area, while getRealSize below includes system
            // decorations, so the two notifications can differ.
            display.getSize(windowSize);

            invokeJs(new StringBuilder("notifyMaxSize(")
                    .append(AdLog.pxToDp(windowSize.x, activity))
                    .append(",")
                    .append(AdLog.pxToDp(windowSize.y, activity))
                    .append(")").toString());

            Display realDisplay = activity.getWindowManager().getDefaultDisplay();
            Point realWindowSize = new Point(0, 0);
            realDisplay.getRealSize(realWindowSize);
            invokeJs(new StringBuilder("notifyScreenSize(")
                    .append(AdLog.pxToDp(realWindowSize.x, activity))
                    .append(",")
                    .append(AdLog.pxToDp(realWindowSize.y, activity))
                    .append(")").toString());
        }

        // Bounds come from getX, getY, getWidth and getHeight, converted to dp by Position.
        Position position = new Position(getContext(), getX(), getY(), getWidth(), getHeight());
        boolean matches = position.matches(defaultPosition);
        // The page hears of a move or resize only when at least one dp value differs from what it
        // last received.
        if (!matches && MraidState.LOADING != state) {
            defaultPosition = position;
            invokeJs(new StringBuilder("notifyDefaultPosition(")
                    .append(defaultPosition.x).append(",")
                    .append(defaultPosition.y).append(",")
                    .append(defaultPosition.width).append(",")
                    .append(defaultPosition.height).append(")").toString());
        }

        position = new Position(getContext(), getX(), getY(), getWidth(), getHeight());
        matches = position.matches(currentPosition);
        if (!matches && MraidState.LOADING != state) {
            currentPosition = position;
            invokeJs(new StringBuilder("notifyCurrentPosition(")
                    .append(currentPosition.x).append(",")
                    .append(currentPosition.y).append(",")
                    .append(currentPosition.width).append(",")
                    .append(currentPosition.height).append(")").toString());
            // The size event follows the current position, carrying only width and height.
            invokeJs(new StringBuilder("notifySizeChangeEvent(")
                    .append(currentPosition.width).append(",").append(currentPosition.height).append(")").toString());
        }
    }

    public void invokeJs(String command) {
        // Commands are dropped while loadedContent is empty; otherwise they are run against the
        // page's bridge object with no result callback.
        if (!TextUtils.isEmpty(loadedContent)) {
            AdLog.debug("Invoke: " + command);
            evaluateJavascript("nendsdkmraid." + command, null);
        }
    }

    public MraidState getState() {
        return state;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Calling it on every draw reports layout changes on the next frame, while the equality
        // checks keep unchanged values from being sent again.
        updatePositions(getContext());
    }

    @Override
    @SuppressLint("AddJavascriptInterface")
    public void setJavascriptInterface(BlockingQueue<JsCommand> jsQueue) {
        addJavascriptInterface(new MraidJsInterface(jsQueue, "c"), "nendSDK");
    }

    /**
     * Example: DEFAULT becomes the call notifyState('default'); Locale.ROOT keeps the lowercase
     * form independent of the device locale.
     */
    public void setState(MraidState newState) {
        state = newState;
        invokeJs(new StringBuilder("notifyState('").append(state.toString().toLowerCase(Locale.ROOT)).append("')").toString());
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        boolean isVisible = VISIBLE == getVisibility();
        MraidState newValue = isVisible ? MraidState.DEFAULT : MraidState.HIDDEN;
        setState(newValue);
    }

    /**
     * Bounds in dp: each float pixel value is truncated to int before AdLog.pxToDp converts it, so
     * 10.7 px is converted as 10.
     */
    public static final class Position {

        public int x;
        public int y;
        public int width;
        public int height;

        public Position(Context context, float x, float y, float width, float height) {
            this.x = AdLog.pxToDp((int) x, context);
            this.y = AdLog.pxToDp((int) y, context);
            this.width = AdLog.pxToDp((int) width, context);
            this.height = AdLog.pxToDp((int) height, context);
        }

        public boolean matches(Position position) {
            return position != null && this.x == position.x && this.y == position.y && this.width == position.width
                    && this.height == position.height;
        }
    }

    /**
     * Lowercase names of these values are sent to the page; only LOADING stops position reporting.
     */
    public enum MraidState {
        HIDDEN,
        LOADING,
        DEFAULT,
        EXPANDED,
        RESIZED
    }
}
