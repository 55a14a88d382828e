package net.jalvinex.wansviewplus.support.tools;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of user input against regular patterns.
 */
public class RegularTool {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isLegalEmailAddress(String text) {
        return !TextUtils.isEmpty(text) && EMAIL.matcher(text).matches();
    }
}
