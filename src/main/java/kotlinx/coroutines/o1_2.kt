/*
 * A waiter that can be cancelled while it sits in a slot of a segment: b is told the segment and
 * the slot index.
 */
package kotlinx.coroutines

import kotlinx.coroutines.internal.WaiterSegment

interface o1_2 {
    fun b(segment: WaiterSegment<*>, index: Int)
}
