/*
 * Holds country-selection helpers backed by AppState.countries and the "country-code-selected"
 * preference, plus a plain-text share intent builder and a zip extraction routine. The selected
 * country is kept as Gson JSON; when absent or unreadable it is derived from the device locale's
 * region and saved, so later reads find it. Lookups by dialing code or region scan the country
 * list and fall back to the "CN" entry. unzip checks the charset and the archive, raising each
 * failure as ZipException, before zip4j extracts every entry into the destination folder.
 */
package com.elrifen.home.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import app.state.AppState
import appinfo.LocalInfoHolder
import com.elrifen.home.base.BaseTaskActivity
import com.elrifen.home.model.CountryData
import com.elrifen.home.model.SharedKey
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.philips.home.R
import java.io.File
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException

object CountryUtils {
    /**
     * 获取保存的 Country
     *
     * @return Country
     */
    @JvmStatic
    fun getSelectedCountry(): CountryData {
        // An empty stored string parses to null in Gson, which sends the flow to the locale
        // fallback below.
        val selectedJson = SharedPrefs.get("country-code-selected", "")
        var country: CountryData? = null

        // Load Json From Shared Preference File
        try {
            // Only malformed JSON is caught; it is treated the same as no saved value.
            country = Gson().fromJson<CountryData>(selectedJson, CountryData::class.java)
        } catch (ex: JsonSyntaxException) {
            // Just ignore
        }

        // 获取当前用户使用的 Country 信息
        if (country == null) {
            // e.g. a locale with country "DE" picks the entry whose region is DE, or the CN entry
            // if none matches.
            country = CountryUtils.findCountryByRegion(LocalInfoHolder.localInfo.locale.country)

            // 保存
            CountryUtils.saveSelectedCountry(country)
        }

        return country
    }

    /**
     * 根据手机号码前缀获取 Country 信息
     *
     * @param code 手机号码前缀
     * @return Country 信息
     */
    @JvmStatic
    fun findCountryByCode(code: Int): CountryData {
        val countries = AppState.countries
        // The first entry with a matching code wins, so duplicate codes resolve to the earliest in
        // the list.
        for (country in countries) {
            if (country.code == code) {
                return country
            }
        }

        return findCountryByRegion("CN")
    }

    @JvmStatic
    fun findCountryByRegion(region: String): CountryData {
        val countries = AppState.countries
        for (country in countries) {
            if (country.region.equals(region, ignoreCase = true)) {
                return country
            }
        }

        // The fallback calls back into this method once with "CN"; if that misses too, the first
        // entry of the list is returned.
        if (region.equals("CN", ignoreCase = true)) {
            return countries.first()
        }
        return findCountryByRegion("CN")
    }

    @JvmStatic
    fun saveSelectedCountry(country: CountryData) {
        // Failures are swallowed; a save that does not happen only means the country is derived
        // again on the next read.
        try {
            val gb: GsonBuilder = GsonBuilder().disableHtmlEscaping()
            val jsonText = gb.create().toJson(country)
            SharedPrefs.put("country-code-selected", jsonText)
        } catch (ex: Exception) {
            // Just ignore
        }
    }

    @JvmStatic
    @Deprecated("")
    fun shareKey(context: BaseTaskActivity, sharedKey: SharedKey) {
        // Builds a plain-text ACTION_SEND chooser whose text is the formatted invitation URL from
        // sharedKey, titled with the shared_key_invitation string.
        val msg = context.getText(R.string.shared_key_invitation)
        val sendIntent = Intent()
        sendIntent.setAction(Intent.ACTION_SEND)
        sendIntent.putExtra(Intent.EXTRA_TEXT, MiscUtils.getFormattedString(R.string.shared_key_url_tmpl, MiscUtils.getStringRes(R.string.app_name), sharedKey.url) as CharSequence)
        sendIntent.setAction(Intent.ACTION_SEND)
        sendIntent.removeExtra(Intent.EXTRA_STREAM)

        // The calling package and, below, the calling activity are stored under both the AndroidX
        // and the support-library extra keys, so receivers reading either key find them.
        sendIntent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", context.packageName)
        sendIntent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", context.packageName)
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

        // Unwrap the Activity from the context.
        var activity: Activity? = null
        var currentContext: Context = context
        // Walks the ContextWrapper chain through baseContext until it meets an Activity; if none
        // is found, the activity extras are left out.
        while (currentContext is ContextWrapper) {
            if (currentContext is Activity) {
                activity = currentContext
                break
            }

            currentContext = currentContext.baseContext
        }

        if (activity != null) {
            val callingActivity = activity.componentName
            sendIntent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", callingActivity)
            sendIntent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", callingActivity)
        }

        sendIntent.setType("text/plain")
        // No stream is shared, so any clip data and its read grant are dropped.
        sendIntent.clipData = null
        sendIntent.flags = sendIntent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv()
        context.startActivity(Intent.createChooser(sendIntent, msg))
    }

    @JvmStatic
    fun unzip(srcFile: String?, zipPath: String?) {
        val mZipFile = ZipFile(srcFile)
        // File names are read as UTF-8; zip4j rejects a charset it cannot use.
        mZipFile.charset = Charsets.UTF_8
        // An unreadable archive is reported with a fixed message as invalid or damaged.
        if (!mZipFile.isValidZipFile) {
            throw ZipException("压缩文件不合法，可能已经损坏！")
        }

        // 创建的不是文件夹对象
        val outPath = File(zipPath)
        if ((outPath.isDirectory) and !outPath.exists()) {
            outPath.mkdirs()
        }

        // No password is known, so an encrypted archive throws NullPointerException before any
        // extraction.
        if (mZipFile.isEncrypted) {
            throw NullPointerException()
        }
        // zip4j checks the destination folder (creating it when missing) and extracts every entry.
        mZipFile.extractAll(zipPath)
    }
}
