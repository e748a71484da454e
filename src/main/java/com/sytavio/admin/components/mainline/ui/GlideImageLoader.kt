package com.sytavio.admin.components.mainline.ui

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sytavio.admin.common.utils.LogUtils
import imageloader.ImageLoader
import java.io.File

class GlideImageLoader internal constructor() : ImageLoader {

    /**
     * Loads uri into imageView through Glide with fixed request options.
     */
    override fun display(errorImageId: Int, uri: Any, imageView: ImageView) {
        Glide.u(imageView)
                .s(uri)
                .b(
                        RequestOptions()
                                .a0(2131231011)
                                .Y(Int.MIN_VALUE)
                )
                .z0(imageView)
    }

    /**
     * Any exception is logged and null is returned, so callers must handle null.
     */
    override fun loadFile(context: Context, uri: Any): File? {
        try {
            return Glide.t(context)
                    .n()
                    .D0(uri)
                    .H0()
                    .get()
        } catch (e: Exception) {
            LogUtils.logError(e)
        }
        return null
    }
}
