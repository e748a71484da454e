/*
 * Contract for a one-time data upgrade: check whether it applies, transform, then clean up.
 */
package androidx.datastore.core

interface DataMigration<T> {

    suspend fun shouldMigrate(currentData: T): Boolean

    suspend fun migrate(currentData: T): T

    suspend fun cleanUp()
}
