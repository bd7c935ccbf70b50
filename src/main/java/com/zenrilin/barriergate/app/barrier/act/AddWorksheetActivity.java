/*
 * Collects a customer's plate, name, phone and sex for a new work order and passes them to the
 * presenter. The launching intent supplies an AddCustomerDTO under "customer_add". When that DTO
 * carries a plate, the plate is shown, locked unless isModify is set, and a nonzero entranceId
 * triggers a customer lookup whose reply prefills name, phone and sex. The sex toggle writes into
 * the sexual field, which commit reads after checking the form field by field. A successful submit
 * closes the screen with a result code that differs from the back button's RESULT_OK.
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
import com.zenrilin.barriergate.app.barrier.dto.CustomerDetailDTO;
import com.zenrilin.barriergate.app.barrier.presenter.AddWorksheetPresenter;
import com.zenrilin.barriergate.app.barrier.view.AddWorksheetView;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.base.widget.WidgetUtil;

public class AddWorksheetActivity extends BaseActivity<AddWorksheetPresenter> implements AddWorksheetView, StateEventListener.onStateEventListener {

    @BindView(R.id.addworksheet_name_et)
    EditText nameTV;
    @BindView(R.id.addworksheet_phone_et)
    EditText phoneTV;
    @BindView(R.id.addworksheet_plate_et)
    EditText plateTV;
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
     * Default selection. Only chooseSex changes it, and commit sends it to the presenter as a
     * string via String.valueOf.
     */
    private int sexual = AddCustomerDTO.SEX_MALE;
    private AddCustomerDTO addCustomerDTO;

    @Override
    protected AddWorksheetPresenter createPresenter() {
        return new AddWorksheetPresenter(this);
    }

    @Override
    protected void initListener() {
        // Registers with the shared StateEventListener singleton so that onLogout below is
        // delivered to this screen.
        StateEventListener.getInstance().addListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
        // The intent must carry this extra, because refeshView reads its fields without a null
        // check.
        addCustomerDTO = (AddCustomerDTO) getIntent().getSerializableExtra("customer_add");
        refeshView();
    }

    private void refeshView() {
        // A preset plate means the screen was opened for an existing vehicle; otherwise the form
        // starts blank.
        if (!TextUtils.isEmpty(addCustomerDTO.numberPlate)) {
            plateTV.setText(addCustomerDTO.numberPlate);
            // The preset plate stays editable only when isModify is true.
            plateTV.setEnabled(addCustomerDTO.isModify);
            // An entranceId of 0 skips the lookup. Otherwise the answer arrives later through
            // getCumstomerInfoSuccess, which fills the remaining fields.
            if (addCustomerDTO.entranceId != 0)
                mPresenter.getCustomerInfo(addCustomerDTO.entranceId);
        } else {
            // Without a preset plate, the toggle is painted as male so that it matches the initial
            // value of sexual.
            chooseSex(true);
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.act_barrier_addworksheet_layout;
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

    public void initHeaderView(View rootView) {
        HeaderView headerView = (HeaderView) rootView.findViewById(R.id.base_fragment_headerview);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View view, int viewId) {
                if (viewId == HeaderView.CODE_BACK) {
                    // Back reports RESULT_OK, while a successful submit reports RESULT_FIRST_USER
                    // + 1, so a caller can tell the two outcomes apart.
                    AddWorksheetActivity.this.setResult(RESULT_OK);
                    finish();
                } else if (viewId == HeaderView.CODE_HOME) {
                    // The home button leaves this screen through ActivityCollector rather than
                    // finishing only this activity.
                    ActivityCollector.finishAll(false);
                }
            }
        });
    }

    /**
     * Restyles both halves of the toggle so that exactly one looks selected, then records that
     * choice in sexual.
     */
    private void chooseSex(boolean isMale) {
        if (isMale) {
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

    @OnClick(R.id.addworksheet_ok)
    public void commit() {
        // The checks run in a fixed order and stop at the first failure, each showing a toast:
        // plate present, plate length, name, phone present, phone format, sex.
        if (TextUtils.isEmpty(plateTV.getText())) {
            WidgetUtil.getInstance().showWarnToast("请输入车牌号！");
            return;
        }
        // Only the character count is checked. For example, a 5-character plate is rejected and a
        // 6- or 7-character plate passes.
        int plateNo = plateTV.getText().toString().length();
        if (plateNo < 6 || plateNo > 7) {
            WidgetUtil.getInstance().showWarnToast("请输入正确的车牌号！");
            return;
        }
        if (TextUtils.isEmpty(nameTV.getText())) {
            WidgetUtil.getInstance().showWarnToast("请输入客户姓名！");
            return;
        }
        if (TextUtils.isEmpty(phoneTV.getText())) {
            WidgetUtil.getInstance().showWarnToast("请输入客户手机号！");
            return;
        }
        // The whole string must be eleven characters: "1", then one character from the bracketed
        // set, then nine digits. For example, "12345678901" fails on its second character.
        if (!phoneTV.getText().toString().matches("^1[3|4|5|6|7|8|9][0-9]{9}$")) {
            UIUtils.showToastShort("请输入正确的手机号！");
            return;
        }
        if (sexual == -1) {
            WidgetUtil.getInstance().showWarnToast("请选择客户性别！");
            return;
        }
        // A fresh DTO is built from the form fields; of the incoming DTO only entranceId is
        // carried over, so the work order stays tied to the entrance record it came from.
        long entranceId = addCustomerDTO.entranceId;
        addCustomerDTO = new AddCustomerDTO();
        addCustomerDTO.entranceId = entranceId;
        addCustomerDTO.customerName = nameTV.getText().toString();
        addCustomerDTO.customerTel = phoneTV.getText().toString();
        addCustomerDTO.numberPlate = plateTV.getText().toString();
        addCustomerDTO.customerSex = String.valueOf(sexual);
        mPresenter.addWorksheet(addCustomerDTO);
    }


    @Override
    public void onLogout(String msg) {
        AppUtil.logout(this);
    }

    @Override
    public void addWorksheetSuccesss(Object mBaseDto) {
        // A null response leaves the screen open and shows no message.
        if (mBaseDto != null) {
            WidgetUtil.getInstance().showToast("新增工单成功！");
            // The result code is the one that separates a finished submit from the back button's
            // RESULT_OK.
            this.setResult(RESULT_FIRST_USER + 1);
            finish();
        }
    }

    @Override
    public void getCumstomerInfoSuccess(CustomerDetailDTO carInfoDTO) {
        // The lookup response overwrites whatever the user has already typed in these two fields.
        nameTV.setText(carInfoDTO.getCustomerName());
        phoneTV.setText(carInfoDTO.getCustomerTel());
        // A sex value that matches neither constant keeps the current selection unchanged.
        if (carInfoDTO.getCustomerSex() == AddCustomerDTO.SEX_MALE) {
            chooseSex(true);
        } else if (carInfoDTO.getCustomerSex() == AddCustomerDTO.SEX_FEMALE) {
            chooseSex(false);
        }
    }
}
