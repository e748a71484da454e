/*
 * Shows a vertical list of feeder number entries inside a horizontal layout, with an info icon
 * that opens a tip popup. Data goes in and out through setData and getData, which pass straight to
 * FeederNoAdapter, and refresh redraws every row. The adapter's focus callback is passed on
 * through notifyEditFocus to the last listener set. Showing the popup dims the host window and
 * dismissing it restores full opacity, so the view must be created with an Activity context.
 */
package com.sytavio.admin.components.task.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavio.admin.common.utils.LogUtils;
import com.sytavio.admin.common.utils.ScreenUtil;
import com.sytavio.admin.components.task.bean.FeederDateNoInfo;
import com.sytavio.admin.components.task.ui.adapter.FeederNoAdapter;
import com.sytavio.admin.components.task.ui.adapter.FeederNoFocusListener;

import java.util.List;

public class FeederNoListView extends LinearLayout {

    private FeederNoAdapter adapter;

    private RecyclerView recyclerView;

    private FeederNoFocusListener focusListener;

    private PopupWindow popupWindow;

    private Context context;

    /**
     * Only the XML constructor exists, so this view is meant to be inflated from a layout.
     */
    public FeederNoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View.inflate(context, 2131493146, this);
        this.setOrientation(LinearLayout.HORIZONTAL);

        recyclerView = (RecyclerView) findViewById(2131296696);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        // The context is cast to Activity here and in showTip, so a non-Activity context throws
        // ClassCastException. A method reference is passed, so a listener set later is still
        // reached.
        adapter = new FeederNoAdapter((Activity) context, this::notifyEditFocus);
        recyclerView.setAdapter(adapter);

        final ImageView tipIcon = (ImageView) findViewById(2131297235);
        tipIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String tipStr = "子任务编号可在【GroundB任务】或【顺陆B任务】页面获取";
                showTip(tipIcon, tipStr);
            }
        });
    }

    private void notifyEditFocus() {
        LogUtils.INSTANCE.logInfo("===========11111=================2====");
        // Events that arrive before setFeederNoEditFocusChangeListener is called are dropped.
        if (null != this.focusListener) {
            this.focusListener.onEditFocus();
        }
    }

    /**
     * 点击图标时查看编号说明
     */
    private void showTip(View view, String tipStr) {
        // The popup is built once and then reused. Its text is set only on the first call, so
        // tipStr from later calls is not applied.
        if (popupWindow == null) {
            View viewTip = View.inflate(context, 2131493140, null);
            popupWindow = new PopupWindow(context);
            popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(2131099847)));
            popupWindow.setContentView(viewTip);
            // Focusable together with outside-touchable lets a tap outside the popup close it. The
            // key listener below closes it on back.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // Runs on every way of dismissing the popup and undoes the 0.8 dimming applied after
            // it is shown.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                    lp.alpha = 1f;
                    ((Activity) context).getWindow().setAttributes(lp);
                }
            });
            viewTip.setOnKeyListener(new OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        popupWindow.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            TextView tipText = (TextView) viewTip.findViewById(2131297365);
            tipText.setText(tipStr);
        }
        // Moves the popup 107 dp toward the start edge from the icon, converted to pixels for the
        // screen density.
        int xOffset = ScreenUtil.INSTANCE.dpToPx(107.0F);
        popupWindow.showAsDropDown(view, -xOffset, 0, Gravity.START);
        // Dims the whole host window to 80% opacity while the tip is visible.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.8f;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refresh() {
        // Redraws every row without replacing the data, for use after the items have been changed
        // in place.
        adapter.notifyDataSetChanged();
    }

    public List<FeederDateNoInfo> getData() {
        return adapter.getItems();
    }

    public void setData(List<FeederDateNoInfo> data) {
        adapter.setItems(data);
    }

    public void setFeederNoEditFocusChangeListener(FeederNoFocusListener listener) {
        this.focusListener = listener;

    }

}
