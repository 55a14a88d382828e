/*
 * Resolves the app's language from two stored preferences, the user's choice under LANGUAGE and a
 * captured device language under LANGUAGE_SYSTEM, both in the APP store with zh_CN as default.
 * saveSystemLanguage must run before getLocale(auto) can reflect the real device language.
 * createLocalizedContext applies a chosen Locale to resources.
 */
package com.elrifen.home.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;

import com.elrifen.home.model.LanguageSupport;
import com.elrifen.home.model.LocalInfo;

import java.util.Locale;

import appinfo.LocalInfoHolder;

public final class LanguageUtils {

    /**
     * In auto mode the code comes from LocalInfoHolder's locale. "en" gives en_US and the legacy
     * "in" code gives "id". Chinese gives zh_HK for TW or HK, so zh_TW gives "zh_HK", and zh_CN
     * otherwise. Another supported language gives its bare code, and anything else falls back to
     * zh_CN. Outside auto mode, en still maps to en_US.
     */
    public static String getLanguageCode() {
        LocalInfo localInfo = LocalInfoHolder.localInfo;
        boolean isAuto = getAppLanguage() == LanguageSupport.auto;
        if (isAuto) {
            if (TextUtils.equals(localInfo.locale.getLanguage(), "en")) {
                return "en_US";
            } else if (TextUtils.equals(localInfo.locale.getLanguage(), "in")) {
                return "id";
            } else if (TextUtils.equals(localInfo.locale.getLanguage(), "zh")) {
                boolean tw = TextUtils.equals(localInfo.locale.getCountry(), "TW");
                boolean hk = TextUtils.equals(localInfo.locale.getCountry(), "HK");
                LanguageSupport language = tw || hk ? LanguageSupport.zh_HK : LanguageSupport.zh_CN;
                return language.name();
            } else {
                if (LanguageSupport.isSupport(localInfo.locale.getLanguage(), localInfo.locale.getCountry())) {
                    return localInfo.locale.getLanguage();
                } else {
                    return LanguageSupport.zh_CN.name();
                }
            }
        } else {
            LanguageSupport language = getAppLanguage();
            if (language == LanguageSupport.en) return "en_US";
            return language.name();
        }
    }

    /**
     * Auto resolves to the saved system language, falling back to zh_CN if that name is not a
     * valid constant. The default branch builds a language-only locale from the enum name, so en
     * gives Locale("en").
     */
    public static Locale getLocale(LanguageSupport language) {
        if (language == LanguageSupport.auto) {
            language = getSystemLanguage();
            if (language == null) language = LanguageSupport.zh_CN;
        }

        switch (language) {
            case zh_CN:
                return Locale.SIMPLIFIED_CHINESE;
            case zh_HK:
                return new Locale("zh", "HK");
            default:
                return new Locale(language.name());
        }
    }

    public static LanguageSupport getAppLanguage() {
        // An unrecognised stored name makes valueOf throw IllegalArgumentException, unlike
        // getSystemLanguage, which returns null.
        String name = SharedPrefs.getFrom("APP", "LANGUAGE", LanguageSupport.zh_CN.name());
        return LanguageSupport.valueOf(name);
    }

    public static LanguageSupport getSystemLanguage() {
        try {
            String name = SharedPrefs.getFrom("APP", "LANGUAGE_SYSTEM", LanguageSupport.zh_CN.name());
            return LanguageSupport.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Supported Chinese locales split into zh_HK or zh_CN by country. Other supported locales map
     * by their language code as the enum name. Unsupported ones become zh_CN unless the code is
     * "in", which maps to id.
     */
    public static void saveSystemLanguage() {
        Locale locale = MiscUtils.getDefaultLocale();
        LanguageSupport language;
        if (LanguageSupport.isSupport(locale.getLanguage(), locale.getCountry())) {
            if (TextUtils.equals(locale.getLanguage(), "zh")) {
                boolean tw = TextUtils.equals(locale.getCountry(), "TW");
                boolean hk = TextUtils.equals(locale.getCountry(), "HK");
                language = tw || hk ? LanguageSupport.zh_HK : LanguageSupport.zh_CN;
            } else {
                language = LanguageSupport.valueOf(locale.getLanguage());
            }
        } else {
            language = LanguageSupport.zh_CN;
            if (TextUtils.equals(locale.getLanguage(), "in")) {
                language = LanguageSupport.id;
            }
        }
        MiscUtils.formatWithLocale("Current system language is %s", language);
        SharedPrefs.putTo("APP", "LANGUAGE_SYSTEM", language.name());
    }

    public static Context createLocalizedContext(Context context, Locale locale) {
        Resources res = context.getResources();
        // The copy keeps the live configuration untouched until updateConfiguration applies the
        // new one. The passed context's resources are updated in place as well as returned in a
        // new context.
        Configuration conf = new Configuration(context.getResources().getConfiguration());
        conf.setLocales(new LocaleList(locale));
        res.updateConfiguration(conf, res.getDisplayMetrics());
        return context.createConfigurationContext(conf);
    }
}
