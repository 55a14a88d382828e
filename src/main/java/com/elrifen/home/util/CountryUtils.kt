/*
 * Holds country-selection helpers backed by AppState.countries and the "country-code-selected"
 * preference, plus a plain-text share intent builder and a zip extraction routine. The selected
 * country is kept as Gson JSON; when absent or unreadable it is derived from the device locale's
 * region and saved, so later reads find it. Lookups by dialing code or region scan the country
 * list and fall back to the "CN" entry. unzip checks the charset, the archive and the destination
 * folder in turn, raising each failure as ZipException, before passing the headers and a progress
 * monitor to the extractor.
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
import java.io.UnsupportedEncodingException
import net.lingala.zip4j.exception.ZipException
import x.b0_2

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
        val selectedJson = SharedPrefs["country-code-selected", ""]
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

        // The fallback calls back into this method, so the list must hold an entry whose region
        // matches "CN" for a miss to return.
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
        b0_2.c(sendIntent)
        context.startActivity(Intent.createChooser(sendIntent, msg))
    }

    @JvmStatic
    fun unzip(srcFile: String?, zipPath: String?) {
        val mZipFile = ga.a_2(srcFile)
        val charsetName = "UTF-8"
        if (!androidx.activity.q_2.h0(charsetName)) {
            throw ZipException("null or empty charset name")
        }
        if (!androidx.activity.q_2.h0(charsetName)) {
            throw ZipException("charset is null or empty, cannot check if it is supported")
        }
        var isSupported = false
        // Decoding a one-byte sample proves the charset is supported; UnsupportedEncodingException
        // leaves isSupported false and ends in the unsupported-charset error, while other
        // exceptions are wrapped directly.
        try {
            java.lang.String("a".toByteArray(), charsetName)
            isSupported = true
        } catch (ex1: UnsupportedEncodingException) {
        } catch (ex: Exception) {
            throw ZipException(ex)
        }
        if (!isSupported) {
            throw ZipException("unsupported charset: $charsetName")
        } else {
            mZipFile.f = charsetName
            // Any exception here is replaced by a fixed ZipException reporting the archive as
            // invalid or damaged.
            try { // Check zipFile
                mZipFile.a()
            } catch (ex: Exception) {
                throw ZipException("压缩文件不合法，可能已经损坏！")
            }

            // 创建的不是文件夹对象
            val outPath = File(zipPath)
            if ((outPath.isDirectory) and !outPath.exists()) {
                outPath.mkdirs()
            }

            // Extract
            if (mZipFile.c == null) {
                mZipFile.a()
                if (mZipFile.c == null) {
                    throw ZipException("Zip Model is null")
                }
            }
            val fileHeaders = mZipFile.c.a?.a as ArrayList<*>?
            if (fileHeaders == null) {
                throw ZipException("invalid zip file")
            }
            // The scan stops at the first header whose m flag is set; d then becomes true and the
            // method throws NullPointerException before any extraction.
            for (item in fileHeaders) {
                val fileHeader = item as la.d_2?
                if (fileHeader != null && fileHeader.m) {
                    mZipFile.d = true
                    break
                }
            }

            if (mZipFile.d) {
                throw NullPointerException()
            } else { // Check Destination Path Directory
                if (!androidx.activity.q_2.h0(zipPath)) {
                    throw ZipException("output path is null or invalid")
                } else {
                    if (!androidx.activity.q_2.h0(zipPath)) {
                        throw ZipException(NullPointerException("output path is null"))
                    } else {
                        val file = File(zipPath)
                        if (file.exists()) {
                            if (!file.isDirectory) {
                                throw ZipException("output folder is not valid")
                            }
                            if (!file.canWrite()) {
                                throw ZipException("no write access to output folder")
                            }
                        } else {
                            // The catch also covers the ZipExceptions thrown inside, so a folder
                            // that ends up not a directory or not writable is reported as "Cannot
                            // create destination folder".
                            try {
                                file.mkdirs()
                                if (!file.isDirectory) {
                                    throw ZipException("output folder is not valid")
                                }
                                if (!file.canWrite()) {
                                    throw ZipException("no write access to destination folder")
                                }
                            } catch (ex: Exception) {
                                throw ZipException("Cannot create destination folder")
                            }
                        }
                        if (mZipFile.c == null) {
                            mZipFile.a()
                        }
                        val checkZip = mZipFile.c
                            ?: throw ZipException("Internal error occurred when extracting zip file")
                        val progressMonitor = mZipFile.e
                        // A monitor state of 1 counts as busy, and the same value is set just
                        // before extraction starts.
                        if (progressMonitor.a == 1) {
                            throw ZipException("invalid operation - Zip4j is in busy state")
                        }
                        val extractor = na.a_2(checkZip)
                        val headers = checkZip.a?.a as ArrayList<*>?
                        if (headers == null) {
                            throw ZipException("invalid central directory in zipModel")
                        } else {
                            // Calculate Total Work
                            var totalWork = 0L
                            // Total work sums, per header, o.a when o exists with b above zero,
                            // else e; e.g. one header with o.b 5 and o.a 100 and another with no o
                            // and e 40 give 140.
                            for (item in headers) {
                                val header = item as la.d_2
                                val localHeader = header.o
                                totalWork += if (localHeader != null && localHeader.b > 0L) {
                                    localHeader.a
                                } else {
                                    header.e
                                }
                            }
                            progressMonitor.b = totalWork
                            progressMonitor.a = 1
                            extractor.b(headers, progressMonitor, zipPath)
                        }
                    }
                }
            }
        }
    }
}
