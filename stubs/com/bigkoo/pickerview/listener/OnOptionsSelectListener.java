// Stand-in for Android-PickerView (package com.bigkoo.pickerview), not served here: called with the
// chosen index of each wheel when the options picker's choice is confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
