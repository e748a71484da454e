/*
 * Adapts Glide to the XPopup image loader interface: loadImage shows any uri in an ImageView with
 * a fixed placeholder and size override, and getImageFile fetches the image as a file.
 */
package com.sytavio.admin.components.mainline.ui

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sytavio.admin.common.utils.LogUtils
import com.lxj.xpopup.interfaces.XPopupImageLoader as ImageLoader
import java.io.File

class GlideImageLoader internal constructor() : ImageLoader {

    override fun loadImage(errorImageId: Int, uri: Any, imageView: ImageView) {
        Glide.with(imageView)
                .load(uri)
                .apply(
                        RequestOptions()
                                .placeholder(2131231011)
                                .override(Int.MIN_VALUE)
                )
                .into(imageView)
    }

    override fun getImageFile(context: Context, uri: Any): File? {
        // submit().get() blocks the calling thread until Glide has the file; any exception is
        // logged and null is returned instead.
        try {
            return Glide.with(context)
                    .asFile()
                    .load(uri)
                    .submit()
                    .get()
        } catch (e: Exception) {
            LogUtils.logError(e)
        }
        return null
    }
}
