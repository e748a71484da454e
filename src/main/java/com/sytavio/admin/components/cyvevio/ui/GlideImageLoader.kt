/*
 * Loads images for an XPopup image viewer through Glide, either into a view with a placeholder or
 * as a downloaded file.
 */
package com.sytavio.admin.components.cyvevio.ui

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.LogUtils
import com.lxj.xpopup.interfaces.XPopupImageLoader as ImageLoader
import java.io.File

internal class GlideImageLoader : ImageLoader {
    override fun loadImage(position: Int, uri: Any, imageView: ImageView) {
        Glide.with(imageView)
            .load(uri)
            .apply(RequestOptions().placeholder(R.drawable.ic_default_placeholder).override(Int.MIN_VALUE))
            .into(imageView)
    }

    override fun getImageFile(context: Context, uri: Any): File? = try {
        // Blocks the calling thread until Glide delivers the file; any failure is logged and
        // yields null.
        Glide.with(context).asFile().load(uri).submit().get() as File
    } catch (e: Exception) {
        LogUtils.logError(e)
        null
    }
}
