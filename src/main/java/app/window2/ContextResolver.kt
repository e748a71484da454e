package app.window2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.inputmethodservice.InputMethodService

internal object ContextResolver {

    /**
     * Keep finding the recursive [ContextWrapper.getBaseContext] until `UiContext` in hierarchy.
     *
     * @param context the [Context] to resolve.
     * @return `UiContext` in hierarchy.
     */
    fun resolveUiContext(context: Context): Context {
        var current = context
        // Activity and InputMethodService are both wrappers, so they are matched before unwrapping
        // further.
        while (current is ContextWrapper) {
            if (current is Activity) {
                return current
            }
            if (current is InputMethodService) {
                return current
            }
            // A wrapper with a null baseContext is returned directly.
            if (current.baseContext == null) {
                return current
            }
            current = current.baseContext
        }
        // Reached when unwrapping hits a base that is not a wrapper, such as the one behind an
        // Application.
        throw IllegalArgumentException("Context $context is not a UiContext")
    }
}
