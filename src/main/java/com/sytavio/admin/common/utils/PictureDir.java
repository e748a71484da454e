/*
 * Singleton that returns the app-specific external Pictures directory, which is null when shared
 * storage is unavailable.
 */
package com.sytavio.admin.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class PictureDir {

    private static final PictureDir instance = new PictureDir();

    private PictureDir() {
    }

    public static PictureDir getInstance() {
        return instance;
    }

    public File getPictureDir(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }
}
