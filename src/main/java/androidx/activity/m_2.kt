/*
 * Holds an executor, a callback and a list of waiting callbacks. markDone() sets the done flag
 * under the lock, runs every waiting callback, and empties the list.
 */
package androidx.activity

import java.util.concurrent.Executor

class m_2(
    executor: Executor,
    callback: () -> Unit
) {
    @JvmField
    var done: Boolean = false

    @JvmField
    val executor: Executor = executor

    @JvmField
    val callback: () -> Unit = callback

    @JvmField
    val lock: Any = Any()

    @JvmField
    val waitingCallbacks: ArrayList<() -> Unit> = ArrayList()

    /** Marks this as done and runs every waiting callback once. */
    fun markDone() {
        synchronized(lock) {
            done = true
            waitingCallbacks.forEach { it() }
            waitingCallbacks.clear()
        }
    }
}
