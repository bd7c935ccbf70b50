/* Stand-in for the com.jph.takephoto photo-picker library (not served by any registry): a small working
   replacement with only the members this app calls. */
package com.jph.takephoto.app;

import android.app.Activity;

/** The library's base activity; the app only names the class (its name is a log tag), so it holds nothing. */
public class TakePhotoActivity extends Activity {
}
