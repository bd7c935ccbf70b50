/*
 * Screen for looking up a customer by phone number within one store and starting a new insurance
 * entry for them. The store arrives as a StoreDTO in the launching intent and is read once in
 * initData; the search and SMS handlers then use its ids and name. Each button checks the phone
 * format, then hands the request to the SearchPre presenter, which reports back through the
 * SearchView callbacks. A found customer is shown as a one-row list, while no result or a failure
 * shows the empty panel with a send-SMS option. Tapping the row copies the store into the customer
 * and opens the add-insurance screen.
 */
package com.zenrilin.barriergate.app.insurance.act;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BaseRcAdapter;
import com.talralor.znlock.library.utils.GlideUtil;
import com.talralor.znlock.library.utils.LogEventsManager;
import com.talralor.znlock.library.utils.SoftKeyUtil;
import com.talralor.znlock.library.utils.StateEventListener;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.base.widget.WidgetUtil;
import com.zenrilin.barriergate.app.deposit.dto.CustomerDTO;
import com.zenrilin.barriergate.app.insurance.dto.StoreDTO;
import com.zenrilin.barriergate.app.insurance.presenter.SearchPre;
import com.zenrilin.barriergate.app.insurance.util.IntentUtil;
import com.zenrilin.barriergate.app.insurance.view.SearchView;

import java.util.ArrayList;
import java.util.List;

