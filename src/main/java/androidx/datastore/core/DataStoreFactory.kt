/*
 * Builds a DataStore that is backed by a file and runs in a single process. It passes through the
 * caller's serializer, scope and file producer, and wraps the migrations into one initialization
 * task.
 */
package androidx.datastore.core

import handlers.CorruptionHandler
import handlers.DefaultCorruptionHandler
import java.io.File
import kotlinx.coroutines.CoroutineScope

@Suppress("UNUSED_PARAMETER")
public object DataStoreFactory {
    /**
     * The given corruption handler is not used; a default handler is always installed.
     */
    public fun <T> create(
        serializer: Serializer<T>,
        corruptionHandler: CorruptionHandler<T>?,
        migrations: List<DataMigration<T>>,
        scope: CoroutineScope,
        produceFile: () -> File
    ): DataStore<T> {

        // The migrations list becomes the only init task, built by
        // DataMigrationInitializer.getInitializer, so an empty list still yields one task.
        return SingleProcessDataStore(
            produceFile = produceFile,
            serializer = serializer,
            initTasksList = listOf(DataMigrationInitializer.getInitializer(migrations)),
            corruptionHandler = DefaultCorruptionHandler(),
            scope = scope
        )
    }
}
