/*
 * Stores the app's chosen UI language in the "APP" preferences and applies it to a Context's
 * resources. The stored "LANGUAGE" code is the main state: when it is absent, getLanguage derives
 * a code from the system locale and writes it back. A "LANGUAGE_AUTO" flag, true by default, and a
 * "LANGUAGE_SYSTEM" code written by setSystemLanguage decide what checkLanguage applies.
 * updateLanguage turns a code into a Locale in the context's configuration, and changeLanguage
 * also stores the code and hands a LanguageChangedEvent to EventBus.
 */
package net.jalvinex.wansviewplus.support.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.LocaleList;
import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SharedPrefs;
import com.philips.home.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import app.event.LanguageChangedEvent;

import appinfo.LocalInfoHolder;

@Deprecated
public class LanguageUtil {
    public static final String LANGUAGE_AUTO = "auto";
    public static final String LANGUAGE_EN = "en";
    public static final String LANGUAGE_ZH = "zh";
    public static final String LANGUAGE_ZH_HK = "zh_HK";
    public static final String LANGUAGE_DE = "de";
    public static final String LANGUAGE_FR = "fr";
    public static final String LANGUAGE_JA = "ja";
    public static final String LANGUAGE_ES = "es";
    public static final String LANGUAGE_IT = "it";
    /**
     * Filled once by the static block. getLanguage and setSystemLanguage test membership here, so
     * a system language missing from the set falls back to LANGUAGE_DEFAULT. The set is public and
     * mutable.
     */
    public static Set<String> SUPPORT_LANGUAGE = new HashSet<>();
    /**
     * Fallback for unsupported languages and the value the storage getters return when nothing is
     * stored. It is public and not final.
     */
    public static String LANGUAGE_DEFAULT = LANGUAGE_EN;

    static {
        // All codes are bare language tags except zh_HK, which carries a region. checkLanguage
        // compares codes with Locale.getLanguage(), which never contains an underscore.
        String lang = "en,de,fr,it,ja,zh,es,zh_HK";
        SUPPORT_LANGUAGE.addAll(Arrays.asList(lang.split(",")));
    }

    public static boolean isSimplifiedChinese() {
        return LANGUAGE_ZH.equals(getLanguage());
    }

    public static boolean isTraditionalChinese() {
        return LANGUAGE_ZH_HK.equals(getLanguage());
    }

    public static boolean isEnglish() {
        return LANGUAGE_EN.equals(getLanguage());
    }

    public static boolean isGerman() {
        return LANGUAGE_DE.equals(getLanguage());
    }

    public static boolean isFrench() {
        return LANGUAGE_FR.equals(getLanguage());
    }

    public static boolean isJapanese() {
        return LANGUAGE_JA.equals(getLanguage());
    }

    public static boolean isSpanish() {
        return LANGUAGE_ES.equals(getLanguage());
    }

    public static boolean isItalian() {
        return LANGUAGE_IT.equals(getLanguage());
    }

    /**
     * Defaults to true, so the app is in auto mode until setAuto(false) has been stored.
     */
    public static boolean isAuto() {
        return getStorage("LANGUAGE_AUTO", true);
    }

    public static void setAuto(boolean newAuto) {
        setStorage("LANGUAGE_AUTO", newAuto);
    }

    /**
     * In auto mode nothing is applied, which leaves the system locale in effect. Otherwise the
     * first getLanguage call may itself derive a code and persist it.
     */
    public static void initLanguage(Context context) {
        if (isAuto()) {
            trace("initLanguage is auto, skip!!!");
        } else {
            trace("initLanguage %s ...", getLanguage());
            updateLanguage(context, getLanguage());
        }
    }

    public static Locale getCurrentSystemLocale() {
        return LocaleList.getDefault().get(0);
    }

    /**
     * The locale actually in effect for this context's resources, which is what updateLanguage
     * changes.
     */
    public static Locale getCurrentLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /**
     * The configuration changes first, then the code is stored, then the event is sent, so a
     * handler that calls getLanguage already reads the new code. Auto mode is not switched off
     * here.
     */
    public static void changeLanguage(Context context, String language) {
        updateLanguage(context, language);
        setStorageLanguage(language);
        EventBus.getDefault().post(new LanguageChangedEvent());
    }

    public static void checkLanguage(Context context) {
        Locale locale = getCurrentLocale(context);
        String oldLanguage = locale.getLanguage();
        String oldCountry = locale.getCountry();
        String newLanguage = isAuto() ? getStorageSystemLanguage() : getLanguage();

        // Returns early when the resources already use the target language, except when the target
        // is zh and the country is not CN; for example zh-TW is then re-applied as Simplified
        // Chinese. A zh_HK target never equals a Locale's language, so it is always re-applied.
        if (TextUtils.equals(newLanguage, oldLanguage)) {
            if (TextUtils.equals(oldLanguage, LANGUAGE_ZH)) {
                if (TextUtils.equals(newLanguage, LANGUAGE_ZH) && !TextUtils.equals(oldCountry, "CN")) {
                    //nothing to do
                } else {
                    return;
                }
            } else {
                return;
            }
        }

        //correct language
        if (isAuto() && SUPPORT_LANGUAGE.contains(newLanguage)) {
            setStorageLanguage(newLanguage);
        }
        updateLanguage(context, getLanguage());
    }

