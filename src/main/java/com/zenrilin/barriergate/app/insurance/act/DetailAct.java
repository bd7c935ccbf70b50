/*
 * Shows one insurance order as label/value rows, a separate remark text and a modify button.
 * initData reads the order passed in the intent and asks the presenter for a fresh copy by its id,
 * and onGetOrderSuccess rebuilds the screen through refreshView. Tapping modify opens the edit
 * screen. When a screen returns request code 1 with a result other than RESULT_OK, the order is
 * reloaded and hasModify is set, which changes what the back button reports to the caller.
 */
package com.zenrilin.barriergate.app.insurance.act;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BaseRcAdapter;
import com.talralor.znlock.library.utils.DateUtil;
import com.talralor.znlock.library.utils.LogEventsManager;
import com.talralor.znlock.library.utils.StateEventListener;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.insurance.dto.DetailDTO;
import com.zenrilin.barriergate.app.insurance.dto.InsuranceStatus;
import com.zenrilin.barriergate.app.insurance.presenter.DetailPre;
import com.zenrilin.barriergate.app.insurance.util.IntentUtil;
import com.zenrilin.barriergate.app.insurance.view.DetailView;

import java.util.ArrayList;
import java.util.List;

/**
 * 保险详情
 */

public class DetailAct extends BaseActivity<DetailPre> implements DetailView ,StateEventListener.onStateEventListener{

    @BindView(R.id.detail_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.other)
    TextView otherTV;
    @BindView(R.id.modify)
    Button modifyBtn;

    /**
     * Starts with no data; rows are handed to it in refreshView through setNewData.
     */
    private DetailAdapter adapter;

    /**
     * Latest order shown. Each successful reload replaces it, and modify passes it to the edit
     * screen.
     */
    private DetailDTO detailDTO;
    /**
     * Reused across reloads: cleared and refilled rather than allocated again.
     */
    private ArrayList<DetailTab> detailTabs;

    /**
     * Becomes true after a reload triggered from onActivityResult. While it is false, the header
     * back button sets RESULT_OK before finishing.
     */
    private boolean hasModify = false;

    @Override
    protected void initView() {
        super.initView();

        initHeaderView(mRootView);
        adapter = new DetailAdapter(null, 1);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public void initHeaderView(View view) {
        HeaderView headerView = (HeaderView) view.findViewById(R.id.base_fragment_headerview);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View v, int position) {
                if (position == HeaderView.CODE_BACK) {
                    // RESULT_OK is set only when no such reload happened; otherwise no result is
                    // set here before finishing.
                    if (!hasModify){
                        setResult(RESULT_OK);
                    }
                    finish();
                }
            }
        });
    }

    @Override
    protected DetailPre createPresenter() {
        return new DetailPre(this);
    }

    @Override
    protected void initListener() {
        StateEventListener.getInstance().addListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);

        LogEventsManager.getInstance().addEvent("enter_order_detail");

        // The intent must carry the order under this key, because refresh reads its id right away.
        detailDTO = (DetailDTO) getIntent().getSerializableExtra("insruance_add_detail_dto");
        refresh();
    }

    private void refresh() {
        // Only the id is sent; the presenter's answer comes back through onGetOrderSuccess.
        mPresenter.getOrder(detailDTO.getId());
    }

    @Override
    public void onGetOrderSuccess(DetailDTO detailDTO) {
        // A null result leaves the current rows and buttons as they were.
        if (detailDTO != null){
            refreshView(detailDTO);
        }
    }

    private void refreshView(DetailDTO detailDTO){
        // Keeps the fresh copy so a later modify tap edits the reloaded order, not the one from
        // the intent.
        this.detailDTO = detailDTO;

        if (detailTabs == null) {
            detailTabs = new ArrayList<>();
        } else {
            detailTabs.clear();
        }
        // Six fixed rows in display order: store, name, phone, plate, amount with a yuan suffix,
        // and creation time formatted to year-month-day hour-minute.
        detailTabs.add(new DetailTab("所属店铺：", detailDTO.getSimpleName()));
        detailTabs.add(new DetailTab("姓名：", detailDTO.getCustomerName()));
        detailTabs.add(new DetailTab("电话：", detailDTO.getCustomerMobile()));
        detailTabs.add(new DetailTab("车牌号：", detailDTO.getPlateNumber()));
        detailTabs.add(new DetailTab("金额：", AppUtil.getDoubleString(detailDTO.getPayAmount()) + "元"));
        detailTabs.add(new DetailTab("创建时间：", DateUtil.formatYMDHM(detailDTO.getCreateTime())));

        // The cancel reason row is added only for cancelled orders, so it follows the creation
        // time.
        if (detailDTO.getStatus() == InsuranceStatus.CANCEL.type()){
            detailTabs.add(new DetailTab("取消原因：",detailDTO.getCloseMsg()));
        }
        adapter.setNewData(detailTabs);

        // The remark row always comes last. With no remark its value is a fixed placeholder and
        // otherTV is hidden. Otherwise the row value is blank and the full remark goes into
        // otherTV.
        if (TextUtils.isEmpty(detailDTO.getDescContent())) {
            detailTabs.add(new DetailTab("备注：", "无"));
            otherTV.setVisibility(View.GONE);
        } else {
            detailTabs.add(new DetailTab("备注：", ""));
            otherTV.setVisibility(View.VISIBLE);
            otherTV.setText(AppUtil.checkNUllStr(detailDTO.getDescContent()));
        }

        // Editing is offered only for unpaid orders; INVISIBLE keeps the button's space in the
        // layout.
        if(detailDTO.getStatus() == InsuranceStatus.UNPAY.type()){
            modifyBtn.setVisibility(View.VISIBLE);
        }else {
            modifyBtn.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onLogout(String message) {
        AppUtil.logout(this);
    }

    /**
     * One label/value pair, shown as a single row of the list.
     */
    class DetailTab {
        public DetailTab(String title, String content) {
            this.title = title;
            this.content = content;
        }

        public String title, content;
    }

    /**
     * Binds each DetailTab's title and content into the two text views of an item_workorder_detail
     * row.
     */
    public class DetailAdapter extends BaseRcAdapter<DetailTab, BaseViewHolder> {

        public DetailAdapter(@Nullable List<DetailTab> data, int type) {
            super(R.layout.item_workorder_detail, data, type);
        }

        @Override
        protected void convert(BaseViewHolder helper, DetailTab item) {
            helper.setText(R.id.item_title, item.title);
            helper.setText(R.id.item_content, item.content);
        }
    }

    @OnClick(R.id.modify)
    public void modify(){
        // Hands the order currently held, possibly reloaded, to the edit screen; onActivityResult
        // reacts only to request code 1.
        LogEventsManager.getInstance().addEvent("update_order_detail");

        //跳转到修改订单界面
        IntentUtil.gotoModifyInsurance(detailDTO,this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads only for request code 1 with a result other than RESULT_OK, and marks hasModify
        // so the header back button no longer sets RESULT_OK.
        if(requestCode == 1 && resultCode != RESULT_OK){
            hasModify = true;
            refresh();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.act_insurance_detail_layout;
    }
}
