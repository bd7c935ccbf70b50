/* Plain stand-in for the com.etop VIN/plate recognition SDK (not served by any registry): plate-scan
   settings read by the scanner screen. */
package com.etop.plateutils;

public class PlateInfoConfig {

    /** Scan in landscape (true) or portrait (false). */
    public static boolean isHorizontal = true;
}
