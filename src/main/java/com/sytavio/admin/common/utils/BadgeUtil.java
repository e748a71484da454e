/*
 * Sizes and fills a tab badge from a count. A count of zero or less clears the text and stroke and
 * sets zero width and height. A count of 1 to 9 gives a fixed 18dp circle, 10 to 99 gives a padded
 * pill showing the number, and 100 or more gives a pill showing "99+".
 */
package com.sytavio.admin.common.utils;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.flyco.tablayout.widget.MsgView;

public class BadgeUtil {

    public static void setBadgeNumber(MsgView mv,int num){
        if (mv == null){
            return;
        }
        // The cast requires the badge to sit in a RelativeLayout. Sizes are scaled by screen
        // density, so 18dp on a 3.0-density screen gives 54 px.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mv.getLayoutParams();
        DisplayMetrics metrics = mv.getResources().getDisplayMetrics();
        mv.setVisibility(View.VISIBLE);
        if (num <= 0) {//圆点
            mv.setStrokeWidth(0);
            mv.setText("");
            lp.width = 0;
            lp.height = 0;
            mv.setLayoutParams(lp);
        } else {
            lp.height = (int) (18 * metrics.density);
            if (num > 0 && num < 10) {//圆
                lp.width = (int) (18 * metrics.density);
                mv.setText(num + "");
            } else if (num >= 10 && num < 100) {//圆角矩形
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                mv.setPadding((int) (5 * metrics.density), 0, (int) (5 * metrics.density), 0);
                mv.setText(num + "");
            } else {//圆角矩形
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                mv.setPadding((int) (2 * metrics.density), 0, (int) (2 * metrics.density), 0);
                mv.setText("99+");
            }
            mv.setLayoutParams(lp);
        }
    }
}
