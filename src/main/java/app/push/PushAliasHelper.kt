/*
 * Sets up the push SDK with a message listener and binds or unbinds the device under an alias
 * derived from the current session uid.
 */
package app.push

import android.content.Context
import com.sytavio.admin.common.utils.UserSession
import pushsdk.PushListener
import pushsdk.PushManager
import pushsdk.PushSdk

object PushAliasHelper {

    private const val ALIAS_PREFIX = "a_"

    fun register(context: Context, listener: PushListener) {
        PushSdk.init(context)
        PushManager.getInstance().addListener(listener)
    }

    fun bindAlias(context: Context) {
        PushSdk.bindAlias(context, buildAlias())
    }

    fun unbindAlias(context: Context) {
        PushSdk.unbindAlias(context, buildAlias())
    }

    private fun buildAlias(): String {
        val uid = UserSession.uid
        // An empty uid yields an empty alias rather than a bare prefix; uid "42" becomes "a_42".
        return if (uid.isEmpty()) "" else ALIAS_PREFIX + uid
    }
}
