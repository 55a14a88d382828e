package com.elrifen.home.base

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.http.response.ApiError
import org.greenrobot.eventbus.EventBus
import com.elrifen.home.business.logger.Logger
import com.elrifen.home.model.FutureException
import com.elrifen.home.model.GlobalCoroutineExceptionHandler
import com.elrifen.home.util.SharedPrefs
import com.elrifen.home.util.formatWithLocale
import com.elrifen.home.util.getStringRes
import app.alfred.ui.NotifyDialogWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Base for objects that run work on coroutines and on the main looper. When a LifecycleOwner is
 * given, every coroutine started through the private runTask or asyncTask is bound to its
 * lifecycleScope; otherwise each call gets its own standalone scope.
 */
abstract class BaseTaskObject constructor(val lifecycleOwner: LifecycleOwner? = null) {

  /**
   * Resolved from the runtime class, so a subclass's log lines and coroutine exception handlers
   * carry the subclass name rather than this base class.
   */
  @JvmField
  protected val TAG = this.javaClass.simpleName

  companion object {
    private const val LINE_MAXLENGTH = 3072

    /**
     * One handler on the main looper is shared by every instance, so all postTask callbacks run on
     * the main thread and removePostTasks clears them for every instance at once.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun futureException(errorCode: Int, message: String?) = FutureException(errorCode, message)

    @JvmStatic
    fun futureException(message: String?) = FutureException(message)

    @JvmStatic
    fun futureException(error: ApiError?) = FutureException(error)

    /**
     * Called directly on the caller's thread, whereas the delayed overload reaches the same
     * EventBus.getDefault().post call later from the main thread.
     */
    @JvmStatic
    fun postEvent(event: Any) {
      EventBus.getDefault().post(event)
    }

    /**
     * Routes through a new EventTask, so the event reaches the same call as the immediate overload, only
     * after the delay and on the main thread.
     */
    @JvmStatic
    fun postEvent(delay: Long, event: Any) {
      postTask(delay, EventTask(), event)
    }

    @JvmStatic
    fun postStickyEvent(event: Any) {
      EventBus.getDefault().postSticky(event)
    }

    @JvmStatic
    fun postStickyEvent(delay: Long, event: Any) {
      postTask(delay, StickyEventTask(), event)
    }

    /**
     * Uses a zero delay, so the task is queued on the main thread right away.
     */
    @JvmStatic
    fun <P> postTask(task: BaseTask<P>, vararg params: P) {
      postTask(0L, task, *params)
    }

    /**
     * Empty params skip setParams, so this call leaves the task's params untouched and queues it
     * as is.
     */
    @JvmStatic
    fun <P> postTask(delay: Long, task: BaseTask<P>, vararg params: P) {
      if (params.isNotEmpty()) {
        task.setParams(*params)
      }
      postTask(delay, task as Runnable)
    }

    @JvmStatic
    fun postTask(task: Runnable) {
      postTask(0L, task)
    }

    /**
     * A positive delay posts after that many milliseconds; zero or a negative value such as -5
     * posts at once to the end of the main queue, so the task still runs later rather than inline.
     */
    @JvmStatic
    fun postTask(delay: Long, task: Runnable) {
      if (delay > 0L) {
        handler.postDelayed(task, delay)
      } else {
        handler.post(task)
      }
    }

    @JvmStatic
    fun removePostTask(task: Runnable) {
      handler.removeCallbacks(task)
    }

    /**
     * Passing null removes every callback and message on the shared handler, including those
     * posted by other instances and by the event helpers.
     */
    @JvmStatic
    fun removePostTasks() {
      handler.removeCallbacksAndMessages(null)
    }

    /**
     * Matches by Runnable identity, so it only finds the exact instance that was posted.
     */
    @JvmStatic
    fun hasPostTask(task: Runnable): Boolean {
      return handler.hasCallbacks(task)
    }

    /**
     * Reads the same key that setKeepConnection writes; false when it was never set.
     */
    @JvmStatic
    fun isKeepConnection(): Boolean = SharedPrefs.get("keep-ble-connection", false) ?: false

    @JvmStatic
    fun setKeepConnection(value: Boolean) {
      SharedPrefs.put("keep-ble-connection", value)
    }
  }

  class EventTask : BaseTask<Any>() {
    /**
     * Only the first param is used, and at least one must be present; postEvent(delay, event)
     * always supplies the event.
     */
    override fun taskRun(vararg params: Any) {
      EventBus.getDefault().post(params[0])
    }
  }

