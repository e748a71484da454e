// Stand-in for Android-PickerView (package com.bigkoo.pickerview), not served here: receives the
// inflated custom layout so the caller can bind its buttons and title.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
