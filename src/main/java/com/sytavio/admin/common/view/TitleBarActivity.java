/*
 * Base activity whose layouts carry a custom title bar. Each setContentView overload calls super
 * and then bindViews, which finds the title, back button, back icon, right button and divider in
 * the new layout and wires their clicks. The back button and icon both reach onBackAction, which
 * defaults to onBackPressed, while the right button reaches onRightAction, which does nothing
 * unless overridden. setTitle and setRightText update the bar only once a layout has been bound,
 * since before that the view fields are null.
 */
package com.sytavio.admin.common.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavio.admin.R;

/**
 * 自定义标题栏的基类Activity<p>
 * 对子类 <code>setContentView</code> 进行了重写，设置布局后绑定标题栏控件。
 */
public abstract class TitleBarActivity extends ImmersiveActivity {

    protected View divider;
    protected ImageView backIcon;
    protected TextView titleView;
    protected TextView rightButton;
    protected TextView backButton;

    public TitleBarActivity() {
        // The listeners are built once per activity and reused by every bindViews call.
        backClickListener = this::onBackButtonClick;
        rightClickListener = this::onRightButtonClick;
    }

    private final View.OnClickListener backClickListener;

    private final View.OnClickListener rightClickListener;

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.title_label);
        backButton = (TextView) findViewById(R.id.btn_title_back);
        backIcon = (ImageView) findViewById(R.id.title_back_icon);
        rightButton = (TextView) findViewById(R.id.btn_title_right);
        divider = findViewById(R.id.view_top_bg);

        // Every layout set here must contain the back button, back icon and right button ids,
        // because they are used without null checks.
        backButton.setOnClickListener(backClickListener);
        backIcon.setOnClickListener(backClickListener);
        rightButton.setOnClickListener(rightClickListener);
    }

    private void onBackButtonClick(View v) {
        onBackAction();
    }

    /**
     * 返回事件回调
     */
    protected void onBackAction() {
        onBackPressed();
    }

    private void onRightButtonClick(View v) {
        onRightAction();
    }

    /**
     * 子类重写这个方法处理右侧按钮事件
     */
    protected void onRightAction() {
    }

    /**
     * 显示并设置右边文字
     */
    public void setRightText(int res) {
        setRightText(getString(res));
    }

    public void setRightText(CharSequence text) {
        if (rightButton != null) {
            rightButton.setText(text);
            // The right button becomes visible only when text is set on it.
            rightButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bindViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bindViews();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        if (titleView != null) {
            titleView.setText(titleId);
        }
    }
}
