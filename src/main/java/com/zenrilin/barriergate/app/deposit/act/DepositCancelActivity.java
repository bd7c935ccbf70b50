/*
 * Cancels a deposit order. initData takes the order from the intent and asks the presenter for the
 * cancel reasons. When they arrive, onGetCancelListSuccess adds one radio button per reason plus a
 * final free-text button. commit maps the checked button's position either to a reason id from
 * dtos or to the typed text, then sends a CancelDTO through the presenter. On success a toast is
 * shown and the screen closes.
 */
package com.zenrilin.barriergate.app.deposit.act;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.talralor.znlock.library.base.ActivityCollector;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.utils.StateEventListener;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.base.widget.WidgetUtil;
import com.zenrilin.barriergate.app.deposit.dto.CancelDTO;
import com.zenrilin.barriergate.app.deposit.dto.CancelDetailDTO;
import com.zenrilin.barriergate.app.deposit.dto.DepositDetailDTO;
import com.zenrilin.barriergate.app.deposit.presenter.DepositCancelPresenter;
import com.zenrilin.barriergate.app.deposit.view.DepositCancelView;

import java.util.ArrayList;

/**
 * 取消订单
 */
public class DepositCancelActivity extends BaseActivity<DepositCancelPresenter> implements DepositCancelView, StateEventListener.onStateEventListener {
    @BindView(R.id.cancel_radiogroup)
    RadioGroup cancelRG;
    @BindView(R.id.cancel_et)
    EditText cancelET;
    /**
     * Kept in the same order as the radio buttons, so a button's child index is also its index in
     * this list.
     */
    private ArrayList<CancelDetailDTO> dtos;//取消原因

    /**
     * Supplies the earnest id and customer id placed in every cancel request.
     */
    private DepositDetailDTO detailDTO;//订单详情

    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);
    }

    public void initHeaderView(View v) {
        HeaderView headerView = (HeaderView) v.findViewById(R.id.base_fragment_headerview);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View view, int position) {
                if (position == HeaderView.CODE_BACK) {//返回
                    // Going back reports RESULT_OK to the caller, while a successful cancel closes
                    // the screen without setting a result.
                    setResult(RESULT_OK);
                    finish();
                } else if (position == HeaderView.CODE_HOME) {//首页
                    ActivityCollector.finishAll(false);
                }
            }
        });
    }

    @Override
    protected DepositCancelPresenter createPresenter() {
        return new DepositCancelPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.act_deposit_cancel_layout;
    }

    @Override
    protected void initListener() {
        // Registers for state events, which routes onLogout to AppUtil.logout.
        StateEventListener.getInstance().addListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
        detailDTO = (DepositDetailDTO) getIntent().getSerializableExtra("deposit_add_detail_dto_cancel");

        // The radio group stays empty until this request returns.
        mPresenter.getCancelList();//获取取消列表
    }

    @OnClick(R.id.cancel_commit)
    public void commit() {
        // getCheckedRadioButtonId returns -1 when nothing is checked; findViewById then returns
        // null and indexOfChild returns -1.
        int id = cancelRG.getCheckedRadioButtonId();//获取选择取消原因的id
        //获取RadioButton
        View radioButton = cancelRG.findViewById(id);
        // The child index, not the view id, decides the reason. With 3 reasons the children are 0
        // to 3, and index 3 is the free-text button.
        int index = cancelRG.indexOfChild(radioButton);

        CancelDTO cancelDTO = new CancelDTO();

        if (index == -1) {
            WidgetUtil.getInstance().showToast("请选择一个原因");
            return;
        } else if (index == cancelRG.getChildCount() - 1) {//选的是其他取消原因
            CharSequence content = cancelET.getText();
            if (TextUtils.isEmpty(content)) {
                WidgetUtil.getInstance().showToast("请填写取消原因");
                return;
            } else {
                cancelDTO.cancleContent = cancelET.getText().toString();
            }
        }
        cancelDTO.earnestId = detailDTO.getId();
        cancelDTO.customerId = detailDTO.getCustomerId();
        // Only a predefined reason sets cancleTypeId. For example, with 3 reasons, index 1 sends
        // dtos.get(1).getId(), and index 3 leaves the type unset and sends cancleContent.
        if (index < cancelRG.getChildCount() - 1) {//原因
            cancelDTO.cancleTypeId = dtos.get(index).getId();
        }
        mPresenter.sendCancelOrder(cancelDTO);//取消订单
    }

    @Override
    public void onCancelOrderSuccess() {
        WidgetUtil.getInstance().showToast("取消订单成功！");
        finish();
    }

    @Override
    public void onCancelOrderFail() {

    }

    @Override
    public void onLogout(String msg) {
        AppUtil.logout(this);
    }

    @Override
    public void onGetCancelListSuccess(final ArrayList<CancelDetailDTO> cancelDTOS) {
        // For a null or empty list no buttons are added, so every commit ends at the
        // choose-a-reason toast.
        if (cancelDTOS==null||cancelDTOS.size()==0){
            return;
        }
        dtos = cancelDTOS;
        RadioButton radioButton;

        int size = cancelDTOS.size();//动态增加RadioGroup
        // The loop runs size + 1 times on purpose; the extra pass, where i == size, creates the
        // free-text button.
        for (int i = 0; i <= size; i++) {
            radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.item_deposit_radiobutton, null);
            // Ids equal positions (0 to size), which lets the change listener below recognise the
            // free-text button by its id.
            radioButton.setId(i);
            if (i == size) {
                radioButton.setText("其他原因");
            } else {
                radioButton.setText(cancelDTOS.get(i).getTypeName());
            }
            cancelRG.addView(radioButton);
        }
        cancelRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the free-text button has id cancelDTOS.size(), so the text field is enabled
                // only while it is checked and disabled for any other reason.
                if (checkedId==(cancelDTOS.size())){
                    cancelET.setEnabled(true);
                }else {
                    cancelET.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onGetCancelListFail() {

    }

}
