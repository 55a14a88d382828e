/*
 * Base of a segment of a lock-free list of waiters, typed by the segment kind. It stands in for
 * kotlinx's internal Segment.
 */
package kotlinx.coroutines.internal

abstract class WaiterSegment<S>
