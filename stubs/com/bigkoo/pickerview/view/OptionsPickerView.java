// Stand-in for Android-PickerView (package com.bigkoo.pickerview), not served here: up to three
// wheels of options; returnData() hands the chosen index of each wheel to the listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final NumberPicker[] wheels = new NumberPicker[3];

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes,
                             CustomListener customListener, boolean dialogMode,
                             boolean outSideCancelable, String title) {
        super(context, layoutRes, customListener, dialogMode, outSideCancelable, title);
        this.listener = listener;
    }

    /** Fills independent (not linked) wheels; a null list leaves that wheel out. */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        wheelsLayout.removeAllViews();
        List<?>[] lists = {options1, options2, options3};
        for (int i = 0; i < 3; i++) {
            wheels[i] = null;
            if (lists[i] == null) continue;
            String[] labels = new String[lists[i].size()];
            for (int j = 0; j < labels.length; j++) {
                labels[j] = String.valueOf(lists[i].get(j));
            }
            wheels[i] = addWheel(labels, 0);
        }
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        int[] values = {option1, option2, option3};
        for (int i = 0; i < 3; i++) {
            if (wheels[i] != null) {
                wheels[i].setValue(Math.max(0, Math.min(wheels[i].getMaxValue(), values[i])));
            }
        }
    }

    @Override
    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(value(0), value(1), value(2), null);
        }
    }

    private int value(int i) {
        return wheels[i] == null ? 0 : wheels[i].getValue();
    }
}
