/*
 * Shows one deposit order. initData reads the order passed in the intent and asks the presenter to
 * reload it by id. A non-null result goes to refreshView, which writes the label/value rows into
 * DetailAdapter, loads up to three photo thumbnails and fills the customer header. The thumbnail
 * click handlers read the photo list of whatever detailDTO currently holds: the intent copy at
 * first, then the reloaded order.
 */
package com.zenrilin.barriergate.app.deposit.act;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.base.ActivityCollector;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BaseRcAdapter;
import com.talralor.znlock.library.utils.DateUtil;
import com.talralor.znlock.library.utils.GlideUtil;
import com.talralor.znlock.library.utils.StateEventListener;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.util.IntentUtil;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.deposit.dto.DepositDetailDTO;
import com.zenrilin.barriergate.app.deposit.dto.DepositStatus;
import com.zenrilin.barriergate.app.deposit.presenter.DepositDetailPresenter;
import com.zenrilin.barriergate.app.deposit.view.DepositDetailView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class DepositDetailActivity extends BaseActivity<DepositDetailPresenter> implements DepositDetailView, StateEventListener.onStateEventListener {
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

    @BindView(R.id.customer_name)
    TextView customerNameTV;
    @BindView(R.id.customer_phone)
    TextView customerPhoneTV;
    @BindView(R.id.customer_photo)
    ImageView customerPhotoTV;

    /**
     * Starts as the intent copy and is replaced by refreshView, so the click handlers read the
     * latest loaded order.
     */
    private DepositDetailDTO detailDTO;
    private DetailAdapter adapter;

    /**
     * Created on the first refresh and reused; each refreshView call appends rows to it rather
     * than starting a new list.
     */
    private ArrayList<DetailTab> detailTabs;


    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);
        // The adapter starts with no data, and rows appear only after refreshView calls
        // setNewData.
        adapter = new DetailAdapter(null, 1);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public void initHeaderView(View v) {
        HeaderView headerView = (HeaderView) v.findViewById(R.id.base_fragment_headerview);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View view, int position) {
                if (position == HeaderView.CODE_BACK) {//返回
                    finish();
                } else if (position == HeaderView.CODE_HOME) {//首页
                    ActivityCollector.finishAll(false);
                }
            }
        });
    }

    @Override
    protected DepositDetailPresenter createPresenter() {
        return new DepositDetailPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.act_deposit_detail_layout;
    }

    @Override
    protected void initListener() {
        StateEventListener.getInstance().addListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
        detailDTO = (DepositDetailDTO) getIntent().getSerializableExtra("deposit_add_detail_dto");

        // Only the id of the intent copy is used; the full order shown on screen comes from this
        // request.
        mPresenter.getDepositOrder(detailDTO.getId());
    }

    @Override
    public void onGetOrderSuccess(DepositDetailDTO detailDTO) {
        // A null result leaves the screen as it was.
        if (detailDTO != null) {
            refreshView(detailDTO);
        }
    }

    @OnClick(R.id.detail_photo_1)
    public void showPhoto1() {
        if (detailDTO.getEarnestPhotos() != null) {
            IntentUtil.gotoDepositPhoto(this, detailDTO.getEarnestPhotos(), 0);
        }
    }

    @OnClick(R.id.detail_photo_2)
    public void showPhoto2() {
        // The size check makes sure index 1 exists before opening the viewer on the second photo;
        // the third thumbnail checks for index 2 in the same way.
        if (detailDTO.getEarnestPhotos() != null && detailDTO.getEarnestPhotos().size() > 1) {
            IntentUtil.gotoDepositPhoto(this, detailDTO.getEarnestPhotos(), 1);
        }
    }

    @OnClick(R.id.detail_photo_3)
    public void showPhoto3() {
        if (detailDTO.getEarnestPhotos() != null && detailDTO.getEarnestPhotos().size() > 2) {
            IntentUtil.gotoDepositPhoto(this, detailDTO.getEarnestPhotos(), 2);
        }
    }

    private void refreshView(DepositDetailDTO dto) {
        this.detailDTO = dto;
        if (detailTabs == null) {
            detailTabs = new ArrayList<>();
        }
        detailTabs.add(new DetailTab("订单编号：", detailDTO.getOrderNo()));
        // The status label comes from DepositStatus, looked up by the order's numeric status code.
        detailTabs.add(new DetailTab("订单状态：", DepositStatus.valueOf(detailDTO.getEarnestStatus()).value()));
        // Payment rows appear only when the status is neither UNPAY nor CANCEL. Their payment time
        // is the order's update time, and the payment type is fixed text.
        if (!(DepositStatus.UNPAY.type() == detailDTO.getEarnestStatus()) && !(DepositStatus.CANCEL.type() == detailDTO.getEarnestStatus())) {
            detailTabs.add(new DetailTab("支付类型：", "微信"));
            detailTabs.add(new DetailTab("支付时间：", DateUtil.formatYMDHM(detailDTO.getUpdateTime())));
        }
        detailTabs.add(new DetailTab("创建时间：", DateUtil.formatYMDHM(detailDTO.getCreateTime())));
        // The amount is shown with a yen sign in front, so 500 displays as ￥500.
        detailTabs.add(new DetailTab("定金金额：", "￥" + detailDTO.getEarnestInteger()));
        detailTabs.add(new DetailTab("预定车型：", detailDTO.getAutoInfo()));
        detailTabs.add(new DetailTab("外观颜色：", detailDTO.getOutsideColor()));
        detailTabs.add(new DetailTab("内饰颜色：", detailDTO.getInsideColor()));
        // An empty remark is shown as "无" instead of a blank row.
        detailTabs.add(new DetailTab("备　　注：", TextUtils.isEmpty(detailDTO.getEarnestDesc()) ? "无" : detailDTO.getEarnestDesc()));
        adapter.setNewData(detailTabs);

        // Only three thumbnail views exist; they are filled in list order as far as the list reaches.
        if (detailDTO.getEarnestPhotos() != null && detailDTO.getEarnestPhotos().size() > 0) {
            // For example, with two photos the first two thumbnails are loaded and the third view
            // is left as it was.
            photoLayout.setVisibility(View.VISIBLE);
            int count = detailDTO.getEarnestPhotos().size();
            if (count >= 1) {
                GlideUtil.showImage(this, 0, detailDTO.getEarnestPhotos().get(0).getFilePath(), detailPhoto1);
            }
            if (count >= 2) {
                GlideUtil.showImage(this, 0, detailDTO.getEarnestPhotos().get(1).getFilePath(), detailPhoto2);
            }
            if (count >= 3) {
                GlideUtil.showImage(this, 0, detailDTO.getEarnestPhotos().get(2).getFilePath(), detailPhoto3);
            }
        } else {
            // A null or empty photo list hides the whole thumbnail row.
            photoLayout.setVisibility(View.GONE);
        }

        /**
         * 设置客户信息
         */
        customerNameTV.setText(TextUtils.isEmpty(detailDTO.getCustomerName()) ? detailDTO.getCustomer().getChinaeseName() : detailDTO.getCustomerName());
        // The customer name above falls back to the customer's getChinaeseName when customerName
        // is empty. The phone number is shown with a "TEL:" prefix, and both read getCustomer().
        customerPhoneTV.setText("TEL:" + detailDTO.getCustomer().getCustomerPhone());
        // Unlike the thumbnails, which pass 0, the avatar passes base_header_pic as the resource
        // argument.
        GlideUtil.showImage(this, R.mipmap.base_header_pic, detailDTO.getCustomer().getHeadImgUrl(), customerPhotoTV);
    }

    @Override
    public void onLogout(String msg) {
        AppUtil.logout(this);
    }

    /**
     * Binds each DetailTab to one row, with the title in item_title and the content in
     * item_content.
     */
    public class DetailAdapter extends BaseRcAdapter<DetailTab, BaseViewHolder> {

        public DetailAdapter(@Nullable List<DetailTab> data, int animationType) {
            super(R.layout.item_deposit_detail, data, animationType);
        }

        @Override
        protected void convert(BaseViewHolder holder, DetailTab item) {
            holder.setText(R.id.item_title, item.title);
            holder.setText(R.id.item_content, item.content);
        }

    }

    /**
     * One label/value row of the detail list. The label carries its own colon, so the adapter only
     * places the two strings side by side.
     */
    class DetailTab {
        public String title;
        public String content;

        DetailTab(String title, String content) {
            this.title = title;
            this.content = content;
        }
    }
}
