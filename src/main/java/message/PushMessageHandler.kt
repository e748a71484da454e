package message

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
        PushManager.getInstance().dispatchClicked(custom)
    }
}
