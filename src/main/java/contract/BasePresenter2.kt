package contract

/**
 * The line and car-type loads of the create-task presenter.
 */
interface BasePresenter2 {

    /**
     * Line info of lineId, then its recommended transports (less transportIds) and car types.
     */
    fun loadLineInfo(lineId: Int, transportIds: List<String>? = null)

    /**
     * Car types acceptable for categoryId; isForCharge true opens the picker when they arrive.
     */
    fun loadCarTypes(categoryId: Int, isForCharge: Boolean = false)
}
