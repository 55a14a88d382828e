/*
 * Turns OkHttp request and response bodies into strings, mainly so they can be logged and signed.
 * Both functions return "{}" when the message or its body is absent.
 */
package com.elrifen.home.model

import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import java.io.EOFException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

object AlfHttpParser {

    fun bodyToString(request: Request?): String {
        var responseString = "{}"
        if (request != null) {
            val requestBody = request.body()
            if (requestBody != null) {
                // The body is written into a separate okio Buffer and read from there, so the
                // request object itself is left unchanged.
                val buffer = Buffer()
                requestBody.writeTo(buffer)
                val charset = getCharset(requestBody.contentType())
                responseString = buffer.readString(charset)
            }
        }
        return responseString
    }

    @Throws(EOFException::class)
    fun bodyToString(response: Response?): String {
        var responseString = "{}"
        if (response != null) {
            val responseBody = response.body()
            if (responseBody != null) {
                // peekBody reads a copy, so the real response body is still there for the code
                // that consumes it later.
                val contentLength = responseBody.contentLength()
                val newString = response.peekBody(if (contentLength < 0) Long.MAX_VALUE else contentLength).string()
                if (newString != null) {
                    responseString = newString
                }
            }
        }
        return responseString
    }

    /**
     * Uses the charset named in the content type and falls back to UTF-8 when there is no content
     * type or it names no charset.
     */
    private fun getCharset(contentType: MediaType?): Charset {
        var charset: Charset? = null
        if (contentType != null) {
            charset = contentType.charset(StandardCharsets.UTF_8)
            if (charset == null) {
                charset = StandardCharsets.UTF_8
            }
        }
        if (charset == null) {
            charset = StandardCharsets.UTF_8
        }
        return charset
    }
}
