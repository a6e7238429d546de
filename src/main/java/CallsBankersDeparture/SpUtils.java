package CallsBankersDeparture;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;

/**
 * The app's key-value store: settings and small objects (kept as JSON) in one SharedPreferences
 * file.
 */
public final class SpUtils {

    private static final String FILE = "app_settings";

    private SpUtils() {
    }

    /**
     * Binds the store to the application (through blankj's Utils, which it reads the app from).
     * Without it the store finds the app on first use, which must then be on the main thread.
     */
    public static void init(Context context) {
        Utils.init((Application) context.getApplicationContext());
    }

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The boolean under key. */
    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    /** The long under key. */
    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    /** The int under key. */
    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    /** The string under key. */
    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    /** Writes value under key at once; false when the write failed. */
    public static boolean put(String key, boolean value) {
        return prefs().edit().putBoolean(key, value).commit();
    }

    public static boolean put(String key, int value) {
        return prefs().edit().putInt(key, value).commit();
    }

    public static boolean put(String key, long value) {
        return prefs().edit().putLong(key, value).commit();
    }

    public static boolean put(String key, String value) {
        return prefs().edit().putString(key, value).commit();
    }

    /** The object kept under key, or defValue when there is none or it can't be read as cls. */
    public static <T> T getObject(String key, T defValue, Class<T> cls) {
        String json = prefs().getString(key, null);
        if (json == null) {
            return defValue;
        }
        try {
            T value = GsonUtils.fromJson(json, cls);
            return value != null ? value : defValue;
        } catch (RuntimeException e) {
            return defValue;
        }
    }

    /** Keeps value as JSON under key; commit writes it before returning. */
    public static void putObject(String key, Object value, boolean commit) {
        SharedPreferences.Editor editor = prefs().edit().putString(key, GsonUtils.toJson(value));
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /** Removes what is kept under key. */
    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