  class StickyEventTask : BaseTask<Any>() {
    override fun taskRun(vararg params: Any) {
      EventBus.getDefault().postSticky(params[0])
    }
  }

  /**
   * A null message is logged as an empty string rather than skipped; each LOG pair sends to a
   * different Logger path under the same TAG.
   */
  open fun LOGCache(message: String?) = Logger.logBuffered(TAG, message ?: "")

  open fun LOGCache(format: String?, vararg objects: Any?) =
    Logger.logBuffered(TAG, format.formatWithLocale(*objects))

  open fun LOGE(message: String?) = Logger.logAndSend(TAG, message ?: "")

  open fun LOGE(format: String?, vararg objects: Any?) =
    Logger.logAndSend(TAG, format.formatWithLocale(*objects))

  open fun LOGI(message: String?) = Logger.logAndSendAlt(TAG, message ?: "")

  open fun LOGI(format: String?, vararg objects: Any?) =
    Logger.logAndSendAlt(TAG, format.formatWithLocale(*objects))

  open fun LOGW(message: String?) = Logger.logAndSendOther(TAG, message ?: "")

  open fun LOGW(format: String?, vararg objects: Any?) =
    Logger.logAndSendOther(TAG, format.formatWithLocale(*objects))

  //
  // Notify Dialog
  //

  fun popMessage(context: Context, stringId: Int) =
    popMessage(context, getStringRes(stringId))

  fun popMessage(context: Context, titleId: Int, messageId: Int) =
    popMessage(context, getStringRes(titleId), getStringRes(messageId))

  /**
   * Posts through runTaskMain so it can be called from any thread; with a lifecycleOwner the
   * dialog never shows if the lifecycle ends before the coroutine runs.
   */
  fun popMessage(context: Context, message: String?) {
    runTaskMain {
      NotifyDialogWrapper(context, message).showDialog()
    }
  }

  fun popMessage(context: Context, title: String?, message: String?) {
    runTaskMain {
      NotifyDialogWrapper(context, title, message).showDialog()
    }
  }

  //
  // Message in Parts
  //

  /** Walks a debug message in parts of at most [LINE_MAXLENGTH] characters. */
  fun debug(messages: String) {
    val length = messages.length
    var start = 0
    var end = LINE_MAXLENGTH
    while (end < length) {
      messages.substring(start, end)
      start = end
      end += LINE_MAXLENGTH
    }
    messages.substring(start, length)
  }

  /** Formats a debug message and walks it in parts. */
  fun debug(format: String?, vararg objects: Any?) = debug(format.formatWithLocale(*objects))

  /** Walks an error message in parts of at most [LINE_MAXLENGTH] characters. */
  fun error(messages: String) {
    val length = messages.length
    var start = 0
    var end = LINE_MAXLENGTH
    while (end < length) {
      messages.substring(start, end)
      start = end
      end += LINE_MAXLENGTH
    }
    messages.substring(start, length)
  }

  /** Formats an error message and walks it in parts. */
  fun error(format: String?, vararg objects: Any?) = error(format.formatWithLocale(*objects))

  /** Walks a trace message in parts of at most [LINE_MAXLENGTH] characters. */
  fun trace(messages: String) {
    val length = messages.length
    var start = 0
    var end = LINE_MAXLENGTH
    while (end < length) {
      messages.substring(start, end)
      start = end
      end += LINE_MAXLENGTH
    }
    messages.substring(start, length)
  }

  /** Formats a trace message and walks it in parts. */
  fun trace(format: String?, vararg objects: Any?) = trace(format.formatWithLocale(*objects))

  /** Walks a verbose message in parts of at most [LINE_MAXLENGTH] characters. */
  fun verbose(messages: String) {
    val length = messages.length
    var start = 0
    var end = LINE_MAXLENGTH
    while (end < length) {
      messages.substring(start, end)
      start = end
      end += LINE_MAXLENGTH
    }
    messages.substring(start, length)
  }

  /** Formats a verbose message and walks it in parts. */
  fun verbose(format: String?, vararg objects: Any?) = verbose(format.formatWithLocale(*objects))

  /** Walks a warning message in parts of at most [LINE_MAXLENGTH] characters. */
  fun warn(messages: String) {
    val length = messages.length
    var start = 0
    var end = LINE_MAXLENGTH
    while (end < length) {
      messages.substring(start, end)
      start = end
      end += LINE_MAXLENGTH
    }
    messages.substring(start, length)
  }

