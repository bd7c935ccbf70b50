/*
 * Shows the details of one business collection order. initData reads the business type and order
 * id from the launching Intent and asks the presenter for the order, and onGetOrderSuccess passes
 * a non-null result to refreshView. refreshView turns the DTO into title/content DetailTab rows,
 * picking rows by pay status and business type. It feeds them to a DetailAdapter on the
 * RecyclerView and loads up to three service photos from a comma-separated string. The photo click
 * handlers use the photos array that refreshView splits and open the photo viewer at index 0, 1 or
 * 2. The activity registers with StateEventListener and logs the user out when onLogout fires.
 */
package com.zenrilin.barriergate.app.businesscollection.act;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BaseRcAdapter;
import com.talralor.znlock.library.utils.DateUtil;
import com.talralor.znlock.library.utils.GlideUtil;
import com.talralor.znlock.library.utils.StateEventListener;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.util.AmountUtil;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.util.IntentUtil;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.businesscollection.dto.BusinessCollectionDetailDTO;
import com.zenrilin.barriergate.app.businesscollection.presenter.BusinessCollectionDetailPresenter;
import com.zenrilin.barriergate.app.businesscollection.view.BusinessCollectionDetailView;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:业务收款订单
 */
public class BusinessCollectionDetailActivity extends BaseActivity<BusinessCollectionDetailPresenter> implements BusinessCollectionDetailView, StateEventListener.onStateEventListener {

