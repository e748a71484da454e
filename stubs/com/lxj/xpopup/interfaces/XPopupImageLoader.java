// Stand-in for XPopup (com.github.li-xiaojun:XPopup), not served here: how the image viewer loads
// each picture into its view and gets the picture's file for saving.
package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);

    File getImageFile(Context context, Object uri);
}
