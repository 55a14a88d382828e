/*
 * State markers of a select: STATE_REG while clauses are being registered, STATE_COMPLETED once a
 * clause is selected, STATE_CANCELLED once the select is cancelled.
 */
package select

object SelectKt {
    @JvmField
    val STATE_REG = Any()
    @JvmField
    val STATE_COMPLETED = Any()
    @JvmField
    val STATE_CANCELLED = Any()
}
