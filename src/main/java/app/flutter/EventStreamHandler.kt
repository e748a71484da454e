/*
 * Holds the sink Flutter hands over in onListen so sendEvent can push values to the Dart side;
 * until a listener subscribes, sendEvent does nothing.
 */
package app.flutter

import com.sytavio.admin.common.utils.LogUtils
import io.flutter.plugin.common.EventChannel

class EventStreamHandler : EventChannel.StreamHandler {

    companion object {
        private val instance = EventStreamHandler()
    }

    /**
     * Null until onListen runs; onCancel leaves it unchanged.
     */
    private var eventSink: EventChannel.EventSink? = null

    init {
        LogUtils.logDebug("初始化eventChannel 开始")
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        eventSink = events
        LogUtils.logDebug("初始化eventChannel 结束")
    }

    override fun onCancel(arguments: Any) {
        LogUtils.logDebug("初始化eventChannel 结束-1")
    }

    fun sendEvent(event: Any?) {
        eventSink?.success(event)
    }
}
