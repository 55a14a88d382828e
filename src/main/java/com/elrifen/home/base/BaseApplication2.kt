/*
 * Application base that exposes a shared main-thread Handler and formatting helpers for long log
 * messages. Its companion also creates a PostEventTask and a PostStickyEventTask when it is first
 * initialized, without keeping a reference to either.
 */
package com.elrifen.home.base

import android.os.Handler
import android.os.Looper
import com.elrifen.home.util.MiscUtils
import net.jalvinex.wansviewplus.main.application.MainApplication

abstract class BaseApplication2 : MainApplication() {

    companion object {

        @JvmField
        val mainHandler = Handler(Looper.getMainLooper())

        init {
            PostEventTask()
            PostStickyEventTask()
        }

        @JvmStatic
        fun logLong(longMessage: String) {
            val length = longMessage.length

            var startIndex = 0
            // Example: a 7000-character message is cut at 0–3072 and 3072–6144, then the tail
            // 6144–7000; a message of 3072 characters or fewer skips the loop.
            var endIndex = 3072
            // walks the message in chunks of 3072 characters
            while (endIndex < length) {

                longMessage.substring(startIndex, endIndex)

                startIndex = endIndex
                endIndex += 3072
            }

            longMessage.substring(startIndex, length)
        }

        @JvmStatic
        fun logFormat(msg: String, vararg args: Any?) {
            MiscUtils.formatWithLocale(msg, *args).also {

                logLong(it)
            }
        }
    }
}
