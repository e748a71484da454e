/*
 * Defines registration of WindowLayoutInfo consumers run on a given Executor, with removal taking
 * only the listener.
 */
package app.window

import android.content.Context
import androidx.core.util.Consumer
import androidx.window.layout.WindowLayoutInfo
import java.util.concurrent.Executor

interface WindowLayoutTracker {
    fun removeListener(listener: Consumer<WindowLayoutInfo>)
    fun addListener(context: Context, executor: Executor, listener: Consumer<WindowLayoutInfo>)
}