  /** Formats a warning message and walks it in parts. */
  fun warn(format: String?, vararg objects: Any?) = warn(format.formatWithLocale(*objects))

  //
  // Coroutine: Common Task (Default)
  //

  fun runTask(
    delay: Long = 0L,
    block: suspend CoroutineScope.() -> Unit
  ): Job = runTask(Dispatchers.Default, delay, block)

  /**
   * Unlike runTask, failures are held in the Deferred and rethrown by await, which also yields the
   * block's value.
   */
  fun <T> asyncTask(
    delay: Long = 0L,
    block: suspend CoroutineScope.() -> T
  ): Deferred<T> = asyncTask(Dispatchers.Default, delay, block)

  //
  // Coroutine: IO Task
  //

  fun runTaskIO(
    delay: Long = 0L,
    block: suspend CoroutineScope.() -> Unit
  ): Job = runTask(Dispatchers.IO, delay, block)

  fun <T> asyncTaskIO(
    delay: Long = 0L,
    block: suspend CoroutineScope.() -> T
  ): Deferred<T> = asyncTask(Dispatchers.IO, delay, block)

  //
  // Coroutine: Main Thread Task
  //

  fun runTaskMain(
    delay: Long = 0L,
    block: suspend CoroutineScope.() -> Unit
  ): Job = runTask(Dispatchers.Main, delay, block)

  fun <T> asyncTaskMain(
    delay: Long = 0L,
    block: suspend CoroutineScope.() -> T
  ): Deferred<T> = asyncTask(Dispatchers.Main, delay, block)

  //
  // Check Main Thread
  //

  fun isMainThread(): Boolean {
    // Compares thread identity with the main looper's thread, so it is true only when called on
    // the main thread itself.
    return Looper.getMainLooper().thread == Thread.currentThread()
  }

  //
  // Coroutine
  //

  private fun <T> asyncTask(
    dispatcher: CoroutineDispatcher,
    delayMillis: Long,
    block: suspend CoroutineScope.() -> T
  ): Deferred<T> {
    // A negative delayMillis selects LAZY start, and delay returns at once for a non-positive
    // value. The block then runs only after the caller calls start or await, while 0 starts right
    // away and 500 waits half a second first.
    return if (lifecycleOwner != null) {
      // The dispatcher is added to the context here because lifecycleScope would otherwise run on
      // its own main dispatcher; a new handler named by TAG is attached per call.
      lifecycleOwner.lifecycleScope.async(
        context = dispatcher + GlobalCoroutineExceptionHandler(TAG),
        start = if (delayMillis < 0L) CoroutineStart.LAZY else CoroutineStart.DEFAULT
      ) {
        delay(delayMillis)
        block()
      }
    } else {
      // Each call builds a new scope with no owner, so the Deferred runs until it finishes or is
      // cancelled through its own handle. Only the handler goes in the context because the scope
      // already carries the dispatcher.
      CoroutineScope(dispatcher).async(
        context = GlobalCoroutineExceptionHandler(TAG),
        start = if (delayMillis < 0L) CoroutineStart.LAZY else CoroutineStart.DEFAULT
      ) {
        delay(delayMillis)
        block()
      }
    }
  }

  private fun runTask(
    dispatcher: CoroutineDispatcher,
    delayMillis: Long,
    block: suspend CoroutineScope.() -> Unit
  ): Job {
    // Same dispatch and start rules as asyncTask, but launch reports uncaught failures to
    // GlobalCoroutineExceptionHandler instead of holding them.
    return if (lifecycleOwner != null) {
      lifecycleOwner.lifecycleScope.launch(
        context = dispatcher + GlobalCoroutineExceptionHandler(TAG),
        start = if (delayMillis < 0L) CoroutineStart.LAZY else CoroutineStart.DEFAULT
      ) {
        // With LAZY start, the returned Job must be started or joined, or the block never runs.
        delay(delayMillis)
        block()
      }
    } else {
      // A fresh scope per call, tied to no lifecycle, so the returned Job is the only handle for
      // cancelling it.
      CoroutineScope(dispatcher).launch(
        context = GlobalCoroutineExceptionHandler(TAG),
        start = if (delayMillis < 0L) CoroutineStart.LAZY else CoroutineStart.DEFAULT
      ) {
        delay(delayMillis)
        block()
      }
    }
  }
}
