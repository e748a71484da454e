/*
 * Loads images into ImageViews with Glide. display and displayWithOptions pass null for what they
 * do not take and end up in displayWithListener. ImageOptions carries a placeholder resource id,
 * an error resource id and two crop flags. An id of -1, or any non-positive value, is treated as
 * unset.
 */
package com.sytavio.admin.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

/**
 * 图片加载: Glide
 */
public final class ImageLoader {

    private String storagePath;
    private String fallbackPath;

    public ImageLoader() {
        storagePath = Environment.getExternalStorageDirectory().getPath();
        fallbackPath = null;
    }

    public static void displayResource(Context context, int drawableId, final ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle.
        com.bumptech.glide.Glide.with(context).load(drawableId).into(imageView);
    }

    public static void display(Context context, String path, ImageView imageView) {
        displayWithOptions(context, path, imageView, null);
    }

    public static void displayWithOptions(Context context, String path, final ImageView imageView, ImageOptions options) {
        displayWithListener(context, path, imageView, options, null);
    }

    public static void displayWithListener(Context context, String path, final ImageView imageView, ImageOptions options, com.bumptech.glide.request.RequestListener<Drawable> listener) {
        // A null context ends the call without touching the view.
        if (context == null) {
            return;
        }

        // For a null or empty path, a positive placeholder is set directly on the view and Glide
        // is not called at all.
        if (TextUtils.isEmpty(path)) {
            if (options != null && options.getPlaceholder() > 0) {
                imageView.setImageResource(options.getPlaceholder());
            }
            return;
        }

        // Each option becomes a builder step and is skipped unless its id is positive or its flag
        // is set.
        com.bumptech.glide.RequestBuilder<Drawable> drawableRequestBuilder = com.bumptech.glide.Glide.with(context).load(path);

        if (options != null) {
            if (options.getPlaceholder() > 0) {
                drawableRequestBuilder = (com.bumptech.glide.RequestBuilder<Drawable>) drawableRequestBuilder.placeholder(options.getPlaceholder());
            }

            if (options.getError() > 0) {
                drawableRequestBuilder = (com.bumptech.glide.RequestBuilder<Drawable>) drawableRequestBuilder.error(options.getError());
            }

            // If both crop flags are set, both builder calls are made, centerCrop first and then
            // circleCrop.
            if (options.isCenterCrop()) {
                drawableRequestBuilder = (com.bumptech.glide.RequestBuilder<Drawable>) drawableRequestBuilder.centerCrop();
            }

            if (options.isCircleCrop()) {
                drawableRequestBuilder = (com.bumptech.glide.RequestBuilder<Drawable>) drawableRequestBuilder.circleCrop();
            }
        }

        // The listener is attached last and receives Glide's load-success and load-failure
        // callbacks for this request.
        if (listener != null) {
            drawableRequestBuilder = drawableRequestBuilder.listener(listener);
        }

        drawableRequestBuilder.into(imageView);
    }

    public static final class ImageOptions {
        /**
         * -1 marks an unset resource id, and the > 0 checks in displayWithListener treat it, and
         * zero, as absent.
         */
        private int placeholder = -1;
        private int error = -1;

        private boolean centerCrop = false;
        private boolean circleCrop = false;

        /**
         * Private, so instances come only from create().
         */
        private ImageOptions() {
        }

        public static ImageOptions create() {
            return new ImageOptions();
        }

        public int getError() {
            return error;
        }

        public int getPlaceholder() {
            return placeholder;
        }

        public boolean isCenterCrop() {
            return centerCrop;
        }

        public boolean isCircleCrop() {
            return circleCrop;
        }

        public void setPlaceholder(int placeholder) {
            this.placeholder = placeholder;
        }
    }
}
