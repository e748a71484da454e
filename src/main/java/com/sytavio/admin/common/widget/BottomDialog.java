/*
 * Dialog pinned to the bottom of the screen at full screen width, and callers add views into its
 * container. The layout and container are built in onCreate, which runs on the first show. For
 * that reason addContent shows the dialog first when it is not yet showing.
 */
package com.sytavio.admin.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.sytavio.admin.R;
import com.sytavio.admin.common.utils.ScreenUtil;

public class BottomDialog extends Dialog {

    private View         contentView;
    private boolean      cancelOnTouchOutside = true;
    private LinearLayout container;
    private Context      context;

    public BottomDialog(Context context) {
        super(context, 2131755232);
        this.context = context;
    }

    public void addContent(View content) {
        // container is null until onCreate has run, so showing the dialog first keeps addView from
        // reaching a null container.
        if (!isShowing()) {
            show();
        }
        container.addView(content);
    }

    /**
     * The flag is read only in onCreate, so changing it after the first show has no effect.
     */
    public void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // requestFeature has to come before setContentView, or the window throws.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setWindowAnimations(2131755244);
            contentView = View.inflate(context, 2131492962, null);
            container = contentView.findViewById(R.id.container);
            setContentView(contentView);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ScreenUtil.INSTANCE.getScreenWidth();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.alpha = 1.0f;
            window.setAttributes(layoutParams);
            onWindowAttributesChanged(layoutParams);
        }
        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }
}
