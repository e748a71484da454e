/*
 * Edit text that shows a clear icon at its right end while it has focus and holds text, and
 * empties itself when that icon is tapped. The icon is the right drawable set in the layout, or
 * else a built-in resource. Focus and text changes toggle the icon through setClearIconVisible,
 * and onTouchEvent hit-tests the icon's area.
 */
package com.sytavio.admin.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.sytavio.admin.common.utils.KeyboardUtils;

public class ClearEditText extends AppCompatEditText {
    private Drawable clearIcon;
    private boolean  clearIconVisible;

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Index 2 is the right-hand drawable, since the order is left, top, right, bottom.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(2131230937);
        }
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setCompoundDrawablePadding(KeyboardUtils.INSTANCE.dpToPx(3.0F));
        // The icon starts hidden and appears only once the field has both focus and text.
        setClearIconVisible(false);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (focused) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        if (hasFocus()) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The hit area runs from where the total right padding begins, which covers the
                // icon and its drawable padding, up to where the plain right padding begins.
                boolean touched = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touched) {
                    if (clearIconVisible) {
                        setText(null);
                        // Turning the up event into a cancel makes the superclass end the gesture
                        // without treating it as a tap.
                        event.setAction(MotionEvent.ACTION_CANCEL);
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    protected void setClearIconVisible(boolean visible) {
        clearIconVisible = visible;
        // Hiding sets the right drawable to null, which onTouchEvent also checks; the other three
        // drawables are kept.
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }
}
