/* Plain stand-in for the com.etop VIN/plate recognition SDK (not served by any registry): the VIN camera
   scanner screen. The licence is always refused, so it finishes at once with RESULT_CANCELED. */
package com.etop.activity;

import android.app.Activity;
import android.os.Bundle;

public class VinScanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No recognition without a valid licence: no result data is returned.
        setResult(RESULT_CANCELED);
        finish();
    }
}
