/*
 * Marker base for an operation still being carried out on a lock-free state; a reader that finds
 * one in a state field reads the field again. It stands in for kotlinx's internal OpDescriptor.
 */
package kotlinx.coroutines

abstract class PendingOperation
