/*
 * Row made of a label text view and a content text view, inflated into this horizontal layout. It
 * can be set up from the LabelContentView XML attributes or through the public setters. The
 * constructor applies the label attributes before the content attributes, and recycles the
 * TypedArray only after both are done.
 */
package com.sytavio.admin.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavio.admin.R;

public class LabelContentView extends LinearLayout {
    private TextView contentView;
    private TextView labelView;

    public LabelContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, 2131493147, this);

        labelView = (TextView) findViewById(R.id.tv_label);
        contentView = (TextView) findViewById(R.id.tv_content);
        setGravity(Gravity.TOP);
        setOrientation(HORIZONTAL);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LabelContentView);
        if (ta != null) {
            applyLabelAttrs(ta);
            applyContentAttrs(ta);
            ta.recycle();
        }
    }

    private void applyContentAttrs(TypedArray ta) {
        if (ta == null) {
            return;
        }
        // Indices 0 to 3 are read as content text, gravity, color and size. Checking for a value
        // first keeps the layout's defaults when an attribute is absent.
        if (ta.hasValue(0)) {
            setContent(ta.getString(0));
        }
        if (ta.hasValue(2)) {
            setContentTextColor(ta.getColor(2, 0));
        }
        if (ta.hasValue(3)) {
            // Sizes from attributes are applied in pixels, while setContentTextSize and
            // setLabelTextSize call TextView.setTextSize, which takes scaled pixels.
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(3, 0));
        }
        if (ta.hasValue(1)) {
            setContentGravity(ta.getInt(1, Gravity.START | Gravity.TOP));
        }
    }

    private void applyLabelAttrs(TypedArray ta) {
        if (ta == null) {
            return;
        }
        // Indices 4 to 7 are read as label text, color, size and width.
        if (ta.hasValue(4)) {
            setLabel(ta.getString(4));
        }
        if (ta.hasValue(7)) {
            setLabelWidth(ta.getDimensionPixelSize(7, 0));
        }
        if (ta.hasValue(5)) {
            setLabelTextColor(ta.getColor(5, 0));
        }
        if (ta.hasValue(6)) {
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(6, 0));
        }
    }

    public void setContent(CharSequence content) {
        contentView.setText(content);
    }

    public void setContentGravity(int gravity) {
        contentView.setGravity(gravity);
    }

    public void setContentTextColor(int color) {
        contentView.setTextColor(color);
    }

    public void setContentTextSize(int size) {
        contentView.setTextSize(size);
    }

    public void setLabel(CharSequence label) {
        labelView.setText(label);
    }

    public void setLabelTextColor(int color) {
        labelView.setTextColor(color);
    }

    public void setLabelTextSize(int textSize) {
        labelView.setTextSize(textSize);
    }

    public void setLabelWidth(int width) {
        // The cast needs the label's layout params to be LinearLayout.LayoutParams; only the width
        // is changed, and the rest stays as inflated.
        LayoutParams params = (LayoutParams) labelView.getLayoutParams();
        params.width = width;
        labelView.setLayoutParams(params);
    }
}
