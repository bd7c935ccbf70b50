/*
 * Lets the user change the password. commit() checks the three fields locally, ResetPwdPresenter
 * sends the old and new password, and on success resetSuccess() shows a toast and logs out so the
 * user signs in again. Like the edition screen, it also listens to StateEventListener and logs out
 * on an onLogout event.
 */
package com.zenrilin.barriergate.app.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.utils.StateEventListener;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.base.widget.WidgetUtil;

/**
 * 修改密码：原密码、新密码、确认新密码；成功后重新登录
 */
public class ResetPwdActivity extends BaseActivity<ResetPwdPresenter> implements ResetPwdView,
        StateEventListener.onStateEventListener {

    private EditText oldPwdEt;
    private EditText newPwdEt;
    private EditText confirmPwdEt;

    @Override
    protected int getLayout() {
        return R.layout.act_reset_pwd_layout;
    }

    @Override
    protected ResetPwdPresenter createPresenter() {
        return new ResetPwdPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        HeaderView headerView = (HeaderView) mRootView.findViewById(R.id.base_fragment_headerview);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View v, int code) {
                if (code == HeaderView.CODE_BACK) {
                    finish();
                }
            }
        });
        // commit() reads all three fields, so these lookups must happen before any tap on the
        // commit button.
        oldPwdEt = findViewById(R.id.reset_old_pwd);
        newPwdEt = findViewById(R.id.reset_new_pwd);
        confirmPwdEt = findViewById(R.id.reset_confirm_pwd);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
        StateEventListener.getInstance().addListener(this);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.reset_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    private void commit() {
        // Passwords are used exactly as typed, with no trimming, so leading and trailing spaces
        // count.
        String oldPwd = oldPwdEt.getText().toString();
        String newPwd = newPwdEt.getText().toString();
        String confirmPwd = confirmPwdEt.getText().toString();
        // The checks stop at the first failure, so only one warning shows at a time.
        if (TextUtils.isEmpty(oldPwd)) {
            WidgetUtil.getInstance().showWarnToast("请输入原密码");
            return;
        }
        // The confirmation gets no empty check of its own: an empty confirmation can only match an
        // empty new password, and that case is refused here.
        if (TextUtils.isEmpty(newPwd)) {
            WidgetUtil.getInstance().showWarnToast("请输入新密码");
            return;
        }
        // For example, a new password of "abc1" and a confirmation of "abc1 " differ by the
        // trailing space and are refused.
        if (!newPwd.equals(confirmPwd)) {
            WidgetUtil.getInstance().showWarnToast("两次输入的新密码不一致");
            return;
        }
        // Whether the old and new passwords are the same is not checked locally; both go to the
        // presenter as typed.
        mPresenter.resetPwd(oldPwd, newPwd);
    }

    @Override
    public void resetSuccess() {
        WidgetUtil.getInstance().showToast("密码修改成功，请重新登录");
        // The session ends even after success, so the user signs in again with the new password.
        AppUtil.logout(this);
    }

    @Override
    public void onLogout(String msg) {
        AppUtil.logout(this);
    }
}
