/*
 * Shows one work order fetched by id. The order passed in the intent supplies only the id; the
 * presenter's result replaces it and drives the field list, up to three photo thumbnails and the
 * modify button. The fields become DetailTab rows in a two-type list adapter. When the modify
 * screen comes back with a non-OK result, the order is fetched again, and hasModify stops the back
 * button from returning RESULT_OK, so the caller also learns that a change may have happened.
 */
package com.zenrilin.barriergate.app.workorder.act;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talralor.znlock.library.base.ActivityCollector;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BaseMultiItemRcAdapter;
import com.talralor.znlock.library.utils.DateUtil;
import com.talralor.znlock.library.utils.GlideUtil;
import com.talralor.znlock.library.utils.LogEventsManager;
import com.talralor.znlock.library.utils.StateEventListener;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.util.IntentUtil;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.workorder.dto.DetailDTO;
import com.zenrilin.barriergate.app.workorder.dto.WorkStatus;
import com.zenrilin.barriergate.app.workorder.presenter.DetailPre;
import com.zenrilin.barriergate.app.workorder.view.DetailView;

import java.util.ArrayList;
import java.util.List;

public class DetailAct extends BaseActivity<DetailPre> implements DetailView, StateEventListener.onStateEventListener {
    /**
     * Replaced on each successful fetch; photo taps and modify use the latest copy.
     */
    private DetailDTO detailDTO;
    private ArrayList<DetailTab> detailTabs;
    private DetailAdapter adapter;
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
    @BindView(R.id.pic_line)
    View picLine;
    @BindView(R.id.pic_none)
    TextView noPicTV;
    @BindView(R.id.modify)
    Button modifyBtn;

    /**
     * Comma-split URLs of the latest order; null until an order with photos is loaded.
     */
    private String[] photos;
    /**
     * Set once a modify screen returns non-OK; after that, back finishes without setting
     * RESULT_OK.
     */
    private boolean hasModify = false;

