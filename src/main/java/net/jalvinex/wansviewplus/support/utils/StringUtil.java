package net.jalvinex.wansviewplus.support.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Rich text: a text with one part of it coloured (and optionally clickable).
 */
public class StringUtil {

    /** text with the first occurrence of part drawn in color; part may be any value. */
    public static SpannableString formatRichText(String text, Object part, int color) {
        SpannableString s = new SpannableString(text);
        String p = String.valueOf(part);
        int start = text.indexOf(p);
        if (start >= 0 && p.length() > 0) {
            s.setSpan(new ForegroundColorSpan(color), start, start + p.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /** As formatRichText, and the coloured part also answers clicks through span. */
    public static SpannableString formatRichTextClick(String text, String part, int color, ClickableSpan span) {
        SpannableString s = formatRichText(text, part, color);
        int start = text.indexOf(part);
        if (start >= 0 && part.length() > 0) {
            s.setSpan(span, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
}
