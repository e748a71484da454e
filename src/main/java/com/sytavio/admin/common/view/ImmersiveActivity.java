/*
 * Base activity that, on creation, sets a white status bar with dark icons and text through
 * ImmersionBar. It also turns on fitsSystemWindows, so each subclass's content is laid out below
 * the bar instead of beneath it, and subclasses get this without extra code.
 */
package com.sytavio.admin.common.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.sytavio.admin.R;

/**
 * 设置沉浸式状态栏的基类Activity
 */
public abstract class ImmersiveActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this)
                .statusBarDarkFont(true) // 状态栏深色字体
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
    }

}
