/*
 * Collects a new prospective customer's name, phone, intended car, plate, remark and sex, checks
 * them, and hands an AddCustomerDTO to AddCustomerPresenter. The two sex layouts call chooseSex on
 * click, which restyles both sides and stores the chosen constant in sexual, starting at male.
 * commit() runs its checks in a fixed order and stops at the first failure with a toast; only when
 * every check passes does it build the DTO and call addCustomer. The presenter answers through
 * addCustomerSuccesss, and logout events arrive through the StateEventListener registered in
 * initListener.
 */
package com.zenrilin.barriergate.app.barrier.act;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talralor.znlock.library.base.ActivityCollector;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.utils.StateEventListener;
import com.talralor.znlock.library.utils.UIUtils;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.barrier.dto.AddCustomerDTO;
import com.zenrilin.barriergate.app.barrier.presenter.AddCustomerPresenter;
import com.zenrilin.barriergate.app.barrier.view.AddCustomerView;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.base.widget.WidgetUtil;

public class AddCustomerActivity extends BaseActivity<AddCustomerPresenter> implements AddCustomerView, StateEventListener.onStateEventListener {
    @BindView(R.id.addcusomter_name_et)
    EditText nameTV;
    @BindView(R.id.addcusomter_phone_et)
    EditText phoneTV;
    @BindView(R.id.addcusomter_car_et)
    EditText carTV;
    @BindView(R.id.addcusomter_plate_et)
    EditText plateTV;
    @BindView(R.id.addcustomer_other)
    EditText otherTV;

    @BindView(R.id.male_layout)
    LinearLayout maleLL;
    @BindView(R.id.male_iv)
    ImageView maleIV;
    @BindView(R.id.male_tv)
    TextView maleTV;
    @BindView(R.id.female_layout)
    LinearLayout femaleLL;
    @BindView(R.id.female_iv)
    ImageView femaleIV;
    @BindView(R.id.female_tv)
    TextView femaleTV;

    /**
     * Holds AddCustomerDTO.SEX_MALE or SEX_FEMALE as set by chooseSex; commit sends it as a
     * decimal string.
     */
    private int sexual = AddCustomerDTO.SEX_MALE;
    /**
     * Rebuilt on every commit that passes validation, so no values carry over from an earlier
     * attempt.
     */
    private AddCustomerDTO addCustomerDTO;

    @Override
    protected int getLayout() {
        return R.layout.act_barrier_addcustomer_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);
        maleLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseSex(true);
            }
        });

        femaleLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseSex(false);
            }
        });
    }

    //初始化头部view
    public void initHeaderView(View view) {
        final HeaderView headerView = (HeaderView) view.findViewById(R.id.base_fragment_headerview);
        // Back returns RESULT_OK to the caller before finishing; home closes every activity
        // tracked by ActivityCollector.
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View v, int postion) {
                switch (postion) {
                    case HeaderView.CODE_BACK:
                        setResult(RESULT_OK);
                        finish();
                        break;
                    case HeaderView.CODE_HOME:
                        ActivityCollector.finishAll(false);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected AddCustomerPresenter createPresenter() {
        return new AddCustomerPresenter(this);
    }

    @Override
    protected void initListener() {
        StateEventListener.getInstance().addListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
    }


    /**
     * The selected side gets white text, its "_s" icon and a filled background; the other side is
     * set to grey text, its "_n" icon and the plain stroked background, so exactly one side looks
     * chosen.
     */
    private void chooseSex(boolean ismale) {
        if (ismale) {//male
            maleTV.setTextColor(getResources().getColor(R.color.color_ffffff));
            maleIV.setImageResource(R.mipmap.radio_sex_male_s);
            maleLL.setBackgroundResource(R.drawable.sex_left_s);
            femaleTV.setTextColor(getResources().getColor(R.color.color_999999));
            femaleIV.setImageResource(R.mipmap.radio_sex_female_n);
            femaleLL.setBackgroundResource(R.drawable.rect_eeee_stroke_cor5);

            sexual = AddCustomerDTO.SEX_MALE;
        } else {
            femaleTV.setTextColor(getResources().getColor(R.color.color_ffffff));
            femaleIV.setImageResource(R.mipmap.radio_sex_female_s);
            femaleLL.setBackgroundResource(R.drawable.sex_right_s);
            maleTV.setTextColor(getResources().getColor(R.color.color_999999));
            maleIV.setImageResource(R.mipmap.radio_sex_male_n);
            maleLL.setBackgroundResource(R.drawable.rect_eeee_stroke_cor5);
            sexual = AddCustomerDTO.SEX_FEMALE;
        }
    }


    @OnClick(R.id.addcustomer_ok)
    public void commit() {
        // Checks run name, phone presence, phone format, then intended car; plate and remark are
        // never checked and may be sent as empty strings.
        if (TextUtils.isEmpty(nameTV.getText())) {
            WidgetUtil.getInstance().showWarnToast("请输入客户姓名！");
            return;
        }
        if (TextUtils.isEmpty(phoneTV.getText())) {
            WidgetUtil.getInstance().showWarnToast("请输入客户手机号！");
            return;
        }
        // Accepts 11 digits starting with 1 whose second character is in the bracket class:
        // "13812345678" passes, while "12812345678" or the 10-digit "1381234567" fail.
        if (!phoneTV.getText().toString().matches("^1[3|4|5|6|7|8|9][0-9]{9}$")) {
            UIUtils.showToastShort("请输入正确的手机号！");
            return;
        }


        if (TextUtils.isEmpty(carTV.getText())) {
            WidgetUtil.getInstance().showWarnToast("请输入客户的意向车型！");
            return;
        }

        if (sexual == -1) {
            WidgetUtil.getInstance().showWarnToast("请选择客户性别！");
            return;
        }

        addCustomerDTO = new AddCustomerDTO();
        addCustomerDTO.customerName = nameTV.getText().toString();
        addCustomerDTO.customerIntentionCar = carTV.getText().toString();
        addCustomerDTO.customerTel = phoneTV.getText().toString();
        addCustomerDTO.remark = otherTV.getText().toString();
        addCustomerDTO.numberPlate = plateTV.getText().toString();
        // For example a sexual value of SEX_FEMALE is sent as that constant's digits in text form,
        // not as a label.
        addCustomerDTO.customerSex = String.valueOf(sexual);

        mPresenter.addCustomer(addCustomerDTO);
    }


    @Override
    public void onLogout(String msg) {
        AppUtil.logout(this);
    }

    @Override
    public void addCustomerSuccesss(Object data) {
        // When data is null the screen stays open and no toast is shown.
        if (data != null) {
            WidgetUtil.getInstance().showToast("新增潜客成功！");
            finish();
        }
    }
}
