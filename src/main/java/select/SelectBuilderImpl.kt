/*
 * Keeps the state of a select instance in one volatile field that changes only by compare-and-set,
 * with no locks. trySelectClause appends clauses to an immutable list held in that field. onCancel,
 * also reached through invoke, swaps in the SelectKt.STATE_CANCELLED marker. Both keep retrying
 * until their update lands or until the state they read has changed, and then they act on the new
 * state.
 */
package select

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableWaiter
import kotlinx.coroutines.CancellationHandler
import kotlinx.coroutines.PendingOperation
import kotlinx.coroutines.internal.WaiterSegment

class SelectBuilderImpl<R> : CancellationHandler(), SelectInstance, CancellableWaiter {
    // Read and written only through stateUpdater
    @Volatile
    private var state: Any? = null

    override fun trySelect(clause: Any?, result: Any?): Boolean = trySelectClause(clause) == 0

    override fun invokeOnCancellation(segment: WaiterSegment<*>, index: Int) {}

    /**
     * The cause is not used. Any state other than SelectKt.STATE_COMPLETED, including a clause list
     * or SelectKt.STATE_CANCELLED itself, is replaced by SelectKt.STATE_CANCELLED.
     */
    override fun onCancel(cause: Throwable?) {
        while (true) { // lock-free loop on state
            val current = stateUpdater.get(this)
            // Already completed, nothing to cancel
            if (current === SelectKt.STATE_COMPLETED) return
            val cancelled = SelectKt.STATE_CANCELLED
            // The CAS is retried while state still holds the value that was read. Once another
            // thread changes it, the outer loop reads the state and classifies it again.
            do {
                if (stateUpdater.compareAndSet(this, current, cancelled)) return
            } while (stateUpdater.get(this) === current)
        }
    }

    /**
     * Returns 3 when already selected, 2 when cancelled and 1 when [clause] was added to the state list.
     */
    fun trySelectClause(clause: Any?): Int {
        while (true) { // lock-free loop on state
            val current = stateUpdater.get(this)
            // A PendingOperation value is not acted on; the loop keeps re-reading state until it
            // holds something else.
            if (current is PendingOperation) continue
            if (current == SelectKt.STATE_COMPLETED || current is SelectBuilderImpl<*>.SelectedClause) return 3
            if (current == SelectKt.STATE_CANCELLED) return 2
            if (current == SelectKt.STATE_REG) {
                val list = listOf(clause)
                do {
                    if (stateUpdater.compareAndSet(this, current, list)) return 1
                } while (stateUpdater.get(this) === current)
                continue
            }
            if (current !is List<*>) throw IllegalStateException("Unexpected state: $current")
            // The plus operator builds a new list, so a list already stored in state is never
            // changed. For example, state [a] with clause b becomes [a, b], and 1 is returned.
            val list = current + clause
            do {
                if (stateUpdater.compareAndSet(this, current, list)) return 1
            } while (stateUpdater.get(this) === current)
        }
    }

    override val context: CoroutineContext?
        get() = null

    override fun invoke(cause: Throwable?) {
        onCancel(cause)
    }

    inner class SelectedClause

    companion object {
        /**
         * newUpdater looks up the field by the name "state". That field must stay volatile and
         * keep this name, or creating the updater throws.
         */
        @JvmField
        val stateUpdater = AtomicReferenceFieldUpdater.newUpdater(SelectBuilderImpl::class.java, Any::class.java, "state")
    }
}
