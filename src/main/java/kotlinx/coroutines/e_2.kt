/*
 * Base of a cancellation handler: c handles the cancel with its cause and invoke is the handler
 * call that a completing job makes.
 */
package kotlinx.coroutines

abstract class e_2 {
    abstract fun c(cause: Throwable?)

    abstract fun invoke(cause: Throwable?)
}
