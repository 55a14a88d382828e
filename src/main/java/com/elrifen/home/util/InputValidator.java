/*
 * Checks of what the user typed: an e-mail address, a phone number (digits only, Arabic-Indic
 * digits counted as digits), a password, and non-blank text.
 */
package com.elrifen.home.util;

import android.text.TextUtils;
import android.util.Patterns;

public final class InputValidator {
    private InputValidator() {
    }

    public static boolean isValidEmail(CharSequence text) {
        return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text.toString().trim()).matches();
    }

    public static boolean isEmail(CharSequence text) {
        return isValidEmail(text);
    }

    /** 5 to 15 digits. */
    public static boolean isValidPhone(CharSequence text) {
        return !TextUtils.isEmpty(text)
                && MiscUtils.convertArabicDigits(text.toString().trim()).matches("[0-9]{5,15}");
    }

    public static boolean isPhone(CharSequence text) {
        return isValidPhone(text);
    }

    /** 6 to 20 characters without spaces. */
    public static boolean isValidPassword(CharSequence text) {
        return text != null && text.toString().matches("\\S{6,20}");
    }

    /** Text with something other than white space. */
    public static boolean isValid(CharSequence text) {
        return text != null && text.toString().trim().length() > 0;
    }
}
