/*
 * Lets the user pick or type a reason and cancel an order. initData reads the business code and
 * order id from the intent and asks the presenter for the reason list. getCancelCauseList then
 * adds one radio button per reason, plus a final other-reason button that reveals a text box.
 * commit maps the checked button to a reason string and sends it with the order id, and
 * onCancelOrderSuccess shows a toast and closes the screen.
 */
package com.zenrilin.barriergate.app.businesscollection.act;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.utils.StateEventListener;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.base.widget.WidgetUtil;
import com.zenrilin.barriergate.app.businesscollection.presenter.BusinessCollectionCancelPresenter;
import com.zenrilin.barriergate.app.businesscollection.view.BusinessCollectionCancelView;

import java.util.ArrayList;

public class BusinessCollectionCancelActivity extends BaseActivity<BusinessCollectionCancelPresenter> implements BusinessCollectionCancelView, StateEventListener.onStateEventListener {


    @BindView(R.id.bc_remark_count_tv)
    TextView bcRemarkCountTv;
    @BindView(R.id.cancel_radiogroup)
    RadioGroup cancelRG;
    @BindView(R.id.cancle_et)
    EditText cancleEt;
    @BindView(R.id.layout_cancle)
    RelativeLayout layoutCancle;

    private String businessCode;
    /**
     * Reasons as received from the presenter. Button i, for i below the list size, stands for
     * dtos.get(i).
     */
    ArrayList<String> dtos = new ArrayList<>();
    /**
     * Reason text that commit sends; it stays empty until a choice is resolved.
     */
    private String cancleContent = "";
    private String orderId;

    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);
        cancleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the live count, so typing 12 characters displays 已输入12/100. No limit is
                // enforced here.
                if (s.toString()!=null){
                    bcRemarkCountTv.setText("已输入"+s.toString().length()+"/100");
                }
            }
        });
    }

    public void initHeaderView(View view) {
        HeaderView headerView = view.findViewById(R.id.base_fragment_headerview);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View v, int id) {
                switch (id) {
                    case HeaderView.CODE_BACK:
                        // Header back finishes with RESULT_OK, the same as the hardware back key.
                        setResult(RESULT_OK);
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    protected BusinessCollectionCancelPresenter createPresenter() {
        return new BusinessCollectionCancelPresenter(this);
    }

    @Override
    protected void initListener() {
        // Registers for state events so that onLogout is called on this activity.
        StateEventListener.getInstance().addListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
        // Both extras must be Strings, or the casts throw ClassCastException.
        businessCode = (String) getIntent().getSerializableExtra("business_collection_detail_dto_cancel_businesscode");
        orderId = (String) getIntent().getSerializableExtra("business_collection_detail_dto_cancel_orderid");
        // The result arrives later through getCancelCauseList.
        mPresenter.getCancelList(businessCode);
    }

    @OnClick(R.id.cancel_commit)
    public void commit() {
        int checkRadioButtonId = cancelRG.getCheckedRadioButtonId();
        RadioButton radioBtn = cancelRG.findViewById(checkRadioButtonId);
        // With nothing checked the id is -1, so findViewById finds no view and indexOfChild
        // returns -1. The indexes assume the group holds only the buttons that getCancelCauseList
        // added, in order.
        int index = cancelRG.indexOfChild(radioBtn);
        if (index==-1) {
            WidgetUtil.getInstance().showToast("请选择取消原因");
            return;
        }
        // the last button is "other reason", which takes the typed text
        if (index == (cancelRG.getChildCount()-1)){
            if (TextUtils.isEmpty(cancleEt.getText())){
                WidgetUtil.getInstance().showToast("请输入取消原因");
                return;
            }else{
                cancleContent = cancleEt.getText().toString();
            }
        }
        // Example with three reasons: buttons 0 to 3 exist, index 1 sends dtos.get(1) and index 3
        // sends the typed text.
        if (index<(cancelRG.getChildCount()-1)){
            cancleContent = dtos.get(index);
        }
        mPresenter.sendCancelOrder(orderId, cancleContent);
    }

    @Override
    public void onCancelOrderSuccess(){
        WidgetUtil.getInstance().showToast("取消订单成功！");
        finish();
    }

    @Override
    public void getCancelCauseList(ArrayList<String> dtos) {
        // A null or empty list adds no buttons, so commit can only report that no reason is
        // chosen.
        if (dtos ==null||dtos.size()==0){
            return;
        }
        this.dtos = dtos;
        int size = dtos.size();
        // The loop runs to size inclusive so the extra other-reason button comes last. Each
        // button's id equals its index, which onCheckedChanged relies on, and a second call would
        // append another set.
        for (int i = 0; i <=size; i++) {
            RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.item_deposit_radiobutton, null);
            radioButton.setId(i);
            if (i==size){
                radioButton.setText("其他原因");
            }else{
                radioButton.setText(dtos.get(i));
            }
            cancelRG.addView(radioButton);
        }
        cancelRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The id equal to the list size is the other-reason button. Choosing any other
                // button hides the text box and clears it, so stale text is not kept.
                if (checkedId == dtos.size()){
                    layoutCancle.setVisibility(View.VISIBLE);
                }else{
                    layoutCancle.setVisibility(View.GONE);
                    cancleEt.setText("");
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.act_business_collection_cancel_layout;
    }

    @Override
    public void onLogout(String msg) {
        AppUtil.logout(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @BindView fields and hooks commit to the cancel_commit button.
        ButterKnife.bind(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            // The back key is handled here with RESULT_OK and finish, instead of going to the
            // superclass.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