public class SearchAct extends BaseActivity<SearchPre> implements SearchView,StateEventListener.onStateEventListener,BaseQuickAdapter.OnItemClickListener{
    @BindView(R.id.store_name)
    TextView nameTV;
    @BindView(R.id.phone)
    EditText phoneET;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.none_layout)
    LinearLayout noneLayout;
    @BindView(R.id.none_tv)
    TextView noneTV;
    @BindView(R.id.none_tv2)
    TextView noneTV2;
    @BindView(R.id.sms_tv)
    TextView smsBtn;
    @BindView(R.id.state)
    ImageView stateIV;

    /**
     * Set from the intent in initData and read by every handler afterwards, so it must not be null
     * once the screen is interactive.
     */
    private StoreDTO storeDTO;
    /**
     * Reused buffer holding at most one customer, cleared before each successful search result is
     * added.
     */
    private ArrayList<CustomerDTO> list;
    private SearchAdapter adapter;

    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);
        // Starts with no data; rows only appear once onSearchSuccess supplies a customer.
        adapter = new SearchAdapter(null,1);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        showEmpty(false);
    }

    private void initHeaderView(View rootView){
        HeaderView headerView = (HeaderView) rootView.findViewById(R.id.base_fragment_headerview);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View view, int location) {
                // Only the back location is handled; clicks on any other header location do
                // nothing.
                if(location == HeaderView.CODE_BACK) {
                    finish();
                    return;
                }
            }
        });
    }

    /**
     * Passing true resets the panel to its not-registered prompt, with the SMS button shown and
     * the status icon hidden, so any earlier send result is wiped. Passing false only swaps
     * visibility and leaves the panel texts as they were.
     */
    private void showEmpty(boolean isShow){
        if(isShow){
            noneLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            noneTV.setText("该手机号还未注册，");
            noneTV2.setText("发送短信提示用户关注并注册公众号");
            smsBtn.setVisibility(View.VISIBLE);
            stateIV.setVisibility(View.GONE);
        } else {
            noneLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected SearchPre createPresenter() {
        return new SearchPre(this);
    }

    @Override
    protected void initListener() {
        StateEventListener.getInstance().addListener(this);
        // Uses the adapter built in initView, so this relies on initView having run first.
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
        list = new ArrayList<>();
        // The intent must carry a StoreDTO under this key; without it, the next line throws a
        // NullPointerException.
        storeDTO = (StoreDTO) getIntent().getSerializableExtra("insurance_store_dto");
        nameTV.setText("所选店铺："+storeDTO.getSimpleName());

    }

    @OnClick(R.id.search)
    public void search(){
        LogEventsManager.getInstance().addEvent("click_query_consumer");
        // The search sends the store's department id, while sms() sends the store id itself.
        if(isCheck()) mPresenter.search(phoneET.getText().toString(),storeDTO.getDepartmentId(),storeDTO.getIsQualification());
    }

    @OnClick(R.id.sms_tv)
    public void sms(){
        LogEventsManager.getInstance().addEvent("send_message");
        // Hides the keyboard before validating, so a warning toast is not covered by it.
        SoftKeyUtil.closeSoftInput(this);
        if(isCheck()) mPresenter.sendSms(phoneET.getText().toString(),storeDTO.getId(),storeDTO.getIsQualification());
    }

    /**
     * Returns true only for a non-empty entry of 11 digits starting with 1 and a digit from 3 to
     * 9; for example, 13812345678 passes, while 12812345678 fails on its second digit.
     */
    private boolean isCheck(){
        if(TextUtils.isEmpty(phoneET.getText())){
            WidgetUtil.getInstance().showWarnToast("请输入手机号码");
            return false;
        } else {
            if(!phoneET.getText().toString().matches("^1[3|4|5|6|7|8|9][0-9]{9}$")){
                WidgetUtil.getInstance().showWarnToast("该手机号码格式不正确");
                return false;
            }
        }
        return true;
    }

    @Override
    public void onSearchSuccess(CustomerDTO customerDTO) {
        // A null result means no customer matched, which is shown like a failed search.
        if(customerDTO==null) showEmpty(true);
        else {
            showEmpty(false);
            list.clear();
            list.add(customerDTO);
            adapter.setNewData(list);
        }
    }

    @Override
    public void onSearchFail(String msg) {
        // The message is ignored; any failure looks the same to the user as an unregistered
        // number.
        showEmpty(true);
    }

    @Override
    public void onSendSuccess() {
        WidgetUtil.getInstance().showToast("发送成功");
        noneTV.setText("短信已成功发送，请稍后查询");
        noneTV2.setText("");
        // Hides the send button after a success so the same number cannot be sent again until a
        // new search resets the panel.
        smsBtn.setVisibility(View.GONE);
        stateIV.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSendFail() {
        noneTV.setText("短信发送失败");
        // Leaves the send button's visibility unchanged.
        stateIV.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, for example after the add-insurance screen closes,
        // so the user always starts again from an empty search.
        phoneET.setText("");
        adapter.setNewData(null);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLogout(String message) {
        AppUtil.logout(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.act_insurance_search_layout;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        CustomerDTO dto = (CustomerDTO) baseQuickAdapter.getData().get(position);
        // Changes the adapter's own customer object in place, so the store id and name travel with
        // it to the next screen.
        dto.serviceNetworkId = storeDTO.getId();
        dto.simpleName = storeDTO.getSimpleName();
        IntentUtil.gotoAddInsurance(dto,this);
    }

    public  class SearchAdapter   extends BaseRcAdapter<CustomerDTO, BaseViewHolder> {

        public SearchAdapter(@Nullable List<CustomerDTO> data,int showFooterType) {
            super(R.layout.item_deposit_customer, data, showFooterType);
        }

        @Override
        protected void convert(BaseViewHolder helper, CustomerDTO item) {
            GlideUtil.showCircleImage(SearchAct.this, R.mipmap.base_header_pic, item.getHeadImgUrl(), ((ImageView) helper.getView(R.id.item_photo)));
            helper.setText(R.id.item_phone, "TEL:"+item.getCustomerPhone());
            // Falls back to the nickname when the Chinese name is empty.
            helper.setText(R.id.item_name,TextUtils.isEmpty(item.getChinaeseName()) ? item.getNickName() :item.getChinaeseName());

                // The WeChat line is shown for every row, whatever the customer's data.
                helper.setVisible(R.id.item_wechat, true);
                helper.setText(R.id.item_wechat, "推送公众号：" + item.getWecatPlatformName());

        }
    }



}
