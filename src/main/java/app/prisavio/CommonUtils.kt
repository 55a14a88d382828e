// AndroidDispatcherFactory is internal to kotlinx-coroutines-android.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.prisavio

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import account.AccountManager
import app.netconfig.HttpClients
import app.ui.view.AppHelper
import com.elrifen.home.core.net.okgo.request.base.Request
import com.alibaba.sdk.android.error.ErrorCode
import com.alibaba.sdk.android.error.ErrorDefine
import com.alibaba.sdk.android.httpdns.log.HttpDnsLog
import com.huawei.secure.android.common.ssl.util.e_2
import java.util.ServiceConfigurationError
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.android.AndroidDispatcherFactory
import kotlinx.coroutines.internal.MainDispatcherFactory
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.utils.file.FileIO
import org.bouncycastle.asn1.ASN1EncodableVector
import org.bouncycastle.asn1.DERSequence

object CommonUtils {
    fun fail(value: Any?, start: Int, end: Int, count: Int) {
        throw NullPointerException()
    }

    fun logMessage(tag: String, message: String) {
        // Joins tag and message with no separator, so a tag meant to be read apart from the
        // message needs its own trailing delimiter.
        HttpDnsLog.c(StringBuilder(tag).append(message).toString())
    }

    fun appendAll(builder: StringBuilder, first: String, second: String, third: String) {
        builder.append(first)
        builder.append(second)
        builder.append(third)
    }

    /**
     * Cuts endTrim characters off the end and starts at startIndex, e.g. "abcdef" with endTrim 2
     * and startIndex 1 gives "bcd"; bounds outside the text throw StringIndexOutOfBoundsException.
     */
    @JvmStatic
    fun substringTrimmed(text: String, endTrim: Int, startIndex: Int): String =
        text.substring(startIndex, text.length - endTrim)

    fun sumOf(first: Int, second: Int, third: Int, fourth: Int): Int =
        first + second + third + fourth

    // A null text counts as "null".
    fun lengthPlus(text: String?, offset: Int): Int =
        text.toString().length + offset

    /**
     * Int arithmetic wraps on overflow, e.g. "a" (hash 97) with seed 3 and factor 2 gives 200.
     */
    fun hashMix(text: String, seed: Int, factor: Int): Int =
        (text.hashCode() + seed) * factor

    /**
     * The substring is computed only for its bounds check: an out-of-range start or end throws
     * before the sum is returned, and message is not read.
     */
    fun checkSubstringAndSum(text: String, start: Int, end: Int, message: String, first: Int, second: Int): Int {
        text.substring(start, end)
        return first + second
    }

    /**
     * Long arithmetic wraps on overflow; for example a=2, b=3, c=1, d=4, e=5 gives (6+1)*4+5 = 33.
     */
    fun hashLongs(a: Long, b: Long, c: Long, d: Long, e: Long): Long =
        (a * b + c) * d + e

    /**
     * The transaction is started on manager; owner plays no part in the result.
     */
    @JvmStatic
    fun newTransaction(owner: FragmentManager, manager: FragmentManager): FragmentTransaction =
        manager.beginTransaction()

    /**
     * Builds a POST request for path and tags it with unit; appHelper is not read.
     */
    fun buildRequest(appHelper: AppHelper, path: String, boolean: Boolean, unit: DeviceApiUnit): Request<*, *> =
        HttpClients.newPostRequest<Any>(path, boolean).tag(unit)

    fun buildSdkError(define: ErrorDefine, type: String, message: String, solution: String): ErrorCode =
        define.defineSdkError(type).msg(message).solution(solution).build()

    /**
     * The index is size plus offset, so offset is expected to be negative: with 5 items, offset -1
     * gives the last item and -2 gives index 3; zero or a positive offset throws
     * IndexOutOfBoundsException.
     */
    @JvmStatic
    fun <T> getFromEnd(list: List<T>, offset: Int): T =
        list[list.size + offset]

    @JvmStatic
    fun appendContext(context: Context, builder: StringBuilder, suffix: String): String {
        // Appends the context's toString() form, not any string resource it holds.
        builder.append(context)
        builder.append(suffix)
        return builder.toString()
    }

    /**
     * Offset is added to the length, so a negative offset trims the tail, e.g. "abcdef" with
     * offset -1 and startIndex 2 gives "cde".
     */
    fun substringTail(text: String, offset: Int, startIndex: Int): String =
        text.substring(startIndex, text.length + offset)

    fun concatWithInt(text: String, number: Int, suffix: String): String =
        StringBuilder(text).append(number).append(suffix).toString()

    fun concatLong(text: String, value: Long): String =
        StringBuilder(text).append(value).toString()

    fun concatException(text: String, e: Exception): String =
        StringBuilder(text).append(e).toString()

    fun concat3(first: String, second: String, third: String): String =
        first + second + third

    fun concat5(a: String, b: String, c: String, d: String, e: String): String =
        StringBuilder(a).append(b).append(c).append(d).append(e).toString()

    fun appendObject(builder: StringBuilder, value: Any?, suffix: String): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    /**
     * The directory is looked up by the decrypted username of the current account.
     */
    @JvmStatic
    fun getImageDirectory(fileIo: FileIO): String? =
        fileIo.getImageFileDirectory(AccountManager.getInstance().getDecryptedUsername())

    /**
     * Capacity only sizes the initial buffer; the builder still grows past it.
     */
    fun newBuilder(capacity: Int, text: String): StringBuilder =
        StringBuilder(capacity).append(text)

    fun newBuilderWith(text: String, number: Int, suffix: String): StringBuilder =
        StringBuilder(text).append(number).append(suffix)

    // Supplies the Android main dispatcher factory directly instead of through ServiceLoader.
    @OptIn(InternalCoroutinesApi::class)
    fun loadMainDispatchers(): Iterator<MainDispatcherFactory> {
        // The iterator yields exactly one factory. Any Throwable raised while building it is
        // rethrown as ServiceConfigurationError, which is the error ServiceLoader iteration
        // reports.
        try {
            return listOf(AndroidDispatcherFactory())
                .iterator()
        } catch (e: Throwable) {
            throw ServiceConfigurationError(
                e.message,
                e
            )
        }
    }

    @JvmStatic
    fun findCamera(id: String): Camera? =
        MainApplication.getApplication().getDeviceCache().get(id)

    /**
     * The elements of vector are wrapped into one DER SEQUENCE and appended to vector1. A new
     * empty vector is returned rather than either argument.
     */
    fun addSequence(vector: ASN1EncodableVector, vector1: ASN1EncodableVector): ASN1EncodableVector {
        vector1.add(DERSequence(vector))
        return ASN1EncodableVector()
    }

    fun logElapsed(startTime: Long, builder: StringBuilder, suffix: String, tag: String) {
        // Appends milliseconds since startTime, e.g. start 1000 and now 1250 gives "250", then the
        // suffix, before logging under tag.
        builder.append(System.currentTimeMillis() - startTime)
        builder.append(suffix)
        e_2.a(tag, builder.toString())
    }

    /**
     * Carries one string extra under key; the activity is started from the given context.
     */
    @JvmStatic
    fun startActivityWithExtra(context: Context, c: Class<*>, key: String, value: String) {
        val intent = Intent(context, c)
        intent.putExtra(key, value)
        context.startActivity(intent)
    }
}
