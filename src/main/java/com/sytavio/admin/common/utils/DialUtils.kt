/*
 * Opens the dialer prefilled with a tel: URI; the new-task flag lets a non-activity context start
 * it.
 */
package com.sytavio.admin.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object DialUtils {

    fun dialPhone(context: Context, phoneNumber: String) {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

}
