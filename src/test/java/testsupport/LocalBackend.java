package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.function.BooleanSupplier;

/**
 * LocalBackend.start(): the backend stand-in, once per JVM, on the port of gamestation.backend (surefire picks it).
 * LocalBackend.idleUntil(condition): runs the main looper until condition holds (Volley replies land there); false after 10 s.
 */
public final class LocalBackend {
    private LocalBackend() {
    }

    public static void start() {
        call("start");
    }

    /** A backend setting, e.g. setting_android_maintenance or setting_version_code. */
    public static void setting(String key, String value) {
        call("setting", key, value);
    }

    /** Stops the backend as if the network were down; start() brings up a fresh one. */
    public static void stop() {
        call("stop");
    }

    static void call(String method, String... args) {
        try {
            Class<?>[] types = new Class<?>[args.length];
            java.util.Arrays.fill(types, String.class);
            // the system class loader's copy, so that every Robolectric sandbox shares one server
            ClassLoader.getSystemClassLoader().loadClass("backend.BackendServer").getMethod(method, types).invoke(null, (Object[]) args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }
}
