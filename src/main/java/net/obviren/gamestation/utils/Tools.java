/*
 * Static helpers with no instances. Only the file helpers share state: readFile and writeFile
 * build paths from the context kept by init. Calling them before init throws NullPointerException
 * inside file. Every other method works on its arguments alone.
 */
package net.obviren.gamestation.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The app's "Tools": messages, logging, locale, text and number rules, and the private user.bin file.
 */
public class Tools {
    /**
     * Kept as the application context, so it outlives any single screen.
     */
    private static Context context;

    // Keeps the application context that readFile and writeFile use (AppController.onCreate, OneSplashActivity.onCreate).
    public static void init(Context context) {
        Tools.context = context.getApplicationContext();
    }

    // Start-up setting of OneSplashActivity; no caller shows an effect of it.
    public static void K0(int value) {
    }

    // The root cause as "Name: message", else the HTTP status of the answer, else the message (none: a timeout).
    public static String getErrorMessage(VolleyError error) {
        // Walks the cause chain to its deepest throwable. An error wrapping an IOException with
        // message "reset" gives "IOException: reset". With no cause and a 404 response, it gives
        // "HTTP 404". With neither, it gives the error's message, or "TimeoutError" when that
        // message is null.
        Throwable root = error;
        while (root.getCause() != null) {
            root = root.getCause();
        }
        if (root != error) {
            return root.getClass().getSimpleName() + ": " + root.getMessage();
        }
        if (error.networkResponse != null) {
            return "HTTP " + error.networkResponse.statusCode;
        }
        return error.getMessage() != null ? error.getMessage() : "TimeoutError";
    }

    /**
     * Passing the throwable lets Log print its full stack trace after the message.
     */
    public static void logException(String className, String methodName, String message, Throwable e) {
        Log.e(className, methodName + ": " + message, e);
    }

    public static void logError(String className, String methodName, String message, String stackText) {
        Log.e(className, methodName + ": " + message + " " + stackText);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    public static void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public static void showAlertDialog(Context context, String message, boolean cancelable, String title, String buttonText, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(buttonText, listener).show();
    }

    /**
     * Returns a boxed Integer. Null, "12a" or a number out of int range all raise
     * NumberFormatException and give defaultValue.
     */
    public static Integer parseInteger(String text, int defaultValue) {
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    // Width of a text in half-width columns: East Asian wide and full-width characters count 2.
    public static int getDisplayWidth(String text) {
        int width = 0;
        // Counts code points, not chars, so a surrogate pair adds one column or two, not two
        // separate ones. For example, "a" plus U+AC00 gives 1 + 2 = 3, and anything below 0x1100
        // counts 1.
        for (int c : text.codePoints().toArray()) {
            width += c >= 0x1100 && (c <= 0x115F || (c >= 0x2E80 && c <= 0xA4CF)
                    || (c >= 0xAC00 && c <= 0xD7A3) || (c >= 0xF900 && c <= 0xFAFF) || (c >= 0xFE30 && c <= 0xFE4F)
                    || (c >= 0xFF00 && c <= 0xFF60) || (c >= 0xFFE0 && c <= 0xFFE6) || c >= 0x20000) ? 2 : 1;
        }
        return width;
    }

    // The device's own language, whatever locale the app has applied since.
    public static String getDeviceLanguage() {
        return Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage();
    }

    public static void applyLocale(Context context, String languageCode) {
        // Locale.setDefault changes the default locale for the whole process, not just this
        // context.
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // Works on a copy of the configuration, then applies it to this context's resources only.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which counts as unavailable.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // A server time (app.ApiConstants.DATE_FORMAT) in GMT.
    public static Date parseGmtDate(String gmt) throws ParseException {
        // A new formatter is made on each call, so none is shared between threads. Locale.US keeps
        // parsing independent of the app's locale.
        SimpleDateFormat format = new SimpleDateFormat(app.ApiConstants.DATE_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.parse(gmt);
    }

    private static File file(String fileName, boolean internal) {
        // internal picks the app's private files directory; otherwise it uses the app's external
        // files directory.
        return new File(internal ? context.getFilesDir() : context.getExternalFilesDir(null), fileName);
    }

    // The file's text, or "" when there is none.
    public static String readFile(String fileName, boolean internal) {
        File file = file(fileName, internal);
        // The buffer is sized from the file length. A missing file has length 0, but opening it
        // throws FileNotFoundException, so the result is "".
        byte[] data = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(data);
            return new String(data, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static void writeFile(String fileName, String content, boolean append, boolean internal) {
        // append false replaces the file's content. A failure is only logged, so the caller cannot
        // tell the write was lost.
        try (FileOutputStream out = new FileOutputStream(file(fileName, internal), append)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            logException("Tools", "writeFile", e.getMessage(), e);
        }
    }

    // Drops the images of a view and its children, so that a recycled row or a closed screen holds none.
    public static void clearImage(View view) {
        // Recurses depth-first through every descendant; an ImageView is cleared and not searched
        // further.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clearImage(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    // The avatar cut to a circle.
    public static Bitmap cropToCircle(Bitmap bitmap) {
        // Uses the smaller side, and the shader starts at the bitmap's top-left. A 300 by 200
        // bitmap gives a 200 by 200 circle of radius 100 cut from its left 200 columns, with
        // transparent corners.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap round = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(round).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return round;
    }

    // The bitmap scaled to fit maxSize pixels, as a Base64 JPEG.
    public static String encodeBase64(Bitmap bitmap, int maxSize) {
        // The scale is capped at 1, so images are only shrunk. 1000 by 500 with maxSize 400 gives
        // scale 0.4 and 400 by 200, while 200 by 100 stays 200 by 100. Math.max keeps each side at
        // least 1 pixel.
        float scale = Math.min(1f, (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // JPEG quality 90; NO_WRAP keeps the Base64 text on one line.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    // The value left-padded with the template's characters to the template's length.
    public static String padWithTemplate(String value, String template) {
        // "42" with template "00000" gives "000" + "42" = "00042". A value as long as the template
        // or longer is returned unchanged.
        return value.length() < template.length() ? template.substring(value.length()) + value : value;
    }
}
