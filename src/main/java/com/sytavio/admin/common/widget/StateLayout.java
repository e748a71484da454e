/*
 * Serves as an XRecyclerView load-more footer and as a full-height panel, switching which of its
 * three inflated areas is visible. The load-more callbacks show rightLayout while loading, show
 * footerText when no more items remain, and hide the whole view when loading completes.
 * showContent instead reveals leftLayout and stretches the view to its parent's full height. Each
 * state also resets the height, so moving from the full-height panel back to loading shrinks the
 * view to wrap its content again.
 */
package com.sytavio.admin.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.LoadingFooterBinding;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;

public class StateLayout extends FrameLayout implements CustomFooterViewCallBack {

    private final LoadingFooterBinding binding;

    public StateLayout(@NonNull Context context) {
        this(context, null);
    }
    public StateLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default params give setLayoutHeight something to change before a parent assigns its own.
        this.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        this.binding = LoadingFooterBinding.inflate(LayoutInflater.from(context), this);
    }

    private void setLayoutHeight(int height) {
        final ViewGroup.LayoutParams params = this.getLayoutParams();
        if (params == null) {
            return;
        }
        // Skips setLayoutParams, and the relayout it requests, when the height already matches.
        if (params.height != height) {
            params.height = height;
            this.setLayoutParams(params);
        }
    }

    @Override
    public void onSetNoMore(View view, boolean footerOnly) {
        if (footerOnly) {
            this.binding.footerText.setVisibility(View.VISIBLE);
            this.binding.rightLayout.setVisibility(View.GONE);
            this.binding.leftLayout.setVisibility(View.GONE);
            this.setLayoutHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setVisibility(View.VISIBLE);
        } else {
            this.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadingMore(View view) {
        this.binding.rightLayout.setVisibility(View.VISIBLE);
        this.binding.footerText.setVisibility(View.GONE);
        this.binding.leftLayout.setVisibility(View.GONE);
        this.setLayoutHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMoreComplete(View view) {
        // This hides the whole footer rather than switching areas, and onLoadingMore makes it
        // visible again on the next load.
        this.setVisibility(View.GONE);
    }

    public void setEmptyInfo(int imageResId, int messageResId) {
        // Zero leaves the image or text already set, such as the layout's defaults, so either
        // argument can be changed on its own.
        if (imageResId != 0) {
            this.binding.iconImage.setImageResource(imageResId);
        }
        if (messageResId != 0) {
            this.binding.messageText.setText(messageResId);
        }
    }

    public void showContent() {
        this.binding.leftLayout.setVisibility(View.VISIBLE);
        this.binding.rightLayout.setVisibility(View.GONE);
        this.binding.footerText.setVisibility(View.GONE);
        this.setLayoutHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setVisibility(View.VISIBLE);
    }
}
