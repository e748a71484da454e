/*
 * Orders nullable comparables with null before any value. It also exposes the shared NaturalOrder
 * comparator, cast to the caller's type.
 */
package ordering

/**
 * The same reference or two nulls give 0; null against a value gives -1 or 1.
 */
fun <T : Comparable<*>> T?.compareTo(other: T?): Int = when {
    this === other -> 0
    this == null -> -1
    other == null -> 1
    else -> (this as Comparable<Any>).compareTo(other)
}

public fun <T : Comparable<T>> naturalOrder(): Comparator<T> =
    NaturalOrder as Comparator<T>
