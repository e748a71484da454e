/*
 * Store state that carries the exception raised while reading data.
 */
package androidx.datastore.core

internal class ReadExceptionState<T>(val readException: Throwable) : DataStoreState<T>()
