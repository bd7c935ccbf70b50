/*
 * Asks the package manager for the app's launch intent, which comes from the manifest's launcher
 * entry. It then brings that activity through create, start and resume, and checks that it is the
 * login screen with both fields and the login button visible.
 */
package com.zenrilin.barriergate.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher that the manifest names opens and shows the login fields. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherShowsLoginFields() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // A null intent means the package declares no launcher activity.
        assertNotNull(launch);
        // The class is loaded by name from the intent's component, so the test follows whatever
        // the manifest declares.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals("com.zenrilin.barriergate.app.login.LoginActivity", activity.getClass().getName());
        EditText account = activity.findViewById(R.id.login_account);
        EditText password = activity.findViewById(R.id.login_password);
        // isShown also requires every ancestor to be visible and the view to be attached to a
        // window.
        assertTrue(account.isShown() && password.isShown());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_btn).getVisibility());
    }
}
