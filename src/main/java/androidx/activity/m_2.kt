/*
 * Holds an executor, a callback and a list of waiting callbacks. a() sets the flag d under lock c,
 * runs every waiting callback, and empties the list.
 */
package androidx.activity

import java.util.concurrent.Executor

class m_2(
    executor: Executor,
    b: () -> Unit
) {
    @JvmField
    var d: Boolean = false

    @JvmField
    val a: Executor = executor

    @JvmField
    val b: () -> Unit = b

    @JvmField
    val c: Any = Any()

    @JvmField
    val e: ArrayList<() -> Unit> = ArrayList()

    /** Marks this as done and runs every waiting callback once. */
    fun a() {
        synchronized(c) {
            d = true
            e.forEach { it() }
            e.clear()
        }
    }
}
