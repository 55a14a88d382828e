/*
 * Signs outgoing POST requests so the server can check them, as an OkHttp interceptor that
 * rewrites each request before it is sent. Requests matched by the family, device or lock API URL
 * checks, and every non-POST method, pass through unchanged. For the rest, the path and a natively
 * encrypted hex digest of the body form a canonical string, which is signed with a millisecond
 * timestamp. The result goes into an X-UAC-Signature header next to a Bearer Authorization header
 * built from the stored access token.
 */
package com.elrifen.home.core.net.api

import account.AccountManager
import android.text.TextUtils
import android.util.Base64
import androidx.activity.AppUtils
import app.ui.view.AppHelper
import com.elrifen.home.base.BaseTaskObject
import com.elrifen.home.model.AlfHttpParser
import com.elrifen.iot.jni.JNIUtils
import okhttp3.Interceptor
import okhttp3.Response

class SignatureInterceptor : BaseTaskObject() , Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val url = request.url()
        val urlStr = url.url().toString()
        val method = request.method()
        // These three URL checks run first, so a matching request skips signing even when it is a
        // POST.
        if (AppHelper.familyApi.isNodeQuery(urlStr) || AppHelper.deviceApi.isPublicPath(urlStr) || AppHelper.lockApi.isPreloadPath(urlStr)) {
            debug("Skip SDC or UAC request")
        } else if (!method.equals("POST", ignoreCase = true)) {
            debug("Skip method \"$method\"")
        } else {
            val reqBody = AlfHttpParser.bodyToString(request)
            debug("============ Original reqBody print start ============")
            debug(reqBody)
            debug("============ Original reqBody print end ============")

            // The canonical string has three lines: the method, the encoded path and the hex
            // digest of the body, for example "POST\n/a/b\n9f0c...\n".
            val signBody = StringBuilder("POST\n")
            signBody.append("${url.encodedPath()}\n")
                    .append("${encryptBodyToHex(reqBody)}\n")
            debug("============ SignBody print start ============")
            debug("\n%s",signBody.toString())
            debug("============ SignBody print end ============")

            // A single timestamp is used both in the signed string and in the header value, so the
            // server can rebuild exactly the string that was signed.
            val timeStamp = "${System.currentTimeMillis() }"

            // After trimIndent the string is three lines with no leading spaces: the algorithm
            // name, the timestamp and the hex digest of the canonical string.
            val strToSign = """
                HMAC-SHA256
                $timeStamp
                ${encryptBodyToHex(signBody.toString())}
                """.trimIndent()
            debug("StringToSign     : $strToSign")

            val signature: String
            // Verification-code requests use a signing call that takes no key, so they can be
            // signed before anyone has signed in.
            if (urlStr.contains("/v3/verifycode")) {
                val data = JNIUtils.signatureSMS(strToSign.toByteArray())
                signature = String(Base64.encode(data, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))
            } else {
                // The key comes from the most recent sign-in's token and salt; if there is no
                // sign-in, or either value is empty, privateKey stays null and the !! below
                // throws.
                val signedInfo = AccountManager.findRecentSignin()
                var privateKey: String? = null
                if (signedInfo != null) {
                    val signToken = signedInfo.signToken
                    val salt = signedInfo.salt
                    if (!TextUtils.isEmpty(signToken) && !TextUtils.isEmpty(salt)) {
                        privateKey = AppUtils.openWithSalt(signToken, salt)
                    }
                }
                val data = JNIUtils.signature(strToSign.toByteArray(), privateKey!!.toByteArray())
                // URL-safe Base64 with no padding and no line wrap keeps the signature to a single
                // line of header-safe characters.
                signature = String(Base64.encode(data, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))
            }
            debug("Signature        : $signature")

            val accessToken = "Bearer " + AccountManager.getDecryptedAccessToken()
            debug("Authorization    : Bearer <redacted>")

            // With timestamp 123 and signature "abc" the header value is
            // "UAC1-HMAC-SHA256;123;abc".
            val uacSignature = "UAC1-HMAC-SHA256;$timeStamp;$signature"
            debug("X-UAC-Signature  : $uacSignature")

            // header() replaces any value already set under the same name rather than adding a
            // second one.
            request = chain.request().newBuilder()
                    .header("Authorization", accessToken)
                    .header("X-UAC-Signature", uacSignature)
                    .build()
        }
        return chain.proceed(request)
    }

    companion object {

        // Encrypts the body natively and returns the result as lowercase hex
        fun encryptBodyToHex(str: String): String {
            val byteData = str.toByteArray()
            val encryptedBody = JNIUtils.encryptBody(byteData)
            val sb = StringBuilder()
            for (item in encryptedBody) {
                // %02x on a byte gives two lowercase hex digits and treats negatives as unsigned,
                // so 10 becomes "0a" and -1 becomes "ff".
                sb.append("%02x".format(item))
            }
            return sb.toString()
        }
    }
}