    private static Configuration updateLanguage(Context context, String language) {
        trace("### updating %s to language %s ...", context.getClass().getSimpleName(), language);

        // The Configuration from getConfiguration is changed in place and then passed to
        // updateConfiguration. An unknown code hits default, so the locale is left as it was but
        // the update still runs. A null code throws at the switch.
        Configuration config = context.getResources().getConfiguration();
        switch (language) {
            case LANGUAGE_EN: {
                LocaleList localeList = new LocaleList(java.util.Locale.US);
                config.setLocales(localeList);
                break;
            }
            case LANGUAGE_ZH: {
                LocaleList localeList = new LocaleList(java.util.Locale.SIMPLIFIED_CHINESE);
                config.setLocales(localeList);
                break;
            }
            case LANGUAGE_ZH_HK: {
                LocaleList localeList = new LocaleList(new java.util.Locale("zh", "HK"));
                config.setLocales(localeList);
                break;
            }
            case LANGUAGE_DE: {
                LocaleList localeList = new LocaleList(java.util.Locale.GERMANY);
                config.setLocales(localeList);
                break;
            }
            case LANGUAGE_FR: {
                LocaleList localeList = new LocaleList(java.util.Locale.FRANCE);
                config.setLocales(localeList);
                break;
            }
            case LANGUAGE_JA: {
                LocaleList localeList = new LocaleList(java.util.Locale.JAPAN);
                config.setLocales(localeList);
                break;
            }
            case LANGUAGE_IT: {
                LocaleList localeList = new LocaleList(java.util.Locale.ITALY);
                config.setLocales(localeList);
                break;
            }
            case LANGUAGE_ES: {
                LocaleList localeList = new LocaleList(new java.util.Locale("es","ES"));
                config.setLocales(localeList);
                break;
            }
            default:
                break;
        }

        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        return config;
    }

    /**
     * A stored code always wins, even after the system locale changes. Otherwise the tests run in
     * order and a later match overrides an earlier one: zh-TW first gives zh, then the HK/TW test
     * replaces it with zh_HK; pt-BR matches nothing and keeps LANGUAGE_DEFAULT.
     */
    public static String getLanguage() {
        if (isStorageContains("LANGUAGE")) {
            return getStorageLanguage();
        }

        Locale locale = getCurrentSystemLocale();
        String newLang = LANGUAGE_DEFAULT;
        if (SUPPORT_LANGUAGE.contains(LANGUAGE_EN) && TextUtils.equals(locale.getLanguage(), LANGUAGE_EN)) {
            newLang = LANGUAGE_EN;
        }

        if (SUPPORT_LANGUAGE.contains(LANGUAGE_ZH) && TextUtils.equals(locale.getLanguage(), LANGUAGE_ZH)) {
            newLang = LANGUAGE_ZH;
        }

        if (SUPPORT_LANGUAGE.contains(LANGUAGE_ZH_HK) && TextUtils.equals(locale.getLanguage(), LANGUAGE_ZH)
                && (TextUtils.equals(locale.getCountry(), "HK") || TextUtils.equals(locale.getCountry(), "TW"))) {
            newLang = LANGUAGE_ZH_HK;
        }

        if (SUPPORT_LANGUAGE.contains(LANGUAGE_DE) && TextUtils.equals(locale.getLanguage(), LANGUAGE_DE)) {
            newLang = LANGUAGE_DE;
        }

        if (SUPPORT_LANGUAGE.contains(LANGUAGE_FR) && TextUtils.equals(locale.getLanguage(), LANGUAGE_FR)) {
            newLang = LANGUAGE_FR;
        }

        if (SUPPORT_LANGUAGE.contains(LANGUAGE_IT) && TextUtils.equals(locale.getLanguage(), LANGUAGE_IT)) {
            newLang = LANGUAGE_IT;
        }

        if (SUPPORT_LANGUAGE.contains(LANGUAGE_JA) && TextUtils.equals(locale.getLanguage(), LANGUAGE_JA)) {
            newLang = LANGUAGE_JA;
        }

        if (SUPPORT_LANGUAGE.contains(LANGUAGE_ES) && TextUtils.equals(locale.getLanguage(), LANGUAGE_ES)) {
            newLang = LANGUAGE_ES;
        }

        // Persisting the derived code fixes it until changeLanguage or checkLanguage stores
        // another one.
        setStorageLanguage(newLang);
        return newLang;
    }

