/* Plain stand-in for the com.etop VIN/plate recognition SDK (not served by any registry): the VIN
   recognition kernel. Its licence check always refuses, so no recognition ever happens. */
package com.etop.vin;

import android.content.Context;

import com.etop.utils.VinConfig;

import java.io.File;

public class VINAPI {

    private static VINAPI instance;

    private VINAPI() {
    }

    public static synchronized VINAPI getVinInstance() {
        if (instance == null) {
            instance = new VINAPI();
        }
        return instance;
    }

    /**
     * Checks the licence in the app's files directory. Always fails (0 would mean success):
     * {@link VinConfig#ERROR_LICENSE_MISSING} without a .lic file, else
     * {@link VinConfig#ERROR_LICENSE_REFUSED}.
     */
    public int initVinKernal(Context context) {
        File[] files = context.getFilesDir().listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".lic") && file.length() > 0) {
                    return VinConfig.ERROR_LICENSE_REFUSED;
                }
            }
        }
        return VinConfig.ERROR_LICENSE_MISSING;
    }

    /** Sets the recognition mode; with the kernel never initialised there is nothing to set. */
    public void VinSetRecogParam(int param) {
    }

    /** Releases the kernel; with the kernel never initialised there is nothing to release. */
    public void releaseKernal() {
    }
}
