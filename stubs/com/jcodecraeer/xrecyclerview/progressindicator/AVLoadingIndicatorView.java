// Stand-in for XRecyclerView's AVLoadingIndicatorView (com.jcodecraeer.xrecyclerview), not served
// here: an indeterminate progress indicator.
package com.jcodecraeer.xrecyclerview.progressindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleSmall);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }

    /** The library draws one of several animations; this stand-in keeps the platform spinner. */
    public void setIndicatorId(int indicatorId) {
    }
}
