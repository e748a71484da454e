// Stand-in for Android-PickerView (package com.bigkoo.pickerview), not served here: the picker's
// frame. In dialog mode the content sits in a Dialog; otherwise it is added to the activity's
// content view. Holds the wheels (NumberPickers) that the subclasses fill.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;

public class BasePickerView {

    protected final Context context;
    /** Outer frame: in non-dialog mode it covers the activity and a tap on it may cancel. */
    private final FrameLayout rootView;
    /** The visible panel: the custom layout (or a default bar) above the wheels. */
    protected final LinearLayout contentContainer;
    protected final LinearLayout wheelsLayout;
    private final boolean dialogMode;
    private final boolean outSideCancelable;
    private Dialog dialog;
    private boolean showing;

    protected BasePickerView(Context context, int layoutRes, CustomListener customListener,
                             boolean dialogMode, boolean outSideCancelable, String title) {
        this.context = context;
        this.dialogMode = dialogMode;
        this.outSideCancelable = outSideCancelable;
        rootView = new FrameLayout(context);
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(0xFFFFFFFF);
        contentContainer.setClickable(true);
        View top;
        if (layoutRes != 0) {
            top = LayoutInflater.from(context).inflate(layoutRes, contentContainer, false);
            if (customListener != null) {
                customListener.customLayout(top);
            }
        } else {
            top = defaultBar(title);
        }
        contentContainer.addView(top);
        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setOrientation(LinearLayout.HORIZONTAL);
        wheelsLayout.setGravity(Gravity.CENTER);
        contentContainer.addView(wheelsLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        rootView.setOnClickListener(v -> {
            if (this.outSideCancelable) {
                dismiss();
            }
        });
        if (dialogMode) {
            dialog = new Dialog(context);
            dialog.setCancelable(outSideCancelable);
            dialog.setCanceledOnTouchOutside(outSideCancelable);
            dialog.setContentView(rootView);
            dialog.setOnDismissListener(d -> showing = false);
        }
    }

    /** Cancel / title / confirm bar used when no custom layout is given. */
    private View defaultBar(String title) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = new TextView(context);
        cancel.setText(android.R.string.cancel);
        cancel.setTag("btnCancel");
        cancel.setOnClickListener(v -> dismiss());
        TextView titleView = new TextView(context);
        titleView.setText(title == null ? "" : title);
        titleView.setGravity(Gravity.CENTER);
        TextView submit = new TextView(context);
        submit.setText(android.R.string.ok);
        submit.setTag("btnSubmit");
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        return bar;
    }

    /** Reports the current choice to the listener; overridden by the concrete pickers. */
    public void returnData() {
    }

    protected NumberPicker addWheel(String[] labels, int selected) {
        NumberPicker picker = new NumberPicker(context);
        picker.setWrapSelectorWheel(false);
        setWheel(picker, labels, selected);
        wheelsLayout.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    protected static void setWheel(NumberPicker picker, String[] labels, int selected) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, labels.length - 1));
        picker.setDisplayedValues(labels.length == 0 ? null : labels);
        picker.setValue(Math.max(0, Math.min(selected, labels.length - 1)));
    }

    public void show() {
        if (dialogMode) {
            dialog.show();
        } else if (context instanceof Activity && rootView.getParent() == null) {
            ViewGroup decor = ((Activity) context).findViewById(android.R.id.content);
            decor.addView(rootView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        showing = true;
    }

    public void dismiss() {
        if (dialogMode) {
            dialog.dismiss();
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isDialog() {
        return dialogMode;
    }

    /** The dialog in dialog mode, else null. */
    public Dialog getDialog() {
        return dialog;
    }

    /** The panel holding the layout and the wheels. */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }
}
