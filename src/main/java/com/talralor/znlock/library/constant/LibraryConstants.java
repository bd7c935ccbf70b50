/*
 * Builds the app's image save folder path under external storage, ending with a separator so that
 * a file name can be appended directly.
 */
package com.talralor.znlock.library.constant;

import android.os.Environment;

import java.io.File;

/**
 * 常量类
 */

public class LibraryConstants {

    private static final String SAVE_FOLDER = Environment.getExternalStorageDirectory() + File.separator + "barriergateapp" + File.separator;
    public static final String SAVE_IMAGE_FOLDER = SAVE_FOLDER + "Img" + File.separator;//图片

}
