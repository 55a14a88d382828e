/*
 * Stores and loads the SSLConfig pinning list as encrypted JSON under the "sec-network" preference
 * key. saveSslConfigs serializes and encrypts the list, and loadSslConfigs reverses this and then
 * drops expired entries, so callers only get configs whose expire time is still ahead.
 */
package com.elrifen.home.util

import android.content.Context
import android.text.TextUtils
import appinfo.LocalInfoHolder
import com.elrifen.home.model.SSLConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

object PinnerUtils {
    const val DEFAULT_VALUE = 0x0000

    @JvmStatic
    fun loadSslConfigs(): List<SSLConfig>? {
        // Any failure on the way (missing value, empty decryption, bad JSON) is caught and yields
        // an empty list instead of an error.
        val pinners: MutableList<SSLConfig>? = try {
            val encStr = SharedPrefs.get("sec-network", "")
            if (TextUtils.isEmpty(encStr)) {
                throw Exception(MiscUtils.formatWithLocale("Missing value of \"%s\"!", "sec-network"))
            }

            var jsonText = MiscUtils.decryptText(encStr!!)
            if (TextUtils.isEmpty(jsonText)) {
                throw Exception(MiscUtils.formatWithLocale("Decrypt failed for value of \"%s\"!", "sec-network"))
            }

            jsonText = jsonText.replace("\\u003d", "=").trim { it <= ' ' }

            Gson().fromJson<MutableList<SSLConfig>>(jsonText, object : TypeToken<MutableList<SSLConfig>>() {}.type)
        } catch (ex: Exception) {
            ArrayList()
        }

        if (pinners != null && pinners.size != DEFAULT_VALUE) {
            val now = System.currentTimeMillis()
            MiscUtils.formatWithLocale("Current now is %s", MiscUtils.formatTime(now))

            val tickNow = now / 1000
            val iterator = pinners.iterator()
            while (iterator.hasNext()) {
                val pinner = iterator.next()
                val expire = pinner.expire
                // expire is in seconds, so it is compared with the time in whole seconds; e.g. now
                // 1700000000900 ms gives tickNow 1700000000, and an entry with expire 1700000000
                // is removed.
                val expired = expire <= tickNow

                MiscUtils.formatWithLocale(
                        "| Pinner \"%s\" will expire at %s [%s]",
                        pinner.domain,
                        MiscUtils.formatTime(expire * 1000),
                        if (expired) "EXPIRED" else "PASS"
                )

                if (expired) {
                    iterator.remove()
                }
            }

            MiscUtils.formatWithLocale("Now we have %d valid pinners", pinners.size)
        }

        return pinners
    }

    @JvmStatic
    fun saveSslConfigs(pinners: List<SSLConfig>) {
        try {
            if (SharedPrefs.defaultPrefs == null) {
                SharedPrefs.defaultPrefs = LocalInfoHolder.context.getSharedPreferences("alfred-common", Context.MODE_PRIVATE)
            }
            // The old value is removed first, so a failed serialize or encrypt below leaves no
            // stale list behind.
            SharedPrefs.defaultPrefs!!.edit().remove("sec-network").apply()

            val gb: GsonBuilder = GsonBuilder().disableHtmlEscaping()
            val jsonText = gb.create().toJson(pinners)
            SharedPrefs.put("sec-network", MiscUtils.encryptText(jsonText))
        } catch (ex: Exception) {
            // Just ignore
        }
    }
}
