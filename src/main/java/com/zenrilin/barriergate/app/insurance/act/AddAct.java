/*
 * Screen for creating or editing an insurance order for one customer, where the intent's type
 * extra picks new (0) or edit (1) and so the title, the prefilled fields and the presenter call.
 * initData reads the customer, plus the order detail when editing, and refreshView builds the four
 * input rows and fills them. Commit validates the fields, closes the keyboard and asks for
 * confirmation; confirming copies the inputs and ids into addDTO and sends it through AddPre's
 * addOrder or modifyOrder. The success callback closes the screen, and a new order also opens the
 * insurance list.
 */
package com.zenrilin.barriergate.app.insurance.act;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.utils.AllCapTransformationMethod;
import com.talralor.znlock.library.utils.GlideUtil;
import com.talralor.znlock.library.utils.LogEventsManager;
import com.talralor.znlock.library.utils.SoftKeyUtil;
import com.talralor.znlock.library.utils.StateEventListener;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.util.DecimalDigitsInputFilter;
import com.zenrilin.barriergate.app.base.widget.BaseDialog;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.base.widget.WidgetUtil;
import com.zenrilin.barriergate.app.deposit.dto.CustomerDTO;
import com.zenrilin.barriergate.app.insurance.dto.AddDTO;
import com.zenrilin.barriergate.app.insurance.dto.DetailDTO;
import com.zenrilin.barriergate.app.insurance.presenter.AddPre;
import com.zenrilin.barriergate.app.insurance.util.IntentUtil;
import com.zenrilin.barriergate.app.insurance.view.AddView;
import com.zenrilin.barriergate.app.login.UserUtil;

/**
 * 新增 修改订单
 */
public class AddAct extends BaseActivity<AddPre> implements AddView, StateEventListener.onStateEventListener {

    /**
     * Intent extra key for the type: 0 for a new order, 1 for editing; a missing extra reads as 0.
     */
    public static final String INTENT_TAG = "insurance_add";

    @BindView(R.id.customer_photo)
    ImageView customerPhotoTV;
    @BindView(R.id.customer_name)
    TextView customerNameTV;
    @BindView(R.id.customer_phone)
    TextView customerPhoneTV;
    @BindView(R.id.customer_wechat)
    TextView customerWechatTV;

    /**
     * These four hold the EditText of each row returned by getItemTV, so they are null until
     * refreshView runs; the store row is read-only.
     */
    private TextView storeTV; //门店
    private TextView nameTV;
    private TextView plateTV;
    private TextView priceTV;

    @BindView(R.id.order_other)
    TextView otherTV;

    private CustomerDTO customerDTO; //从上一个页面带过来
    private DetailDTO detailDTO; //订单详情的model  只有编辑时才用到
    /**
     * Created on the first confirmed commit and reused afterwards, so a second confirm overwrites
     * the same object's fields.
     */
    private AddDTO addDTO; //最后的model
    private int type; //0 新增 1 编辑订单


    @Override
    protected void initView() {
        super.initView();
        // Read before the header is built because the title depends on it; a value other than 0 or
        // 1 leaves the default title and makes dealWithCommit send nothing.
        type = getIntent().getIntExtra(INTENT_TAG, 0);
        initHeaderView(mRootView);
    }

