package app.elrera

/**
 * A modular component responsible for mapping status code.
 *
 */
object StatusCodeMapper {

    /**
     * Maps status code.
     *
     * @param src Source status code.
     * @param def Default status code, returned when [src] has no mapping.
     * @return The status code.
     */
    fun mapStatusCode(src: Int, def: Int): Int {
        // Codes not listed fall back to def. For example, mapStatusCode(200, 0) gives 50 and
        // mapStatusCode(201, 0) gives 0.
        return when (src) {
            200 -> 50

            300 -> 130
            220 -> 180
            310 -> 190
            320 -> 170

            400 -> 140
            499 -> 160
            401 -> 150

            else -> def
        }
    }
}
