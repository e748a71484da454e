/*
 * Finds the first LinearLayout child of the tab layout and treats it as the tab strip. Every child
 * of that strip that has a click listener but no id gets the same fixed resource id. Tabs that
 * already have an id are left unchanged.
 */
package com.sytavio.admin.common.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.flyco.tablayout.CommonTabLayout;

public class TabLayoutUtil {
    public static void assignTabIds(CommonTabLayout tabHost) {
        ViewGroup tabContainer = null;
        for (int i = 0; i < tabHost.getChildCount(); ++i) {
            View child = tabHost.getChildAt(i);
            if (child instanceof LinearLayout) {
                tabContainer = (LinearLayout) child;
                break;
            }
        }

        if (tabContainer != null) {
            for (int i = 0; i < tabContainer.getChildCount(); ++i) {
                View child = tabContainer.getChildAt(i);
                if (child.getId() == View.NO_ID && child.hasOnClickListeners()) {
                    child.setId(2131297246);
                }
            }
        }
    }
}
