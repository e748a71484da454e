/*
 * A form row that shows an attribute's name and, when its value label is tapped, lets the user
 * pick one of the attribute's values from a single-choice dialog. The constructor inflates the row
 * into this LinearLayout. A tap opens an AlertDialog fed by the inner adapter, which marks the
 * value whose id equals checkedItemId. Choosing an item hands that Value to the registered
 * listener and closes the dialog. The row's own text changes only through setCarAttrValue, so
 * callers update it themselves.
 */
package com.sytavio.admin.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavio.admin.R;
import com.sytavio.admin.common.utils.ImageLoader;
import com.sytavio.admin.components.clue.model.bean.Attribute;
import com.sytavio.admin.components.clue.model.bean.Value;

import java.util.List;

public class AttributeSelectView extends LinearLayout implements View.OnClickListener {

    private final Context context;
    /**
     * The adapter reads values, inflater and checkedItemId only when the dialog asks for rows, so
     * it can be declared before those fields are assigned in the constructor.
     */
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // A null or empty value list yields zero rows instead of throwing.
            return (values == null || values.isEmpty()) ? 0 : values.size();
        }

        @Override
        public Object getItem(int index) {
            return values.get(index);
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Each row is inflated once and rebound when it is reused. The check mark is
                // hidden in the else branch because a recycled row may still show it from an
                // earlier position.
                convertView = inflater.inflate(R.layout.item_txt_indicator, parent, false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.item_txt);
            textView.setText(values.get(index).getValueName());
            ImageView imageView = (ImageView) convertView.findViewById(R.id.indicator_img);
            if (checkedItemId == values.get(index).getValueId()) {
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.displayResource(context, R.drawable.ic_check, imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }
            return convertView;
        }
    };
    private final LayoutInflater inflater;
    private List<Value> values;
    private TextView attrNameView;
    private TextView attrValueView;
    /**
     * Defaults to 0, so until it is set, any value whose id is 0 is drawn as checked.
     */
    private int checkedItemId;
    private Attribute attribute;
    private OnValueSelectedListener itemListener;
    private boolean canModify = true;

    public AttributeSelectView(Context context, Attribute attribute) {
        super(context);
        this.context = context;
        this.attribute = attribute;
        // Keeps the attribute's own list reference, and rows and selections index into it by
        // position.
        this.values = attribute.getValues();
        this.inflater = LayoutInflater.from(context);

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_select_form_item, this, true);
        attrNameView = (TextView) view.findViewById(R.id.attr_key_label);
        attrValueView = (TextView) view.findViewById(R.id.attr_value_label);
        attrValueView.setOnClickListener(this);
        attrNameView.setText(attribute.getAttrName());
    }

    private void onItemChosen(DialogInterface dialog, int which) {
        if (itemListener != null) {
            // which is the tapped row position, so it indexes straight into values.
            itemListener.onValueSelected(values.get(which));
        }
        dialog.dismiss();
    }

    private void showChoiceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.label_charge_mode);
        builder.setSingleChoiceItems(adapter, 2, this::onItemChosen);
        builder.show();
    }

    @Override
    public void onClick(View v) {
        if (v == attrValueView && canModify) {
            showChoiceDialog();
        }
    }

    public void setCanModify(boolean canModify) {
        this.canModify = canModify;
    }

    public void setCarAttrValue(String value) {
        attrValueView.setText(value);
    }

    public void setCheckedItemId(int checkedItemId) {
        this.checkedItemId = checkedItemId;
    }

    public void setOnItemClickListener(OnValueSelectedListener listener) {
        this.itemListener = listener;
    }

    public interface OnValueSelectedListener {

        void onValueSelected(Value value);
    }
}
