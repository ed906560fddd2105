package com.dordatix.library.utils;

import android.content.Context;

import java.io.File;

/**
 * File helpers of the older screens.
 */
public final class UtilsFile {

    private UtilsFile() {
    }

    /**
     * @return the app's private files directory, ending with a separator, so that a file name can
     *         be appended to it.
     */
    public static String getStoragePath(Context context) {
        File dir = context.getFilesDir();
        return dir.getAbsolutePath() + File.separator;
    }
}
