/*
 * A select in progress: trySelect offers a clause and its result, and context is the select's
 * coroutine context, if any.
 */
package select

import kotlin.coroutines.CoroutineContext

interface SelectInstance {
    val context: CoroutineContext?

    fun trySelect(clause: Any?, result: Any?): Boolean
}
