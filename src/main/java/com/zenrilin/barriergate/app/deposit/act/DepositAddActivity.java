/*
 * Screen that creates or edits a deposit order. initView reads the mode from the deposit_add
 * extra, and initData relies on it when loading the customer and, in edit mode, the order before
 * refreshView builds the form. Photos use the take-photo base class: beginPhoto records the target
 * slot, takeSuccess uploads the compressed file for that slot, and uploadSuccess writes the
 * returned URL into photoList and refreshes the adapter. commit validates with isCheck, copies the
 * form into addDTO and calls the presenter's add or modify method. Those methods' success
 * callbacks close the screen.
 */
package com.zenrilin.barriergate.app.deposit.act;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jph.takephoto.model.TResult;
import com.talralor.znlock.library.base.BaseTakePhotoActivity;
import com.talralor.znlock.library.utils.GlideUtil;
import com.talralor.znlock.library.utils.SoftKeyUtil;
import com.talralor.znlock.library.utils.StateEventListener;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.util.DecimalDigitsInputFilter;
import com.zenrilin.barriergate.app.base.util.IntentUtil;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.base.widget.PhotoAdapter;
import com.zenrilin.barriergate.app.base.widget.WidgetUtil;
import com.zenrilin.barriergate.app.deposit.dto.CustomerDTO;
import com.zenrilin.barriergate.app.deposit.dto.DepositAddDetailDTO;
import com.zenrilin.barriergate.app.deposit.dto.DepositDetailDTO;
import com.zenrilin.barriergate.app.deposit.presenter.DepositAddPresenter;
import com.zenrilin.barriergate.app.deposit.view.DepositAddView;
import com.zenrilin.barriergate.app.login.UserUtil;

import java.util.ArrayList;

/**
 * 新增 / 修改定金订单。deposit_add 为 0 是新增（客户来自搜索页），为 1 是修改（订单来自定金列表）
 */
public class DepositAddActivity extends BaseTakePhotoActivity<DepositAddPresenter> implements DepositAddView, StateEventListener.onStateEventListener, PhotoAdapter.onPhotoListener {

    /**
     * Extra key for the mode. 0 is also the default when the extra is missing, so a caller that
     * omits it gets the add flow.
     */
    public static final String INTENT_TAG = "deposit_add";

    @BindView(R.id.customer_photo)
    ImageView customerPhotoTV;
    @BindView(R.id.customer_name)
    TextView customerNameTV;
    @BindView(R.id.customer_phone)
    TextView customerPhoneTV;
    @BindView(R.id.order_other)
    TextView otherTV;
    @BindView(R.id.photo_recyclerview)
    RecyclerView recyclerView;

    private TextView priceTV;//定金金额
    private TextView brandTV;//预定车型
    private TextView outTV;//外观颜色
    private TextView innerTV;//内饰颜色

    /**
     * Any value other than 0 or 1 leaves the title unset, and commit then does nothing after
     * validation, because neither branch runs.
     */
    private int type;//0 新增 1 修改
    private CustomerDTO customerDTO;//新增时从搜索页带过来
    private DepositDetailDTO detailDTO;//修改时从列表带过来
    /**
     * Created on the first commit and reused, so a retry after a failed request overwrites the
     * same object's fields.
     */
    private DepositAddDetailDTO addDTO;//提交的model

    private PhotoAdapter photoAdapter;
    /**
     * Null until a photo is loaded or uploaded. The adapter is built from this value, so in add
     * mode it starts with null, and later updates pass the created list.
     */
    private ArrayList<String> photoList;
    /**
     * Slot for the next upload. An index inside photoList replaces that photo, and an index equal
     * to its size appends.
     */
    private int currentPhotoIndex;

    @Override
    protected DepositAddPresenter createPresenter() {
        return new DepositAddPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.act_deposit_add_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // initHeaderView, refreshView and commit all branch on type, so it must be set before any
        // of them runs.
        type = getIntent().getIntExtra(INTENT_TAG, 0);
        initHeaderView(mRootView);
    }

