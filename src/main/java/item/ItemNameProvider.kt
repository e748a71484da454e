package item

/**
 * The name shown for an item in selection lists; some implementations have none (null).
 */
interface ItemNameProvider {
    fun getItemName(): String?
}