    @Override
    protected DetailPre createPresenter() {
        return new DetailPre(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.act_workorder_detail_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);
        // Starts empty; rows arrive through setNewData after the fetch.
        adapter = new DetailAdapter(null);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initListener() {
        StateEventListener.getInstance().addListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
        LogEventsManager.getInstance().addEvent("enter_order_detail");
        detailDTO = (DetailDTO) getIntent().getSerializableExtra("workorder_add_detail_dto");
        refresh();
    }

    private void refresh(){
        // Only the id of the intent's order is used; everything displayed comes from the fetched
        // copy.
        mPresenter.getOrder(detailDTO.getId());
    }

    @Override
    public void onGetOrderSuccess(DetailDTO data) {
        // A null result leaves the screen unchanged.
        if(data !=null)
            refreshView(data);
    }

    public void initHeaderView(View headerView) {
        HeaderView layout = (HeaderView) headerView.findViewById(R.id.base_fragment_headerview);
        layout.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View headerView, int btnType) {
                switch (btnType) {
                    //返回
                    case HeaderView.CODE_BACK:
                        if(!hasModify)
                            setResult(Activity.RESULT_OK);
                        finish();
                        break;
                    case HeaderView.CODE_HOME:
                        // The home button closes every activity held by the collector.
                        ActivityCollector.finishAll(false);
                        break;
                }
            }
        });
    }

    /**
     * Each thumbnail opens the viewer with the full URL array and its own position, 0, 1 or 2.
     */
    @OnClick(R.id.detail_photo_1)
    public void showPhoto1(){
        if(detailDTO.getOrderImg()==null) return;
        IntentUtil.gotoDepositPhoto(this, photos, 0);
    }

    @OnClick(R.id.detail_photo_2)
    public void showPhoto2(){
        if(detailDTO.getOrderImg()==null) return;
        IntentUtil.gotoDepositPhoto(this, photos, 1);
    }

    @OnClick(R.id.detail_photo_3)
    public void showPhoto3(){
        if(detailDTO.getOrderImg()==null) return;
        IntentUtil.gotoDepositPhoto(this, photos, 2);
    }

    @OnClick(R.id.modify)
    public void modify(){
        LogEventsManager.getInstance().addEvent("update_order_detail");
        // Passes the latest fetched order, so the edit form starts from the current values.
        com.zenrilin.barriergate.app.workorder.util.IntentUtil.gotoWorkorderModify(detailDTO, this);
    }

    private void refreshView(DetailDTO data){
        this.detailDTO = data;
        // Reused and cleared so that repeated fetches replace the rows instead of adding to them.
        if(detailTabs == null){
            detailTabs = new ArrayList<DetailTab>();
        }else{
            detailTabs.clear();
        }
        detailTabs.add(new DetailTab("所属店铺：", detailDTO.getServiceNetworkName(), DetailTab.TYPE_SINGLE));
        detailTabs.add(new DetailTab("客户姓名：", detailDTO.getCustomerName(), DetailTab.TYPE_SINGLE));
        detailTabs.add(new DetailTab("客户电话：", detailDTO.getCustomerPhone(), DetailTab.TYPE_SINGLE));
        detailTabs.add(new DetailTab("客户车牌号：", detailDTO.getPlateNum(), DetailTab.TYPE_SINGLE));
        // The order number uses the multi-line row type; every other row uses the single-line
        // type.
        detailTabs.add(new DetailTab("工单号：", detailDTO.getOrderNo(), DetailTab.TYPE_MULTI));
        detailTabs.add(new DetailTab("工单金额：", AppUtil.getDoubleString(detailDTO.getAmountOrder()) + "元", DetailTab.TYPE_SINGLE));
        detailTabs.add(new DetailTab("创建时间：", DateUtil.formatYMDHM(detailDTO.getCreateTime()), DetailTab.TYPE_SINGLE));
        adapter.setNewData(detailTabs);

        if(detailDTO.getOrderImg()!=null && detailDTO.getOrderImg().length()>0) {
            // Shows up to three thumbnails. Missing ones are INVISIBLE so the others keep their
            // places, e.g. two URLs show photos 1 and 2 and hide 3; URLs after the third get no
            // thumbnail.
            photos = detailDTO.getOrderImg().split(",");
            this.photoLayout.setVisibility(View.VISIBLE);
            picLine.setVisibility(View.GONE);
            noPicTV.setVisibility(View.GONE);
            int photosSize = photos.length;
            detailPhoto1.setVisibility(photosSize >= 1 ? View.VISIBLE : View.INVISIBLE);
            detailPhoto2.setVisibility(photosSize >= 2 ? View.VISIBLE : View.INVISIBLE);
            detailPhoto3.setVisibility(photosSize >= 3 ? View.VISIBLE : View.INVISIBLE);
            if (photosSize >= 1)
                GlideUtil.showRoundImage(this, 0, photos[0], detailPhoto1, 5);
            if (photosSize >= 2)
                GlideUtil.showRoundImage(this, 0, photos[1], detailPhoto2, 5);
            if (photosSize >= 3)
                GlideUtil.showRoundImage(this, 0, photos[2], detailPhoto3, 5);
        }else {
            // With no photos the strip is removed and the no-photo label is shown.
            photoLayout.setVisibility(View.GONE);
            picLine.setVisibility(View.VISIBLE);
            noPicTV.setVisibility(View.VISIBLE);
        }
        // Editing is offered only while the order has the UNPAY status.
        if(detailDTO.getOrderStatus() == WorkStatus.UNPAY.type())
            modifyBtn.setVisibility(View.VISIBLE);
        else modifyBtn.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLogout(String tip) {
        AppUtil.logout(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 1 other than RESULT_OK counts as a possible change and reloads
        // the order. In AddAct the back button returns RESULT_OK, while a successful edit finishes
        // without a result, which Android reports as RESULT_CANCELED.
        if(requestCode == 1 && resultCode != Activity.RESULT_OK){
            hasModify = true;
            refresh();
        }

    }

    /**
     * One label/value row whose type picks the row layout through getItemType; it must be
     * TYPE_SINGLE or TYPE_MULTI, the two types registered in DetailAdapter.
     */
    class DetailTab implements MultiItemEntity{
        public final static int TYPE_SINGLE = 0;
        public final static int TYPE_MULTI = 1;

        public String title;
        public String content;
        public int type;
        DetailTab(String title, String content, int type){
            this.title = title;
            this.content = content;
            this.type = type;
        }
        @Override
        public int getItemType() {
            return type;
        }
    }
    /**
     * Maps each DetailTab type to its row layout; both layouts are filled the same way, with title
     * into item_title and content into item_content.
     */
    public class DetailAdapter extends BaseMultiItemRcAdapter<DetailTab, BaseViewHolder> {

        public DetailAdapter(@Nullable List<DetailTab> data) {
            super(data);
            addItemType(DetailTab.TYPE_SINGLE, R.layout.item_workorder_detail);
            addItemType(DetailTab.TYPE_MULTI, R.layout.item_workorder_detail_multi);
        }

        @Override
        protected void convert(BaseViewHolder helper, DetailTab item) {
            helper.setText(R.id.item_title, item.title);
            helper.setText(R.id.item_content, item.content);
        }
    }
}
