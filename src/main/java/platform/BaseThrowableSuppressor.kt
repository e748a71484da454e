package platform

/**
 * Base of ThrowableSuppressor: adds a suppressed exception through Throwable.addSuppressed found
 * by reflection, and does nothing where the runtime lacks it (Android before API 19).
 */
internal open class BaseThrowableSuppressor {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        try {
            Throwable::class.java.getMethod("addSuppressed", Throwable::class.java).invoke(cause, exception)
        } catch (_: NoSuchMethodException) {
        } catch (_: IllegalAccessException) {
        } catch (_: java.lang.reflect.InvocationTargetException) {
        }
    }
}
