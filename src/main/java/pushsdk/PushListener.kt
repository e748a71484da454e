package pushsdk

/**
 * Receives push messages as their custom JSON payload (a PushMsgBean).
 */
interface PushListener {
    /** A message arrived while the app runs. */
    fun onMessageArrived(pushStr: String)

    /** The user opened a message's notification. */
    fun onMessageClicked(pushStr: String)
}