    public static String getSystemLanguage() {
        return getStorageSystemLanguage();
    }

    /**
     * Normalises a language/country pair into one supported code for checkLanguage's auto mode.
     * For example ("de", "AT") gives de, ("zh", "TW") gives zh and then zh_HK, and ("pt", "BR")
     * keeps LANGUAGE_DEFAULT.
     */
    public static void setSystemLanguage(String language, String country) {
        String newLang = LANGUAGE_DEFAULT;
        if (SUPPORT_LANGUAGE.contains(LANGUAGE_EN) && TextUtils.equals(LANGUAGE_EN, language)) {
            newLang = language;
        }

        if (SUPPORT_LANGUAGE.contains(LANGUAGE_ZH) && TextUtils.equals(LANGUAGE_ZH, language)) {
            newLang = language;
        }

        // This test matches only when the caller passes the literal zh_HK as the language. A plain
        // zh reaches zh_HK through the country test below.
        if (SUPPORT_LANGUAGE.contains(LANGUAGE_ZH_HK) && TextUtils.equals(LANGUAGE_ZH_HK, language)) {
            newLang = language;
        }

        if (SUPPORT_LANGUAGE.contains(LANGUAGE_DE) && TextUtils.equals(LANGUAGE_DE, language)) {
            newLang = language;
        }

        if (SUPPORT_LANGUAGE.contains(LANGUAGE_FR) && TextUtils.equals(LANGUAGE_FR, language)) {
            newLang = language;
        }

        if (SUPPORT_LANGUAGE.contains(LANGUAGE_JA) && TextUtils.equals(LANGUAGE_JA, language)) {
            newLang = language;
        }

        if (SUPPORT_LANGUAGE.contains(LANGUAGE_ES) && TextUtils.equals(LANGUAGE_ES, language)) {
            newLang = language;
        }

        if (SUPPORT_LANGUAGE.contains(LANGUAGE_IT) && TextUtils.equals(LANGUAGE_IT, language)) {
            newLang = language;
        }

        // This test does not consult SUPPORT_LANGUAGE, so zh with HK or TW always becomes zh_HK.
        if (TextUtils.equals(language, LANGUAGE_ZH)) {
            if (TextUtils.equals(country, "HK") || TextUtils.equals(country, "TW")) {
                newLang = LANGUAGE_ZH_HK;
            }
        }

        if (newLang == null) {
            newLang = LANGUAGE_DEFAULT;
        }

        trace("### setSystemLanguage(%s, %s) --> %s", language, country, newLang);
        setStorageSystemLanguage(newLang);
    }

    /**
     * Reads the preferences directly because getStorage always supplies a default and cannot tell
     * a missing key from a stored value. LocalInfoHolder.context must be set before this runs.
     */
    private static boolean isStorageContains(String key) {
        SharedPreferences sp = LocalInfoHolder.context.getSharedPreferences("APP", Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * Unchecked cast: T comes from the default's type, so a value of another type stored under the
     * key fails with ClassCastException at the caller.
     */
    private static <T> T getStorage(String key, T defaultValue) {
        T value = (T)SharedPrefs.getFrom("APP", key, defaultValue);
        return value;
    }

    private static void setStorage(String key, Object value) {
        SharedPrefs.putTo("APP", key, value);
    }

    private static String getStorageLanguage() {
        return getStorage("LANGUAGE", LANGUAGE_DEFAULT);
    }

    private static String getStorageSystemLanguage() {
        return getStorage("LANGUAGE_SYSTEM", LANGUAGE_DEFAULT);
    }

    private static void setStorageLanguage(String language) {
        setStorage("LANGUAGE", language);
    }

    private static void setStorageSystemLanguage(String language) {
        setStorage("LANGUAGE_SYSTEM", language);
    }

    /**
     * Only auto, zh, zh_HK and en have labels; any other code leaves common_blank. In non-auto
     * mode, getLanguage may persist a derived code.
     */
    public static String printLanguage() {
        int id = net.jalvinex.wansviewplus.R.string.common_blank;
        if (isAuto()) {
            id = R.string.me_language_auto;
        } else {
            String language = getLanguage();
            switch (language) {
                case LANGUAGE_ZH:
                    id = net.jalvinex.wansviewplus.R.string.me_language_zhs;
                    break;
                case LANGUAGE_ZH_HK:
                    id = net.jalvinex.wansviewplus.R.string.me_language_zht;
                    break;
                case LANGUAGE_EN:
                    id = R.string.me_language_en;
                    break;
            }
        }

        return MiscUtils.getStringRes(id);
    }

    // Traces without format arguments are dropped.
    private static void trace(String message) {
    }

    private static void trace(String format, Object... args) {
        MiscUtils.formatWithLocale(format, args);
    }
}