    @BindView(R.id.detail_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.photo_layout)
    LinearLayout photoLayout;
    @BindView(R.id.detail_photo_1)
    ImageView detailPhoto1;
    @BindView(R.id.detail_photo_2)
    ImageView detailPhoto2;
    @BindView(R.id.detail_photo_3)
    ImageView detailPhoto3;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.describe_layout)
    LinearLayout describeLayout;

    /**
     * Created by refreshView on first use and then given to the adapter as its data.
     */
    private ArrayList<DetailTab> detailTabs;

    private String orderId;// 订单ID

    private DetailAdapter adapter;
    /**
     * Business type code from the Intent; refreshView compares it to fixed strings such as
     * "new_car_deposit" to choose rows, so it must be set before an order is shown.
     */
    private String type = null;
    /**
     * Filled by splitting getServiceOrderPhoto() on commas; stays null until an order with a
     * non-empty photo string is shown.
     */
    private String[] photos;// 服务照片
    /**
     * Starts as an empty DTO so the photo click handlers can call getServiceOrderPhoto() before
     * any order has loaded.
     */
    private BusinessCollectionDetailDTO detailDTO = new BusinessCollectionDetailDTO();

    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);

        // Starts with no data; refreshView supplies the rows later through setNewData.
        adapter = new DetailAdapter(null, 1);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public void initHeaderView(View rootView) {
        HeaderView headerView = (HeaderView) rootView.findViewById(R.id.base_fragment_headerview);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View v, int flag) {
                // 1: back
                if (flag == HeaderView.CODE_BACK) {
                    finish();
                }
            }

        });
    }

    @Override
    protected BusinessCollectionDetailPresenter createPresenter() {
        return new BusinessCollectionDetailPresenter(this);
    }


    @Override
    protected void initListener() {
        // Registers this activity so StateEventListener can reach onLogout.
        StateEventListener.getInstance().addListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);

        // Both extras are read as Serializable and cast to String; the key ending in _businesscode
        // holds the business type and the other key holds the order id.
        type = (String) getIntent().getSerializableExtra("business_collection_detail_dto_businesscode");
        orderId = (String) getIntent().getSerializableExtra("business_collection_detail_dto");

        // The loaded order is delivered through the onGetOrderSuccess view callback.
        mPresenter.getBusinessCollectionOrder(orderId);
    }

    @Override
    public void onGetOrderSuccess(BusinessCollectionDetailDTO businessCollectionDetailDTO) {

        // A null order leaves the screen as it is.
        if (businessCollectionDetailDTO != null)
            this.refreshView(businessCollectionDetailDTO);
    }

    @OnClick(R.id.detail_photo_1)
    public void showPhoto1() {
        // Passes the whole photos array so the viewer can page through it, starting at index 0.
        if (detailDTO.getServiceOrderPhoto() != null)
            IntentUtil.gotoBusinessCollectionPhoto(this, photos, 0);
    }

    @OnClick(R.id.detail_photo_2)
    public void showPhoto2() {
        // The length check keeps index 1 inside the array; e.g. "a.jpg" splits to length 1, so a
        // tap does nothing.
        if (detailDTO.getServiceOrderPhoto() != null && photos.length > 1)
            IntentUtil.gotoBusinessCollectionPhoto(this, photos, 1);
    }

    @OnClick(R.id.detail_photo_3)
    public void showPhoto3() {
        // Same guard for index 2, which needs at least three photos.
        if (detailDTO.getServiceOrderPhoto() != null && photos.length > 2)
            IntentUtil.gotoBusinessCollectionPhoto(this, photos, 2);
    }

    /**
     * Rows are added in display order: status, customer, vehicle rows by type, order number,
     * amount, in-store flag, deposit rows, times and cancel reason; then the description and
     * photos are set.
     */
    private void refreshView(BusinessCollectionDetailDTO detailDTO) {
        this.detailDTO = detailDTO;

        if (detailTabs == null) {
            detailTabs = new ArrayList<>();
        }

        // Maps payStatus codes "1" to "9" to a status label; any other value adds no status row.
        if (detailDTO.getPayStatus().equals("1")) {
            detailTabs.add(new DetailTab("订单状态：", "待支付"));
        } else if (detailDTO.getPayStatus().equals("2")) {
            detailTabs.add(new DetailTab("订单状态：", "已支付"));
        } else if (detailDTO.getPayStatus().equals("3")) {
            detailTabs.add(new DetailTab("订单状态：", "退款确认中"));
        } else if (detailDTO.getPayStatus().equals("4")) {
            detailTabs.add(new DetailTab("订单状态：", "退款中"));
        } else if (detailDTO.getPayStatus().equals("5")) {
            detailTabs.add(new DetailTab("订单状态：", "退款成功"));
        } else if (detailDTO.getPayStatus().equals("6")) {
            detailTabs.add(new DetailTab("订单状态：", "退款失败"));
        } else if (detailDTO.getPayStatus().equals("7")) {
            detailTabs.add(new DetailTab("订单状态：", "付款取消"));
        } else if (detailDTO.getPayStatus().equals("8")) {
            detailTabs.add(new DetailTab("订单状态：", "已取消"));
        } else if (detailDTO.getPayStatus().equals("9")) {
            detailTabs.add(new DetailTab("订单状态：", "已确认"));
        }


        detailTabs.add(new DetailTab("客户姓名：", detailDTO.getCustomerName()));
        detailTabs.add(new DetailTab("客户手机号：", detailDTO.getCustomerTel()));

        // after_sales_work_order and boutique_sales show one vehicle row, using the plate number
        // only when the VIN is empty; insurnce_premium shows both rows, and other types show
        // neither.
        if (type.equals("after_sales_work_order") || type.equals("boutique_sales")) {
            if (TextUtils.isEmpty(detailDTO.getVin())) {
                detailTabs.add(new DetailTab("车牌号：", detailDTO.getPlateNumber()));
            } else {
                detailTabs.add(new DetailTab("车架号：", detailDTO.getVin()));
            }
        } else if (type.equals("insurnce_premium")) {
            detailTabs.add(new DetailTab("车牌号：", detailDTO.getPlateNumber()));
            detailTabs.add(new DetailTab("车架号：", detailDTO.getVin()));
        }

        detailTabs.add(new DetailTab("业务单号：", detailDTO.getBusinessOrderNo()));
        // getPayFee() is converted by AmountUtil.changeF2Y before the ￥ sign is added in front.
        detailTabs.add(new DetailTab("付款金额：", "￥" + AmountUtil.changeF2Y(this, detailDTO.getPayFee())));

        // A set channel counts as in store only when it is "2", while a missing channel is also
        // shown as in store; e.g. "1" gives 客户不在店.
        if (detailDTO.getOnlineChannel() != null) {
            if (detailDTO.getOnlineChannel().equals("2")) {
                detailTabs.add(new DetailTab("是否在店：", "客户在店"));
            } else {
                detailTabs.add(new DetailTab("是否在店：", "客户不在店"));
            }
        } else {
            detailTabs.add(new DetailTab("是否在店：", "客户在店"));
        }

        if (type.equals("new_car_deposit")) {
            detailTabs.add(new DetailTab("预定车型：", detailDTO.getAutoInfo()));
            detailTabs.add(new DetailTab("内饰颜色：", detailDTO.getInsideColor()));
            detailTabs.add(new DetailTab("外观颜色：", detailDTO.getOutsideColor()));
        }

        // createTime is a numeric string parsed to long before formatting; a non-numeric value
        // throws NumberFormatException.
        detailTabs.add(new DetailTab("下单时间：", DateUtil.formatYMDHM(Long.parseLong(detailDTO.getCreateTime()))));

        // The pay time row appears only when the order has a pay time.
        if (detailDTO.getPayTime() != null)
            detailTabs.add(new DetailTab("支付时间：", DateUtil.formatYMDHM(Long.parseLong(detailDTO.getPayTime()))));

        // The cancel reason appears only for status "8", the 已取消 case.
        if (detailDTO.getPayStatus().equals("8"))
            detailTabs.add(new DetailTab("取消原因：", detailDTO.getCancelCause()));


        // TextUtils.isEmpty covers both null and "", so either one shows 无.
        tvDescribe.setText(TextUtils.isEmpty(detailDTO.getDescribe())? "无" : detailDTO.getDescribe());

        adapter.setNewData(detailTabs);

        //是否有照片，有的话加载照片
        if (detailDTO.getServiceOrderPhoto() != null && detailDTO.getServiceOrderPhoto().length() > 0) {

            // E.g. "u1,u2" splits into two URLs, so the first two image views are loaded and the
            // third is not.
            photos = detailDTO.getServiceOrderPhoto().split(",");

            photoLayout.setVisibility(View.VISIBLE);

            if (photos.length >= 1)
                GlideUtil.showRoundImage(this, 0, photos[0], detailPhoto1, 5);

            if (photos.length >= 2)
                GlideUtil.showRoundImage(this, 0, photos[1], detailPhoto2, 5);

            if (photos.length >= 3)
                GlideUtil.showRoundImage(this, 0, photos[2], detailPhoto3, 5);
        } else {
            // With no photos the whole photo row is gone, so its image views cannot be tapped.
            photoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLogout(String code) {
        AppUtil.logout(this);
    }

    /**
     * Puts each DetailTab's title into item_title and its content into item_content of an
     * item_deposit_detail row.
     */
    public class DetailAdapter extends BaseRcAdapter<DetailTab, BaseViewHolder> {

        public DetailAdapter(@Nullable List<DetailTab> data, int mode) {
            super(R.layout.item_deposit_detail, data, mode);
        }

        @Override
        protected void convert(BaseViewHolder helper, DetailTab item) {
            helper.setText(R.id.item_title, item.title);
            helper.setText(R.id.item_content, item.content);
        }
    }

    /**
     * 内部类，装 DetailAdapter 数据
     */
    class DetailTab {
        public String title;
        public String content;

        DetailTab(String title, String content) {
            this.title = title;
            this.content = content;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks up the @OnClick methods for this activity's layout.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.act_business_collection_detail_layout;
    }
}
