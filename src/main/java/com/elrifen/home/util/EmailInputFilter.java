/*
 * Android input filter that lets through only characters matched by a single-character pattern,
 * removing the rest from typed or pasted text while keeping its spans.
 */
package com.elrifen.home.util;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Pattern;

public final class EmailInputFilter implements InputFilter {

    /**
     * Matches one character: ASCII letters and digits, two Unicode digit ranges, and a fixed set
     * of symbols.
     */
    public final String pattern = "^[A-Za-z0-9\u0660-\u0669\u06f0-\u06f9@._%+\\-!#$'*/{|}~^`]";

    // Drops every character that does not match the pattern; null keeps the input unchanged.
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        boolean keepOriginal = true;
        StringBuilder sb = new StringBuilder(end - start);
        for (int i = start; i < end; ++i) {
            char c = source.charAt(i);
            if (Pattern.compile(pattern).matcher(String.valueOf(c)).matches()) {
                sb.append(c);
                continue;
            }
            keepOriginal = false;
        }
        if (keepOriginal) {
            return null;
        }
        // Spanned input is wrapped so its spans are copied onto the filtered text.
        if (source instanceof Spanned) {
            SpannableString sp = new SpannableString(sb);
            TextUtils.copySpansFrom((Spanned)source, start, sb.length(), null, sp, 0);
            return sp;
        }
        return sb;
    }
}
