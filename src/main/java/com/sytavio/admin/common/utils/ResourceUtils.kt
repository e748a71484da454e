/*
 * Gives short access to the application's assets, colors, drawables, integers and strings. The
 * resources field is read from AppUtil once, on first use of the object, while colors and
 * drawables go through ContextCompat with MyApplication.appContext. Name lookups and formatted
 * strings build on the id-based getters.
 */
package com.sytavio.admin.common.utils

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.sytavio.admin.app.MyApplication
import java.io.IOException
import java.io.InputStream

object ResourceUtils {

    /**
     * Read on first access of ResourceUtils, so AppUtil has to be able to return resources by that
     * time.
     */
    private val resources = AppUtil.getAppResources()

    /**
     * Returns null instead of throwing when the asset can't be opened, and the IOException is only
     * logged.
     */
    fun openAsset(fileName: String): InputStream? {
        try {
            return resources.assets.open(fileName)
        } catch (e: IOException) {
            LogUtils.logError(e)
        }
        return null
    }

    fun getColor(@ColorRes color: Int): Int {
        return ContextCompat.getColor(MyApplication.appContext, color)
    }

    fun getDrawable(@DrawableRes drawable: Int): Drawable? {
        return ContextCompat.getDrawable(MyApplication.appContext, drawable)
    }

    fun getDrawableByName(name: String): Drawable? {
        // getIdentifier returns 0 when the app package has no drawable with that name, and that
        // case returns null here.
        val drawableId = resources.getIdentifier(name, "drawable", AppUtil.getAppPackageName())
        return if (drawableId != 0) {
            getDrawable(drawableId)
        } else null
    }

    fun getInteger(@IntegerRes integer: Int): Int {
        return resources.getInteger(integer)
    }

    fun getString3(@StringRes resourceId: Int): String {
        return resources.getString(resourceId)
    }

    /**
     * With no format arguments the raw string is returned unformatted, so a literal % in it is not
     * read as a format specifier.
     */
    fun getString(@StringRes resourceId: Int, vararg formatArgs: Any?): String {
        return if (formatArgs.isEmpty()) getString3(resourceId) else getFormattedString(resourceId, *formatArgs)
    }

    fun getFormattedString(@StringRes resourceId: Int, vararg formatArgs: Any?): String {
        return resources.getString(resourceId, *formatArgs)
    }
}
