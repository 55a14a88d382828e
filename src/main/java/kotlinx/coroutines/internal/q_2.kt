/*
 * Base of a segment of a lock-free list of waiters, typed by the segment kind.
 */
package kotlinx.coroutines.internal

abstract class q_2<S>