    public void initHeaderView(View view) {
        HeaderView headerView = (HeaderView) view.findViewById(R.id.base_fragment_headerview);
        if (type == 0) {
            headerView.setText("新增定金");
        } else if (type == 1) {
            headerView.setText("修改定金");
        }
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View v, int action) {
                // 返回时回传 RESULT_OK，列表页不刷新
                if (action == HeaderView.CODE_BACK) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // Registers this activity with the shared StateEventListener so that onLogout can be
        // delivered to it.
        StateEventListener.getInstance().addListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
        // Read in both modes. refreshView dereferences it without a null check, so every caller
        // must supply customer_dto.
        customerDTO = (CustomerDTO) getIntent().getSerializableExtra("customer_dto");
        if (type == 1) {
            // Only read in edit mode. In add mode detailDTO stays null, and refreshView and commit
            // never touch it because they branch on the same type.
            detailDTO = (DepositDetailDTO) getIntent().getSerializableExtra("deposit_add_detail_dto");
        }
        refreshView(type);
    }

    /**
     * Each form row is an included layout with the ids star, unit and content. This method finds
     * them inside the row with the given id, always shows the required star, shows the unit only
     * when one is given, and returns the content field.
     */
    private TextView getItemTV(int id, String hint, String unit) {
        TextView starTV = (TextView) findViewById(id).findViewById(R.id.star);
        if (!TextUtils.isEmpty(unit)) {
            TextView unitTV = (TextView) findViewById(id).findViewById(R.id.unit);
            unitTV.setText(unit);
            unitTV.setVisibility(View.VISIBLE);
        }
        starTV.setVisibility(View.VISIBLE);
        TextView contentTV = (TextView) findViewById(id).findViewById(R.id.content);
        contentTV.setHint(hint);
        return contentTV;
    }

