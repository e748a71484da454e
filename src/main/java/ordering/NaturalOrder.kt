/*
 * A single comparator that delegates to compareTo. Its reversed() hands back the ReverseOrder
 * object.
 */
package ordering

internal object NaturalOrder : Comparator<Comparable<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrder
}
