/*
 * Fragment base of the app, with the onMy lifecycle hooks of BaseFragment. Its static helpers
 * post, find and remove tasks on the main thread through the pages' own handler, apart from
 * BaseTaskObject's shared one, so a page that drops its tasks drops only the pages' tasks (a task
 * is found and removed by identity), and post EventBus events. Coroutines started here are bound to the fragment's lifecycle: launchTask and
 * runInForeground run on the main thread, launchSuspendTask and runInBackground on the default
 * pool. Log lines carry the subclass name; messages reach the user as a toast, a snackbar or a
 * notify dialog.
 */
package com.elrifen.home.base

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.alfred.ui.NotifyDialogWrapper
import com.elrifen.home.util.SnackbarUtils
import com.elrifen.home.model.GlobalCoroutineExceptionHandler
import com.elrifen.home.util.MiscUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseTaskFragment : BaseFragment() {

    @JvmField
    protected val TAG: String = javaClass.simpleName

    companion object {
        /** The main-thread handler every page's postTask goes through (not BaseTaskObject's). */
        @JvmField
        val handler: Handler = Handler(Looper.getMainLooper())

        /** Runs block on the main thread, bound to fragment's lifecycle. */
        @JvmStatic
        fun launchTask(fragment: BaseTaskFragment, block: suspend CoroutineScope.() -> Unit): Job =
            fragment.launchTask(block)

        @JvmStatic
        fun postTask(task: Runnable) = postTask(0L, task)

        @JvmStatic
        fun post(task: Runnable) = postTask(0L, task)

        @JvmStatic
        fun postOnMain(task: Runnable) = postTask(0L, task)

        @JvmStatic
        fun runOnUi(task: Runnable) = postTask(0L, task)

        @JvmStatic
        fun runOnMainThread(task: Runnable) = postTask(0L, task)

        @JvmStatic
        fun startTask(task: Runnable) = postTask(0L, task)

        @JvmStatic
        fun postTask(delay: Long, task: Runnable) {
            if (delay > 0L) handler.postDelayed(task, delay) else handler.post(task)
        }

        @JvmStatic
        fun postDelayed(delay: Long, task: Runnable) = postTask(delay, task)

        @JvmStatic
        fun postTaskDelayed(delay: Long, task: Runnable) = postTask(delay, task)

        @JvmStatic
        fun runDelayed(delay: Long, task: Runnable) = postTask(delay, task)

        @JvmStatic
        fun schedule(delay: Long, task: Runnable) = postTask(delay, task)

        @JvmStatic
        fun <P> postTask(delay: Long, task: BaseTask<P>, vararg params: P) {
            if (params.isNotEmpty()) task.setParams(*params)
            postTask(delay, task as Runnable)
        }

        @JvmStatic
        fun <P> runTask(delay: Long, task: BaseTask<P>, vararg params: P) =
            postTask(delay, task, *params)

        @JvmStatic
        fun <P> runTaskDelayed(delay: Long, task: BaseTask<P>, vararg params: P) =
            postTask(delay, task, *params)

        @JvmStatic
        fun <P> executeDelayed(delay: Long, task: BaseTask<P>, vararg params: P) =
            postTask(delay, task, *params)

        @JvmStatic
        fun <P> postTask(task: BaseTask<P>, vararg params: P) = postTask(0L, task, *params)

        @JvmStatic
        fun removePostTask(task: Runnable) = handler.removeCallbacks(task)

        @JvmStatic
        fun removePostTasks() = handler.removeCallbacksAndMessages(null)

        @JvmStatic
        fun removeTask(task: Runnable) = removePostTask(task)

        @JvmStatic
        fun removeCallbacks(task: Runnable) = removePostTask(task)

        @JvmStatic
        fun removeDelayed(task: Runnable) = removePostTask(task)

        @JvmStatic
        fun cancel(task: Runnable) = removePostTask(task)

        @JvmStatic
        fun cancelScheduled(task: Runnable) = removePostTask(task)

        @JvmStatic
        fun cancelTask(task: Runnable) = removePostTask(task)

        @JvmStatic
        fun hasTask(task: Runnable): Boolean = handler.hasCallbacks(task)

        @JvmStatic
        fun isPending(task: Runnable): Boolean = hasTask(task)

        @JvmStatic
        fun isScheduled(task: Runnable): Boolean = hasTask(task)

        @JvmStatic
        fun isTaskPending(task: Runnable): Boolean = hasTask(task)

        @JvmStatic
        fun isTaskRunning(task: Runnable): Boolean = hasTask(task)

        @JvmStatic
        fun postEvent(event: Any) = BaseTaskObject.postEvent(event)
    }

    //
    // Coroutines bound to the fragment's lifecycle
    //

    fun launchTask(block: suspend CoroutineScope.() -> Unit): Job = runTask(Dispatchers.Main, 0L, block)

    fun launchSuspendTask(block: suspend CoroutineScope.() -> Unit): Job = runTask(Dispatchers.Default, 0L, block)

    fun runInForeground(delay: Long, block: suspend CoroutineScope.() -> Unit): Job =
        runTask(Dispatchers.Main, delay, block)

    fun runInBackground(delay: Long, block: suspend CoroutineScope.() -> Unit): Job =
        runTask(Dispatchers.Default, delay, block)

    private fun runTask(dispatcher: CoroutineDispatcher, delayMillis: Long,
                        block: suspend CoroutineScope.() -> Unit): Job =
        lifecycleScope.launch(dispatcher + GlobalCoroutineExceptionHandler(TAG)) {
            delay(delayMillis)
            block()
        }

    /** Drops every page's task still waiting, as a hidden page does. */
    fun pauseTasks() = handler.removeCallbacksAndMessages(null)

    //
    // Messages to the user: a toast, a snackbar on this page's view, or a notify dialog for errors
    //

    fun showToast(resId: Int) = showToast(getString(resId))

    fun showToast(message: String?) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    fun showMessage(resId: Int) = SnackbarUtils.showShort(view, resId)

    fun showError(message: String?) {
        NotifyDialogWrapper(requireContext(), message).showDialog()
    }

    fun showError(title: String?, message: String?) {
        NotifyDialogWrapper(requireContext(), title, message).showDialog()
    }

    //
    // Log lines tagged with the subclass name
    //

    fun verbose(message: String?) {
        Log.v(TAG, message ?: "")
    }

    fun verbose(format: String, vararg args: Any?): Unit = verbose(MiscUtils.formatWithLocale(format, *args) as String?)

    fun debug(message: String?) {
        Log.d(TAG, message ?: "")
    }

    fun debug(format: String, vararg args: Any?): Unit = debug(MiscUtils.formatWithLocale(format, *args) as String?)

    fun trace(message: String?) {
        Log.i(TAG, message ?: "")
    }

    fun trace(format: String, vararg args: Any?): Unit = trace(MiscUtils.formatWithLocale(format, *args) as String?)

    fun warn(message: String?) {
        Log.w(TAG, message ?: "")
    }

    fun warn(format: String, vararg args: Any?): Unit = warn(MiscUtils.formatWithLocale(format, *args) as String?)

    fun error(message: String?) {
        Log.e(TAG, message ?: "")
    }

    fun error(format: String, vararg args: Any?): Unit = error(MiscUtils.formatWithLocale(format, *args) as String?)
}
