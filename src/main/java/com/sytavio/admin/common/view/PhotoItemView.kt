/*
 * Wraps the ImagePairBinding layout in a LinearLayout that callers build in code. It exposes the
 * picture view and separate click hooks: leftImage for deleting and imgPic for opening the
 * picture.
 */
package com.sytavio.admin.common.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.binding.ImagePairBinding

class PhotoItemView : LinearLayout {
    private lateinit var binding: ImagePairBinding

    constructor(context: Context) : super(context) {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        val inflater = LayoutInflater.from(context)
        // attachToParent is true, so the inflated layout becomes a child of this view.
        binding = ImagePairBinding.inflate(inflater, this, true)
    }

    val imageView: ImageView
        get() = binding.imgPic

    fun setOnDeleteClickListener(listener: View.OnClickListener) {
        binding.leftImage.setOnClickListener(listener)
    }

    fun setOnDetailClickListener(listener: View.OnClickListener) {
        binding.imgPic.setOnClickListener(listener)
    }

}
