/*
 * Base of a cancellation handler: onCancel handles the cancel with its cause and invoke is the
 * handler call that a completing job makes. It stands in for kotlinx's internal CancelHandler.
 */
package kotlinx.coroutines

abstract class CancellationHandler {
    abstract fun onCancel(cause: Throwable?)

    abstract fun invoke(cause: Throwable?)
}
