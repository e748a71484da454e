/*
 * Terminal store state that carries the exception which ended it.
 */
package androidx.datastore.core

internal class FinalExceptionState<T>(val finalException: Throwable) : DataStoreState<T>()
