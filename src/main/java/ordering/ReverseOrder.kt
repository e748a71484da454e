/*
 * Swaps the arguments so larger values sort first. Its reversed() returns NaturalOrder.
 */
package ordering

internal object ReverseOrder : Comparator<Comparable<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
}
