package pushsdk

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands push messages to the registered listeners. One listener per class is kept, so a screen
 * that registers again on re-creation replaces its earlier listener instead of doubling it.
 */
class PushManager private constructor() {

    companion object {
        private val instance = PushManager()

        @JvmStatic
        fun getInstance(): PushManager = instance
    }

    private val listeners = CopyOnWriteArrayList<PushListener>()

    fun addListener(listener: PushListener) {
        listeners.removeAll { it.javaClass == listener.javaClass }
        listeners.add(listener)
    }

    fun removeListener(listener: PushListener) {
        listeners.remove(listener)
    }

    fun getListeners(): List<PushListener> = listeners.toList()

    fun dispatchArrived(pushStr: String?) {
        if (pushStr.isNullOrEmpty()) return
        listeners.forEach { it.onMessageArrived(pushStr) }
    }

    fun dispatchClicked(pushStr: String?) {
        if (pushStr.isNullOrEmpty()) return
        listeners.forEach { it.onMessageClicked(pushStr) }
    }
}
