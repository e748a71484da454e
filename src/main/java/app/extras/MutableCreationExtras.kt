/*
 * Copies the entries of initialExtras into its own map at construction, then reads and writes them
 * by typed key.
 */
package app.extras

/**
 * Class to create a mutable instance of [CreationExtras]
 */
class MutableCreationExtras(
    initialExtras: CreationExtras = EmptyCreationExtras
) : CreationExtras() {

    init {
        map += initialExtras.map
    }

    override fun <T> get(key: ExtrasKey<T>): T? {
        // The cast is unchecked; only set keeps each value matched to its key's type.
        @Suppress("UNCHECKED_CAST")
        return map[key] as T?
    }

    operator fun <T> set(key: ExtrasKey<T>, t: T?) {
        map[key] = t
    }
}
