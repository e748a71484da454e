/*
 * WebView subclass that applies one set of settings in each of its constructors and detaches
 * itself from its parent before it is destroyed.
 */
package com.sytavio.admin.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 应用内 H5 页面使用的 WebView：默认开启 JavaScript、DOM 存储并按页面宽度缩放。
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        // Each constructor calls init after super, so views made in code and views inflated from
        // XML get the same settings.
        super(context);
        init();
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Mixed content is refused, so an HTTPS page cannot load HTTP subresources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    /**
     * Leaves the parent first, so a destroyed view is never drawn again.
     */
    @Override
    public void destroy() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        super.destroy();
    }
}
