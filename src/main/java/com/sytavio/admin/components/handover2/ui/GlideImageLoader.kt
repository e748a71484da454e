/*
 * Loads images for XPopup with Glide. Image views show a placeholder while loading, and file
 * requests return the file Glide fetches for the given uri.
 */
package com.sytavio.admin.components.handover2.ui

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.LogUtils
import com.lxj.xpopup.interfaces.XPopupImageLoader as ImageLoader
import java.io.File

class GlideImageLoader : ImageLoader {

    override fun loadImage(requestCode: Int, uri: Any, imageView: ImageView) {
        Glide.with(imageView)
            .load(uri)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.img_placeholder)
                    // load at the original image size
                    .override(Int.MIN_VALUE)
            )
            .into(imageView)
    }

    override fun getImageFile(context: Context, uri: Any): File? {
        return try {
            // get() blocks the calling thread until the file is ready; any exception during the
            // load or the wait is logged and turned into null.
            Glide.with(context)
                .asFile()
                .load(uri)
                .submit()
                .get()
        } catch (e: Exception) {
            LogUtils.logError(e)
            null
        }
    }
}
