/*
 * Runs the login entry screen. initData goes straight to the main screen when a saved token and
 * user already exist. Otherwise the login button checks the two inputs and hands them to
 * LoginPresenter, which saves the login and calls loginSuccess. Both paths end in gotoMain, which
 * forwards any push payload in the launching Intent to the main screen. gotoMain then finishes
 * this activity so the login screen does not stay beneath the main screen.
 */
package com.zenrilin.barriergate.app.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talralor.znlock.library.base.BaseActivity;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.jpush.JPushInfo;
import com.zenrilin.barriergate.app.base.util.IntentUtil;
import com.zenrilin.barriergate.app.base.widget.WidgetUtil;

/**
 * 登录（启动页）。已登录时直接进入首页；点击推送冷启动时把推送（jpushinfo）交给首页
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    private EditText accountEt;
    private EditText passwordEt;

    @Override
    protected int getLayout() {
        return R.layout.act_login_layout;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        accountEt = findViewById(R.id.login_account);
        passwordEt = findViewById(R.id.login_password);
    }

    @Override
    protected void initData() {
        // Both a non-empty token and a stored user are required; a token without a user still
        // shows the login form.
        if (!TextUtils.isEmpty(UserUtil.getUserToken()) && UserUtil.getUserInfo() != null) {
            gotoMain();
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // The account is trimmed but the password is not, so any spaces typed in the password are
        // sent exactly as entered.
        String account = accountEt.getText().toString().trim();
        String password = passwordEt.getText().toString();
        // The empty checks run in order, so with both fields empty only the account warning
        // appears and nothing is sent.
        if (TextUtils.isEmpty(account)) {
            WidgetUtil.getInstance().showWarnToast("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            WidgetUtil.getInstance().showWarnToast("请输入密码");
            return;
        }
        mPresenter.login(account, password);
    }

    @Override
    public void loginSuccess() {
        gotoMain();
    }

    /**
     * 进入首页并关闭登录页，首页成为 ActivityCollector 的第一个页面
     */
    private void gotoMain() {
        // Reads the push payload from the launching Intent. It is null on an ordinary launch, and
        // then the main screen opens without a push.
        JPushInfo jPushInfo = (JPushInfo) getIntent().getSerializableExtra(JPushInfo.INTENT_TAG);
        if (jPushInfo != null) {
            IntentUtil.gotoMain(this, jPushInfo);
        } else {
            IntentUtil.gotoMain(this);
        }
        // Finishing after the start call removes the login screen, so Back on the main screen does
        // not return to it.
        finish();
    }
}