    public void initHeaderView(View view) { //初始化titleview的显示
        final HeaderView headerView = (HeaderView) view.findViewById(R.id.base_fragment_headerview);
        if (type == 0) {
            headerView.setText("新增订单");
        } else if (type == 1) {
            headerView.setText("修改订单");
        }

        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View view, int action) {
                if (action == HeaderView.CODE_BACK) {
                    // Back reports RESULT_OK to the caller whether or not anything was saved.
                    setResult(RESULT_OK);
                    finish();
                    return;
                }

            }
        });
    }

    @Override
    protected AddPre createPresenter() {
        return new AddPre(this);
    }

    @Override
    protected void initListener() {
        // Registers this screen with the shared StateEventListener, which is how onLogout reaches
        // it.
        StateEventListener.getInstance().addListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
        // The customer extra must be present, since refreshView dereferences it for both types.
        customerDTO = (CustomerDTO) getIntent().getSerializableExtra("customer_dto");
        if (type == 1) {
            // detailDTO is read only when type is 1, so it stays null for new orders.
            detailDTO = (DetailDTO) getIntent().getSerializableExtra("insruance_add_detail_dto"); // 只有是编辑的时候才会有这个
        }
        refreshView(type);
    }

    /**
     * Looks up the row layout by id and returns its content EditText after setting the hint and an
     * optional unit label. A non-required row hides its star and is made read-only; a required row
     * gets a watcher that shows the star while empty and hides it once text exists, e.g. setText
     * on an edit order's name hides the star at once because the watcher is attached first.
     */
    private TextView getItemTV(int id, String hint, boolean isRequired, String unit) {
        final TextView starTV = (TextView) findViewById(id).findViewById(R.id.star);
        final EditText contentET = (EditText) findViewById(id).findViewById(R.id.content);
        contentET.setHint(hint);
        if (!TextUtils.isEmpty(unit)) {
            TextView unitTV = (TextView) findViewById(id).findViewById(R.id.unit);
            unitTV.setText(unit);
            unitTV.setVisibility(View.VISIBLE);
        }

        if (!isRequired) {
            starTV.setVisibility(View.INVISIBLE);
            contentET.setEnabled(false);
            contentET.setFocusable(false);
            contentET.setClickable(false);
        } else {
            contentET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (TextUtils.isEmpty(s.toString())) {
                        starTV.setVisibility(View.VISIBLE);
                    } else {
                        starTV.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }

        return contentET;
    }

    /**
     * Rows are created first so the filters and text below apply to the row EditTexts; flag 0
     * fills from the customer, flag 1 from the order detail.
     */
    private void refreshView(int flag) { //界面刷新操作  可能是修改后也可能是新创建后

        // 默认部分的初始化
        GlideUtil.showCircleImage(this, R.mipmap.base_header_pic, customerDTO.getHeadImgUrl(), customerPhotoTV);
        customerPhoneTV.setText("TEL:" + customerDTO.getCustomerPhone());
        customerWechatTV.setText("推送公众号：" + AppUtil.checkNUll(customerDTO.getWecatPlatformName()));
        storeTV = getItemTV(R.id.order_store, "", false, null);
        nameTV = getItemTV(R.id.order_name, "请输入投保人姓名", true, null);
        plateTV = getItemTV(R.id.order_plate, "请输入车牌号", true, null);
        priceTV = getItemTV(R.id.order_price, "请输入支付金额", true, "元");
        otherTV.setHint("请输入备注信息");

        //限制姓名最多5个字
        nameTV.setMaxEms(5);
        // setFilters replaces any earlier filters; the first one returns null, which under the
        // InputFilter contract accepts each edit unchanged, and the LengthFilter caps the name at
        // 5 characters, so a sixth typed character is dropped.
        InputFilter[] filters = new InputFilter[2];
        filters[0] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return null;
            }
        };
        filters[1] = new InputFilter.LengthFilter(5);
        nameTV.setFilters(filters);
        //车牌号全部大写
        plateTV.setTransformationMethod(new AllCapTransformationMethod(true));
        //金额数字小数点后两位
        priceTV.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // This array replaces earlier filters on the price field, leaving DecimalDigitsInputFilter
        // as the only one.
        priceTV.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        // 编辑时要进行的处理
        if (flag == 0) { //新增
            // The header name falls back to the nickname when the Chinese name is empty, but the
            // insured-name field is filled only from the Chinese name through AppUtil.checkNUll.
            storeTV.setText(customerDTO.simpleName);
            String useName = TextUtils.isEmpty(customerDTO.getChinaeseName())?customerDTO.getNickName():customerDTO.getChinaeseName();
            customerNameTV.setText(useName);
            nameTV.setText(AppUtil.checkNUll(customerDTO.getChinaeseName()));
        } else if (flag == 1) { //编辑
            // In edit mode the header uses the Chinese name with no fallback, and every other
            // field comes from detailDTO, the amount formatted by AppUtil.getDoubleString.
            customerNameTV.setText(customerDTO.getChinaeseName());
            storeTV.setText(detailDTO.getSimpleName());
            nameTV.setText(detailDTO.getCustomerName());
            plateTV.setText(detailDTO.getPlateNumber());
            priceTV.setText(AppUtil.getDoubleString(detailDTO.getPayAmount()));
            otherTV.setText(detailDTO.getDescContent());
        }
    }

    @OnClick(R.id.commit)
    public void commit() {
        // Validation runs before the keyboard closes so a failing field can take focus, and the
        // dialog only appears for complete input.
        if (AppUtil.isFastClick()) return;
        if (!isCheck()) return;
        SoftKeyUtil.closeSoftInput(this);
        showCommitDialog();
    }

    /**
     * 处理提交
     */
    private void dealWithCommit() {
        if (addDTO == null) {
            addDTO = new AddDTO();
        }
        // The plate is uppercased here because a transformation method changes only what is
        // displayed, so typed lower-case letters would otherwise be sent as typed.
        addDTO.customerName = nameTV.getText().toString();
        // The amount is sent as the raw field text, e.g. "12.5", not as a number.
        addDTO.payAmount = priceTV.getText().toString();
        addDTO.descContent = otherTV.getText().toString();
        addDTO.plateNumber = plateTV.getText().toString().toUpperCase();

        if (type == 0) {
            // A new order takes customer, phone, network, platform and openId from the customer
            // passed in.
            addDTO.customerId = customerDTO.getId();
            addDTO.customerPhone = customerDTO.getCustomerPhone();
            addDTO.serviceNetworkId = customerDTO.serviceNetworkId;
            addDTO.wechatPlatformId = customerDTO.getPlatformId();
            addDTO.openId = customerDTO.getOpenId();
            mPresenter.addOrder(addDTO);
        } else if (type == 1) {
            // An edit keeps the existing order's network, platform and openId, adds its orderId,
            // and records the signed-in user as the updater.
            addDTO.serviceNetworkId = detailDTO.getServiceNetworkId();
            addDTO.orderId = detailDTO.getId();
            addDTO.wechatPlatformId = detailDTO.getWechatPlatformId();
            addDTO.openId = detailDTO.getOpenId();
            addDTO.upateUserId = UserUtil.getUserInfo().getId(); //修改的时候是自己
            mPresenter.modifyOrder(addDTO);
        }
    }

    /**
     * 确认  或 取消
     */
    private void showCommitDialog() {
        // Confirming logs the submit event only for new orders, then builds and sends the request
        // before dismissing.
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (type == 0) {
                    LogEventsManager.getInstance().addEvent("sumbit_insurance_order");
                }
                dealWithCommit();
                dialog.dismiss();
            }
        };

        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setHeight(600);
        builder.setTitle("提示");
        if (type == 0) {
            builder.setMessage("确认提交订单");
        } else if (type == 1) {
            builder.setMessage("确认修改订单");
        }
        builder.setPositiveButton("确定", positiveListener);
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (type == 0) {
                    LogEventsManager.getInstance().addEvent("cancel_operation");
                }
                dialog.dismiss();
            }
        });
        builder.createDialog().show();
    }

    /**
     * Checks run in the order name, plate present, plate format, amount; the first failure focuses
     * that field, shows a toast and returns false, e.g. a filled name with an empty plate stops at
     * the plate check.
     */
    private boolean isCheck() {
        if (TextUtils.isEmpty(nameTV.getText())) {
            requestFocus(nameTV);
            WidgetUtil.getInstance().showToast("请输入投保人姓名!");
            return false;
        }

        if (TextUtils.isEmpty(plateTV.getText())) {
            requestFocus(plateTV);
            WidgetUtil.getInstance().showToast("请输入车牌号!");
            return false;
        }

        if (!AppUtil.isCarnumberNO(plateTV.getText().toString())) {  //判断车牌是否合格
            requestFocus(plateTV);
            WidgetUtil.getInstance().showToast("请输入正确的车牌号!");
            return false;
        }

        if (TextUtils.isEmpty(priceTV.getText())) {
            requestFocus(priceTV);
            WidgetUtil.getInstance().showToast("请输入订单金额!");
            return false;
        }

        return true;
    }

    private void requestFocus(View view) { // 获取焦点
        // requestFocus is ignored by a view that is not focusable, so focusability is set first.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    @Override
    public void onAddOrderSuccess(Object object) {
        // The screen finishes before the toast; type 0 also opens the insurance list, type 1 only
        // shows the modify toast.
        finish();
        if (type == 0) {
            WidgetUtil.getInstance().showToast("保存成功");
            IntentUtil.gotoInsuranceList(this);
        } else if (type == 1) {
            WidgetUtil.getInstance().showToast("修改成功");
        }
    }

    @Override
    public void onAddOrderFail() {

    }

    @Override
    public void onLogout(String message) {
        AppUtil.logout(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.act_insurance_add_layout;
    }

}
