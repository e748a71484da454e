/*
 * Base for clickable text spans that draw in the app's link color with no underline; subclasses
 * supply only the click handling.
 */
package com.sytavio.admin.common.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;

import com.sytavio.admin.R;
import com.sytavio.admin.common.utils.ResourceUtils;

public abstract class NoUnderlineSpan extends ClickableSpan {

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(ResourceUtils.INSTANCE.getColor(R.color.colorLink));
        ds.setUnderlineText(false);
    }
}
