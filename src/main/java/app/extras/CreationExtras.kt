/*
 * Stores values under typed ExtrasKey entries in a shared map. EmptyCreationExtras ignores that
 * map and answers null for every key.
 */
package app.extras

abstract class CreationExtras  {

    interface ExtrasKey<T>

    val map = mutableMapOf<ExtrasKey<*>, Any?>()

    abstract operator fun <T> get(key: ExtrasKey<T>): T?

    object EmptyCreationExtras : CreationExtras() {
        override fun <T> get(key: ExtrasKey<T>): T? = null
    }
}
