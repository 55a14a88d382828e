/*
 * A waiter that can be cancelled while it sits in a slot of a segment: invokeOnCancellation is told
 * the segment and the slot index. It stands in for kotlinx's internal Waiter.
 */
package kotlinx.coroutines

import kotlinx.coroutines.internal.WaiterSegment

interface CancellableWaiter {
    fun invokeOnCancellation(segment: WaiterSegment<*>, index: Int)
}
