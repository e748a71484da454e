// Stand-in for Android-PickerView (package com.bigkoo.pickerview), not served here: a date/time
// picker with one wheel per field that the type flags turn on (year, month, day, hour, minute,
// second); returnData() hands the chosen time, kept within the range, to the listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar startDate;
    private final Calendar endDate;
    private final Calendar selected = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final int startYear;

    public TimePickerView(Context context, OnTimeSelectListener listener, int layoutRes,
                          CustomListener customListener, boolean dialogMode, boolean outSideCancelable,
                          Calendar date, boolean[] type, Calendar startDate, Calendar endDate) {
        super(context, layoutRes, customListener, dialogMode, outSideCancelable, null);
        this.listener = listener;
        this.type = type != null && type.length == 6 ? type : new boolean[]{true, true, true, false, false, false};
        this.startDate = startDate;
        this.endDate = endDate;
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        startYear = startDate != null ? startDate.get(Calendar.YEAR) : 1900;
        int endYear = endDate != null ? endDate.get(Calendar.YEAR) : Math.max(2100, nowYear);
        String[] years = new String[Math.max(1, endYear - startYear + 1)];
        for (int i = 0; i < years.length; i++) {
            years[i] = String.valueOf(startYear + i);
        }
        String[][] labels = {years, range(1, 12), range(1, 31), range(0, 23), range(0, 59), range(0, 59)};
        for (int i = 0; i < 6; i++) {
            if (this.type[i]) {
                wheels[i] = addWheel(labels[i], 0);
            }
        }
        setDate(date != null ? date : Calendar.getInstance());
    }

    private static String[] range(int from, int to) {
        String[] out = new String[to - from + 1];
        for (int i = 0; i < out.length; i++) {
            out[i] = String.format("%02d", from + i);
        }
        return out;
    }

    /** Moves the wheels to the given time. */
    public void setDate(Calendar date) {
        selected.setTimeInMillis(clamp(date).getTimeInMillis());
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) continue;
            int value = selected.get(FIELDS[i]);
            if (i == 0) value -= startYear;
            if (i == 2) value -= 1;
            wheels[i].setValue(Math.max(wheels[i].getMinValue(), Math.min(wheels[i].getMaxValue(), value)));
        }
    }

    private Calendar clamp(Calendar c) {
        Calendar out = (Calendar) c.clone();
        if (startDate != null && out.before(startDate)) out.setTimeInMillis(startDate.getTimeInMillis());
        if (endDate != null && out.after(endDate)) out.setTimeInMillis(endDate.getTimeInMillis());
        return out;
    }

    /** The time the wheels show now. */
    public Date getSelectedDate() {
        Calendar c = (Calendar) selected.clone();
        c.set(Calendar.MILLISECOND, 0);
        if (wheels[0] != null) c.set(Calendar.YEAR, startYear + wheels[0].getValue());
        if (wheels[1] != null) c.set(Calendar.MONTH, wheels[1].getValue());
        if (wheels[2] != null) {
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue() + 1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        for (int i = 3; i < 6; i++) {
            if (wheels[i] != null) c.set(FIELDS[i], wheels[i].getValue());
        }
        return clamp(c).getTime();
    }

    @Override
    public void returnData() {
        if (listener != null) {
            listener.onTimeSelect(getSelectedDate(), null);
        }
    }
}
