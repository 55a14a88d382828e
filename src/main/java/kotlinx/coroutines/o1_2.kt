/*
 * A waiter that can be cancelled while it sits in a slot of a segment: b is told the segment and
 * the slot index.
 */
package kotlinx.coroutines

import kotlinx.coroutines.internal.q_2

interface o1_2 {
    fun b(segment: q_2<*>, index: Int)
}
