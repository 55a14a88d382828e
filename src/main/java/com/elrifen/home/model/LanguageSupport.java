/*
 * The languages the app can be shown in, named by their language codes, plus "auto" to follow
 * the phone.
 */
package com.elrifen.home.model;

import android.text.TextUtils;

import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import java.util.Locale;

public enum LanguageSupport {
    auto(null),
    en(Locale.ENGLISH),
    zh_CN(Locale.SIMPLIFIED_CHINESE),
    zh_HK(new Locale("zh", "HK")),
    id(new Locale("in")),;
    private final Locale locale;

    LanguageSupport(Locale locale) {
        this.locale = locale;
    }

    /**
     * Whether the phone's language (and for Chinese, any country) has a translation.
     */
    public static boolean isSupport(String language, String country) {
        if (TextUtils.equals(language, "zh")) {
            return true;
        }
        for (LanguageSupport e : values()) {
            if (e.locale != null && TextUtils.equals(e.locale.getLanguage(), language)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The language's name in that language, or "follow system" for auto.
     */
    public String print() {
        if (locale == null) {
            return MiscUtils.getStringRes(R.string.language_follow_system);
        }
        return locale.getDisplayName(locale);
    }
}
