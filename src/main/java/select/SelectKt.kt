/*
 * State markers of a select: a while clauses are being registered, b once a clause is selected,
 * c once the select is cancelled.
 */
package select

object SelectKt {
    @JvmField
    val a = Any()
    @JvmField
    val b = Any()
    @JvmField
    val c = Any()
}
