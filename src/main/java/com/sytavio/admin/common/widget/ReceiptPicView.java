/*
 * Single receipt picture tile with a delete button, inflated from a layout resource. Callers load
 * the image through getImgReceipt, toggle the delete button with showDelete and hideDelete, and
 * attach their own click listeners for the picture and the delete button.
 */
package com.sytavio.admin.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sytavio.admin.R;

public class ReceiptPicView extends LinearLayout {

    private ImageView imgReceipt;
    private ImageView imgDelete;

    public ReceiptPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(2131493149, this);
        imgReceipt = (ImageView) findViewById(R.id.img_receipt);
        imgDelete = (ImageView) findViewById(R.id.img_delete);
    }


    public void hideDelete() {
        // GONE also takes the button out of the layout, unlike INVISIBLE.
        imgDelete.setVisibility(GONE);
    }

    public void showDelete() {
        imgDelete.setVisibility(VISIBLE);
    }


    public ImageView getImgReceipt() {
        return imgReceipt;
    }

    public void setOnDeleteClickListener(OnClickListener listener) {
        imgDelete.setOnClickListener(listener);
    }

    public void setOnDetailClickListener(OnClickListener listener) {
        imgReceipt.setOnClickListener(listener);
    }

}
