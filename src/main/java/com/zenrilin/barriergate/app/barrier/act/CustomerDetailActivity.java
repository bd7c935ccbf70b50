/*
 * Shows one customer's record in a detail screen. The screen receives a CustomerDetailDTO through
 * the intent, reads only its id, and asks CustomerPresenter for the full record.
 * getCustomerSuccess passes a non-null result to refreshView, which fills the name with a sex icon
 * and the phone, and builds three title/content rows for the adapter. The header's back button
 * closes only this screen, while its home button closes every activity held by ActivityCollector.
 * A logout notice is handled by AppUtil.logout.
 */
package com.zenrilin.barriergate.app.barrier.act;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.base.ActivityCollector;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BaseRcAdapter;
import com.talralor.znlock.library.utils.StateEventListener;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.barrier.dto.AddCustomerDTO;
import com.zenrilin.barriergate.app.barrier.dto.CustomerDetailDTO;
import com.zenrilin.barriergate.app.barrier.presenter.CustomerPresenter;
import com.zenrilin.barriergate.app.barrier.view.CustomerView;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.widget.HeaderView;

import java.util.ArrayList;
import java.util.List;

public class CustomerDetailActivity extends BaseActivity<CustomerPresenter> implements CustomerView, StateEventListener.onStateEventListener {

    /**
     * Shows the DetailTab rows that refreshView builds; it is created empty in initView.
     */
    private DetailAdapter adapter;
    /**
     * Created on the first refreshView call and then handed to the adapter as its data list.
     */
    private ArrayList<DetailTab> detailTabs;
    /**
     * Holds the intent DTO, of which only the id is read, until refreshView replaces it with the
     * presenter's full record.
     */
    private CustomerDetailDTO detailDTO;

    @BindView(R.id.customer_name)
    TextView customerNameTV;

    @BindView(R.id.customer_phone)
    TextView customerPhoneTV;

    @BindView(R.id.detail_recyclerview)
    RecyclerView recyclerView;

    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);
        // Starts with no data; mode 1 is passed through to BaseRcAdapter unchanged.
        adapter = new DetailAdapter(null, 1);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public void initHeaderView(View view) {
        HeaderView headerView = (HeaderView) view.findViewById(R.id.base_fragment_headerview);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View v, int type) {
                switch (type) {
                    case HeaderView.CODE_BACK:
                        finish();
                        break;
                    case HeaderView.CODE_HOME:
                        // The back button closes only this screen; the home button closes every
                        // activity that ActivityCollector tracks.
                        ActivityCollector.finishAll(false);
                        break;
                }
            }
        });
    }

    @Override
    protected CustomerPresenter createPresenter() {
        return new CustomerPresenter(this);
    }

    @Override
    protected void initListener() {
        // Registers this screen for state events, so a logout notice reaches onLogout.
        StateEventListener.getInstance().addListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
        // The key must match the one the caller used when it put the DTO into the intent.
        detailDTO = (CustomerDetailDTO) getIntent().getSerializableExtra("customer_detail_dto");
        // Only the id is read from the passed DTO; the rest of the record comes back through
        // getCustomerSuccess.
        mPresenter.getCustomer(detailDTO.getId());
    }

    @Override
    public void getCustomerSuccess(CustomerDetailDTO detailDTO) {
        // A null result leaves the screen showing whatever it already had.
        if (detailDTO != null) {
            refreshView(detailDTO);
        }
    }

    private void refreshView(CustomerDetailDTO detailDTO) {
        this.detailDTO = detailDTO;
        if (detailTabs == null) {
            detailTabs = new ArrayList<>();
        }
        // Each call appends three rows in a fixed order: intended car, plate at arrival, and
        // remark.
        detailTabs.add(new DetailTab("意向车型：", detailDTO.getCustomerIntentionCar()));
        detailTabs.add(new DetailTab("到店车牌：", detailDTO.getNumberPlate()));
        // A null or empty remark is shown as the placeholder "无", so the row is never blank.
        detailTabs.add(new DetailTab("备注信息：", TextUtils.isEmpty(detailDTO.getRemark()) ? "无" : detailDTO.getRemark()));
        adapter.setNewData(detailTabs);

        customerNameTV.setText(detailDTO.getCustomerName());
        // Any sex value other than SEX_MALE gets the female icon, drawn to the right of the name.
        if (this.detailDTO.getCustomerSex() == AddCustomerDTO.SEX_MALE) {
            customerNameTV.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().
                    getDrawable(R.mipmap.customer_sex_male), null);
        } else {
            customerNameTV.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().
                    getDrawable(R.mipmap.customer_sex_female), null);
        }
        // The phone is shown with a "TEL:" prefix, the same format the list rows use.
        customerPhoneTV.setText("TEL:" + detailDTO.getCustomerTel());
    }

    @Override
    public void onLogout(String message) {
        AppUtil.logout(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.act_customer_detail_layout;
    }

    /**
     * Binds each DetailTab to one item_deposit_detail row, with the title and content in two text
     * views.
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
     * A single label/value pair for one detail row; the label already carries its trailing colon.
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
