package item

/**
 * Implementations return a non-null name string.
 */
interface ItemNameProvider {
    fun getItemName(): String
}
