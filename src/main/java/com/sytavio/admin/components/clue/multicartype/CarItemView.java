/*
 * A list row that inflates a title, a check box and a divider into itself and exposes the check
 * box's state through Checkable, so checking or toggling the row really acts on the inner check
 * box. initView runs from the constructor and assigns the three views that every other method
 * dereferences.
 */
package com.sytavio.admin.components.clue.multicartype;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytavio.admin.R;

public class CarItemView extends RelativeLayout implements Checkable {
    private CheckBox checkBox;
    private TextView titleView;
    private View divider;

    public void hideDivider() {
        this.divider.setVisibility(GONE);
    }

    /**
     * Checked state lives only in the inner check box; the row keeps no flag of its own, so
     * isChecked, setChecked and toggle all read or change that one widget.
     */
    @Override
    public boolean isChecked() {
        return this.checkBox.isChecked();
    }

    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checkBox.setChecked(checked);
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    @Override
    public void toggle() {
        this.checkBox.toggle();
    }

    public CarItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    private void initView(Context mContext) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        // attachToRoot is true, so the layout's children are added to this row and the returned
        // view is the row itself, which is why the lookups below can run on it.
        View view = mInflater.inflate(com.sytavio.admin.R.layout.check_item, this, true);
        this.titleView = view.findViewById(com.sytavio.admin.R.id.txt1);
        this.checkBox = view.findViewById(com.sytavio.admin.R.id.checkbox);
        this.divider = view.findViewById(R.id.divider);
    }
}
