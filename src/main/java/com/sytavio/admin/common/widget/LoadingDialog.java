/*
 * Shows a centered spinner without dimming the screen behind it. onCreate installs the spinner
 * drawable, show starts its animation once the dialog is up, and dismiss stops it before closing,
 * so the animation runs only while the dialog is visible.
 */
package com.sytavio.admin.common.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.sytavio.admin.R;

public class LoadingDialog extends AlertDialog {
    @SuppressWarnings("FieldCanBeLocal")
    private ProgressBar progressBar = null;

    public LoadingDialog(Context context) {
        this(context, R.style.ProgressDialogTheme);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);

        // Window setup is done in the constructor, so it is already in place when the dialog is
        // first shown.
        this.getWindow().setGravity(Gravity.CENTER);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_loading_dialog);
        this.progressBar = this.findViewById(R.id.progress);
        this.progressBar.setIndeterminateDrawable(
                this.getContext().getResources().getDrawable(R.drawable.progress_icon));
    }

    @Override
    public void dismiss() {
        // progressBar stays null until onCreate runs on the first show, so dismissing a dialog
        // that was never shown skips the stop step.
        if (this.progressBar != null) {
            final Drawable drawable = this.progressBar.getIndeterminateDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).stop();
            }
        }
        super.dismiss();
    }

    @Override
    public void show() {
        // super.show runs onCreate the first time, and that assigns progressBar before it is read
        // below.
        super.show();
        final Drawable drawable = this.progressBar.getIndeterminateDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }
}
