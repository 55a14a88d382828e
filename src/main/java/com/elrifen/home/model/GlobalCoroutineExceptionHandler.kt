/*
 * A coroutine exception handler; its key returns the standard handler key, so a coroutine context
 * that includes it finds it as that context's exception handler.
 */
package com.elrifen.home.model

import java.io.PrintWriter
import java.io.StringWriter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class GlobalCoroutineExceptionHandler(private val tag: String = "debug") : CoroutineExceptionHandler {

    override val key: CoroutineContext.Key<*>
        get() = CoroutineExceptionHandler.Key

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val writer = StringWriter()
        val printWriter = PrintWriter(writer)
        exception.printStackTrace(printWriter)
        printWriter.flush()
        System.err.println("$tag: " + writer.toString())
    }
}
