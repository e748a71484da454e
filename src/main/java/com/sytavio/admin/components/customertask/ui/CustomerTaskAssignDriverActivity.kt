package com.sytavio.admin.components.customertask.ui

import android.content.Context
import android.widget.ImageView
import imageloader.ImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.sytavio.admin.common.utils.LogUtils
import java.io.File

class CustomerTaskAssignDriverActivity {

    private class GlideImageLoader : ImageLoader {
        override fun displayImage(placeholderId: Int, uri: Any, imageView: ImageView) {
            // Loads at the source's original size, not at the view's size.
            Glide.with(imageView)
                    .load(uri)
                    .apply(RequestOptions().placeholder(2131231011).override(Target.SIZE_ORIGINAL))
                    .into(imageView)
        }

        override fun loadFile(context: Context, uri: Any): File? {
            // Blocks until the file is ready, so it must not run on the main thread. Any failure
            // is logged and returns null.
            return try {
                Glide.with(context).asFile().load(uri).submit().get()
            } catch (e: Exception) {
                LogUtils.logError(e)
                null
            }
        }
    }
}
