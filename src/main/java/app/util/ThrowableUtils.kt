package app.util

/** Adds [exception] to the suppressed exceptions of this throwable, unless it is this throwable itself. */
internal fun Throwable.addSuppressed(exception: Throwable) {
    // A throwable is never added to itself, since Java's addSuppressed rejects self-suppression.
    if (this !== exception) {
        (this as java.lang.Throwable).addSuppressed(exception)
    }
}
