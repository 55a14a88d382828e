package net.jalvinex.wansviewplus.support.tools;

import android.util.Log;

/**
 * The app's log helper: a tag and values go to logcat. A first value holding a format (%s, %d)
 * formats the rest; otherwise the values are joined with spaces.
 */
public class WLog {
    private static final String TAG = "WLog";

    private static String join(Object[] msgs) {
        if (msgs.length > 1 && msgs[0] instanceof String && ((String) msgs[0]).contains("%")) {
            Object[] args = new Object[msgs.length - 1];
            System.arraycopy(msgs, 1, args, 0, args.length);
            return String.format((String) msgs[0], args);
        }
        StringBuilder sb = new StringBuilder();
        for (Object m : msgs) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(m);
        }
        return sb.toString();
    }

    public static void v(Object msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void v(String tag, Object... msgs) {
        Log.v(tag, join(msgs));
    }

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, Object... msgs) {
        Log.d(tag, join(msgs));
    }

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, Object... msgs) {
        Log.i(tag, join(msgs));
    }

    public static void w(Object msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void w(String tag, Object... msgs) {
        Log.w(tag, join(msgs));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object... msgs) {
        Log.e(tag, join(msgs));
    }
}
