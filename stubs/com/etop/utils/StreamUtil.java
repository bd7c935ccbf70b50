/* Plain stand-in for the com.etop VIN/plate recognition SDK (not served by any registry): file helper
   that copies the SDK's licence/model files from the app's assets to its files directory. */
package com.etop.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtil {

    /**
     * Copies asset {@code fileName} to {@code <filesDir>/<fileName>} unless it is already there.
     * Returns true when the file exists afterwards; a missing asset leaves nothing and returns false.
     */
    public static boolean initLicenseFile(Context context, String fileName) {
        File target = new File(context.getFilesDir(), fileName);
        if (target.exists() && target.length() > 0) {
            return true;
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            copy(in, target);
            return true;
        } catch (IOException e) {
            target.delete();
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Writes the whole stream to {@code target}, creating parent directories. */
    private static void copy(InputStream in, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
        }
    }
}
