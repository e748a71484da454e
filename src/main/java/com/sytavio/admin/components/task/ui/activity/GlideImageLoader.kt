/*
 * Plugs Glide into XPopup's image loader interface: loadImage draws an image into a view, and
 * getImageFile fetches the same source as a local File.
 */
package com.sytavio.admin.components.task.ui.activity

import android.content.Context
import android.widget.ImageView
import com.lxj.xpopup.interfaces.XPopupImageLoader as ImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.LogUtils
import java.io.File

/**
 * Image loader using Glide with [ImageView].
 */
class GlideImageLoader : ImageLoader {
    override fun loadImage(index: Int, uri: Any, imageView: ImageView) {
        Glide.with(imageView)
                .load(uri)
                .apply(RequestOptions().placeholder(R.drawable.ic_app_loading).override(Target.SIZE_ORIGINAL))
                .into(imageView)
    }

    override fun getImageFile(context: Context, uri: Any): File? {
        return try {
            // submit().get() blocks the calling thread until Glide finishes, so this must run off
            // the main thread.
            Glide.with(context).asFile().load(uri).submit().get()
        } catch (ex: Exception) {
            // Any failure, including a bad uri or an interrupted wait, is logged and reported to
            // the caller as null.
            LogUtils.logError(ex)
            null
        }
    }
}