    /**
     * The parameter shadows the field, but the only call passes the field itself, so the two
     * always agree.
     */
    private void refreshView(int type) {
        priceTV = getItemTV(R.id.order_price, "请输入定金金额", "元");
        brandTV = getItemTV(R.id.order_brand, "请输入预定车型", null);
        outTV = getItemTV(R.id.order_outcolor, "外观颜色", null);
        innerTV = getItemTV(R.id.order_innercolor, "内饰颜色", null);
        otherTV.setHint("请输入备注信息");

        //金额数字小数点后两位
        priceTV.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        priceTV.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        // setFilters replaces any filters defined in the layout, so these lengths are the only
        // input limits on each field.
        brandTV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        outTV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        innerTV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        otherTV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});

        // In add mode photoList is still null here, so the adapter starts with no photos. Edit
        // mode fills the list further down and pushes it to the adapter.
        photoAdapter = new PhotoAdapter(photoList);
        photoAdapter.addListener(this);
        // Photos are shown three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.setSelectImageListener(new PhotoAdapter.SelectImageListener() {
            @Override
            public void add() {
                // 添加格要的是最后一张照片之后的位置，新照片追加在末尾
                beginPhoto(photoList == null ? 0 : photoList.size());
            }
        });

        // 修改时列表传来的 customer_dto 就是订单里的客户
        GlideUtil.showCircleImage(this, R.mipmap.base_header_pic, customerDTO.getHeadImgUrl(), customerPhotoTV);
        // The phone always comes from the customer extra, even in edit mode.
        customerPhoneTV.setText("TEL:" + customerDTO.getCustomerPhone());
        if (type == 0) {
            // Uses the real name and falls back to the WeChat nickname when it is null or empty.
            // commit repeats the same rule for customerName.
            customerNameTV.setText(TextUtils.isEmpty(customerDTO.getChinaeseName()) ? customerDTO.getNickName() : customerDTO.getChinaeseName());
        } else if (type == 1) {
            // Edit mode prefers the name stored on the order and only falls back to the customer's
            // real name.
            customerNameTV.setText(TextUtils.isEmpty(detailDTO.getCustomerName()) ? customerDTO.getChinaeseName() : detailDTO.getCustomerName());
            priceTV.setText(AppUtil.getDoubleString(detailDTO.getEarnestAmount()));
            brandTV.setText(detailDTO.getAutoInfo());
            outTV.setText(detailDTO.getOutsideColor());
            innerTV.setText(detailDTO.getInsideColor());
            otherTV.setText(detailDTO.getEarnestDesc());
            // Only the file paths are copied from the order's photos. The list is created on
            // demand, and updatePhotoList and updateData receive the same list, as they do in
            // uploadSuccess.
            if (detailDTO.getEarnestPhotos() != null && detailDTO.getEarnestPhotos().size() > 0) {
                if (photoList == null) photoList = new ArrayList<>();
                for (DepositDetailDTO.EarnestPhotosBean bean : detailDTO.getEarnestPhotos()) {
                    photoList.add(bean.getFilePath());
                }
                photoAdapter.updatePhotoList(photoList);
                photoAdapter.updateData(photoList);
            }
        }
    }

    @OnClick(R.id.adddeposit_commit)
    public void commit() {
        // The fast-click check runs before validation, so a rejected tap shows no validation
        // toast.
        if (AppUtil.isFastClick()) return;
        if (!isCheck()) return;
        SoftKeyUtil.closeSoftInput(this);
        if (addDTO == null)
            addDTO = new DepositAddDetailDTO();
        // isCheck has already parsed this same text and rejected empty, "." and non-positive
        // values, so this parse yields the value that passed. For example, "12.50" becomes 12.5f.
        addDTO.setEarnestAmount(Float.parseFloat(priceTV.getText().toString()));
        addDTO.setAutoInfo(brandTV.getText().toString());
        addDTO.setOutsideColor(outTV.getText().toString());
        addDTO.setInsideColor(innerTV.getText().toString());
        addDTO.setEarnestDesc(otherTV.getText().toString());
        // Photo URLs are taken from the adapter, not from photoList.
        addDTO.setPhoto(photoAdapter.getPhotoUrl());
        if (type == 0) {
            // A new order takes its customer id, phone and platform id from the searched customer.
            // The name follows the same fallback as the form label.
            addDTO.setCustomerId(customerDTO.getId());
            addDTO.setCustomerName(TextUtils.isEmpty(customerDTO.getChinaeseName()) ? customerDTO.getNickName() : customerDTO.getChinaeseName());
            addDTO.setCustomerPhone(customerDTO.getCustomerPhone());
            addDTO.setWechatPlatformId(customerDTO.getPlatformId());
            // 定金由客户在公众号里签约、支付（详情页的支付类型为微信）
            addDTO.orderPayway = DepositAddDetailDTO.PAY_ONLINE;
            // getUserInfo() is dereferenced directly, so a logged-in user is required here.
            addDTO.setCreatePerson(UserUtil.getUserInfo().getId());
            mPresenter.addDepositOrder(addDTO);
        } else if (type == 1) {
            // Edit mode copies the order's identifying and status fields from detailDTO unchanged.
            // Only the amount, model, colours, remarks and photos come from the form.
            addDTO.setId(detailDTO.getId());
            addDTO.setOrderNo(detailDTO.getOrderNo());
            addDTO.setServiceNetworkId(detailDTO.getServiceNetworkId());
            addDTO.setDepartmentId(detailDTO.getDepartmentId());
            addDTO.setCustomerId(detailDTO.getCustomerId());
            addDTO.setCustomerName(detailDTO.getCustomerName());
            addDTO.setCustomerPhone(detailDTO.getCustomerPhone());
            addDTO.setWechatPlatformId(detailDTO.getWechatPlatformId());
            addDTO.setEarnestStatus(detailDTO.getEarnestStatus());
            addDTO.setSigningWay(detailDTO.getSigningWay());
            addDTO.orderPayway = DepositAddDetailDTO.PAY_ONLINE;
            addDTO.setUpdatePerson(UserUtil.getUserInfo().getId()); //修改的时候是自己
            mPresenter.modifyDepositOrder(addDTO);
        }
    }

    //效验数据可用性
    private boolean isCheck() {
        // Checks run in form order and stop at the first failure, moving focus to that field.
        String price = priceTV.getText().toString();
        if (TextUtils.isEmpty(price)) {
            requestFocus(priceTV);
            WidgetUtil.getInstance().showToast("请输入定金金额!");
            return false;
        }
        // "." passes the empty check but cannot be parsed, so it is caught before parseFloat. "0",
        // "0." and "0.00" parse to 0 and are rejected.
        if (price.equals(".") || Float.parseFloat(price) <= 0) {
            requestFocus(priceTV);
            WidgetUtil.getInstance().showToast("定金金额不能为零!");
            return false;
        }
        if (TextUtils.isEmpty(brandTV.getText())) {
            requestFocus(brandTV);
            WidgetUtil.getInstance().showToast("请输入预定车型!");
            return false;
        }
        if (TextUtils.isEmpty(outTV.getText())) {
            requestFocus(outTV);
            WidgetUtil.getInstance().showToast("请输入外观颜色!");
            return false;
        }
        if (TextUtils.isEmpty(innerTV.getText())) {
            requestFocus(innerTV);
            WidgetUtil.getInstance().showToast("请输入内饰颜色!");
            return false;
        }
        // Remarks and photos are optional, since nothing above checks otherTV or the photo list.
        return true;
    }

    /**
     * The view is made focusable, including in touch mode, first, because requestFocus has no
     * effect on a view that cannot take focus.
     */
    private void requestFocus(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    /**
     * Remembers the slot before opening the picker, because takeSuccess arrives later without an
     * index.
     */
    private void beginPhoto(int selectedIndex) {
        currentPhotoIndex = selectedIndex;
        AppUtil.getInstance().beginALLPhoto(this, super.getTakePhoto());
    }

    @Override
    public void takePhoto(int currentIndex) {
        // The index passed by the adapter becomes the upload slot. Below photoList's size, the
        // upload replaces that photo.
        beginPhoto(currentIndex);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Uploads the compressed file with the slot remembered in beginPhoto.
        mPresenter.uploadPhoto(result.getImage().getCompressPath(), currentPhotoIndex, true);
    }

    @Override
    public void uploadSuccess(Object object, int index) {
        // A null result leaves the list unchanged.
        if (object == null) return;
        if (photoList == null)
            photoList = new ArrayList<>();
        // 位置在列表内则替换该照片，否则追加
        if (photoList.size() > index)
            photoList.set(index, (String) object);
        else
            photoList.add((String) object);
        // For a list of two photos, index 1 replaces the second photo, while index 2 or any larger
        // index appends a third at the end.
        photoAdapter.updatePhotoList(photoList);
        photoAdapter.updateData(photoList);
    }

    @Override
    public void uploadFailure(String msg, int index) {
        // photoList is left unchanged on failure.
        WidgetUtil.getInstance().showWarnToast("图片上传失败，请重试");
    }

    @Override
    public void onAddOrderSuccess(Object object) {
        // 新增成功后进入定金列表，列表返回时回到首页
        finish();
        // The toast and the navigation still run after finish, because finish only schedules the
        // activity to close.
        WidgetUtil.getInstance().showToast("保存成功");
        IntentUtil.gotoDepositList(this, true);
    }

    /**
     * Nothing happens on failure: the screen stays open and addDTO is kept for the next commit.
     */
    @Override
    public void onAddOrderFail() {

    }

    @Override
    public void onModifyOrderSuccess(Object object) {
        // 不设置结果，定金列表据此刷新
        WidgetUtil.getInstance().showToast("修改成功");
        finish();
    }

    @Override
    public void onLogout(String msg) {
        AppUtil.logout(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addListener call made in refreshView. The null check covers destruction
        // before refreshView created the adapter.
        if (photoAdapter != null)
            photoAdapter.removeListener();
    }
}
