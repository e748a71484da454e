/*
 * A single suspending update entry point that returns the transformed value.
 */
package androidx.datastore.core

interface DataUpdater<T> {

    suspend fun updateData(transform: suspend (t: T) -> T): T
}
