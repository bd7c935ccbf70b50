package com.zenrilin.barriergate.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenrilin.barriergate.app.AppTestBase;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.login.LoginActivity;
import com.zenrilin.barriergate.app.login.UserUtil;
import com.zenrilin.barriergate.app.main.ui.MainActivity;

import org.junit.Test;

/** Shell jobs S1-S18. */
public class ShellJobsTest extends AppTestBase {

    @Test
    public void s1_logIn() {
        MainActivity main = login("admin", "123456");
        assertEquals("admin", UserUtil.getUserInfo().getUserName());
        assertEquals(28, UserUtil.getMainTabs().size());
        assertTrue(UserUtil.getUserToken().length() > 0);
        assertTrue(texts(main.getWindow().getDecorView()).contains("开出门条"));
    }

    @Test
    public void s1_wrongPasswordShowsTheServersMessage() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        tap(login, R.id.login_btn);
        assertTrue(lastToast(), shadowOf(login).peekNextStartedActivity() == null);
        type(login, R.id.login_account, "admin");
        type(login, R.id.login_password, "wrong");
        tap(login, R.id.login_btn);
        waitFor("the refusal", () -> "账号或密码错误".equals(lastToast()));
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void s12_tileWithoutAScreenOpensUnderDevelopment() {
        MainActivity main = login("admin", "123456");
        tapText(main, "预约套餐");
        assertEquals("DevActivity", follow(main).getClass().getSimpleName());
    }
}
