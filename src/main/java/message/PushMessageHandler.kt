package message

import app.push.PushMessageListener
import pushsdk.PushManager

/**
 * Takes the custom payload of a notification opened through a vendor channel
 * (PushMessageActivity) and hands it on as a click.
 */
class PushMessageHandler private constructor() {

    companion object {
        private val instance = PushMessageHandler()

        @JvmStatic
        fun getInstance(): PushMessageHandler = instance
    }

    fun handleCustomMessage(custom: String?) {
        // A vendor channel may start the process cold, before MainActivity registered its listener.
        if (PushManager.getInstance().getListeners().isEmpty()) PushManager.getInstance().addListener(PushMessageListener())
        PushManager.getInstance().dispatchClicked(custom)
    }
}
