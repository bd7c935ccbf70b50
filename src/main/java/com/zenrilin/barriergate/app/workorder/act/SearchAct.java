/*
 * Lets the user look up a customer by mobile number and opens the work order creation screen for
 * the match. search validates the input, hides the keyboard and passes the number to SearchPre,
 * which answers through onSearchSuccess or onSearchFail. The header's right image opens the work
 * order list. The phone field is emptied each time the screen resumes.
 */
package com.zenrilin.barriergate.app.workorder.act;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.zenrilin.barriergate.app.workorder.presenter.SearchPre;
import com.zenrilin.barriergate.app.workorder.util.IntentUtil;
import com.zenrilin.barriergate.app.workorder.view.SearchView;

import java.util.List;

public class SearchAct extends BaseActivity<SearchPre> implements SearchView,
        StateEventListener.onStateEventListener{

    @BindView(R.id.phone)
    EditText phoneET;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;

    @Override
    protected int getLayout() {
        return R.layout.act_workorder_search_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);
    }

    private void initHeaderView(View rootView) {
        HeaderView headerView = (HeaderView) rootView.findViewById(R.id.base_fragment_headerview);
        headerView.setRightImg(R.mipmap.base_header_list);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View view, int size) {
                if(size == HeaderView.CODE_BACK){
                    finish();
                }else if(size == HeaderView.CODE_RIGHT_IMG) {
                    LogEventsManager.getInstance().addEvent("view_work_order_record");
                    IntentUtil.gotoWorkorderList(SearchAct.this);
                }
            }
        });
    }

    @Override
    protected SearchPre createPresenter() {
        return new SearchPre(this);
    }

    @Override
    protected void initListener() {
        StateEventListener.getInstance().addListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
    }

    @OnClick(R.id.search)
    public void search(){
        LogEventsManager.getInstance().addEvent("click_query_consumer");
        // Empty input is rejected before the pattern check, so the two warnings stay distinct.
        if(TextUtils.isEmpty(phoneET.getText())){
            WidgetUtil.getInstance().showWarnToast("请输入手机号");
            return;
        }
        // The pattern needs exactly 11 characters: a 1, then one character from the bracket class,
        // then nine digits. For example, an 11-digit number starting with 12, or any 10-digit
        // entry, gets the format warning.
        if(!phoneET.getText().toString().matches("^1[3|4|5|6|7|8|9][0-9]{9}$")){
            WidgetUtil.getInstance().showWarnToast("手机号码格式不正确");
            return;
        }
        // The keyboard is closed only after the input passes both checks, so it stays open for
        // corrections after a warning.
        SoftKeyUtil.closeSoftInput(this);
        mPresenter.searchCustomer(phoneET.getText().toString());
    }

    @Override
    public void onSearchSuccess(CustomerDTO customerDTO) {
        // A null customer is ignored without any message to the user.
        if(customerDTO != null){
            IntentUtil.gotoWorkorderAdd(this, customerDTO);
        }
    }

    @Override
    public void onSearchFail(String message) {
        // Shows the presenter's message in a warning dialog with a single confirm button.
        WidgetUtil.getInstance().getWarnDialog(this, message, "确定").show();
    }

    /**
     * Binds customer rows using the deposit customer item layout: avatar, phone and name.
     */
    public class SearchAdapter extends BaseRcAdapter<CustomerDTO, BaseViewHolder>{

        public SearchAdapter(@Nullable List<CustomerDTO> data, int focusItem) {
            super(R.layout.item_deposit_customer, data, focusItem);
        }

        @Override
        protected void convert(BaseViewHolder helper, CustomerDTO item) {
            GlideUtil.showImage(SearchAct.this, R.mipmap.base_header_pic
                    , item.getHeadImgUrl(), (ImageView) helper.getView(R.id.item_photo));
            // The Chinese name is preferred; when it is empty, the nickname is shown instead.
            helper.setText(R.id.item_phone, item.getCustomerPhone())
                    .setText(R.id.item_name, TextUtils.isEmpty(item.getChinaeseName())
                            ?item.getNickName():item.getChinaeseName());
            helper.getView(R.id.item_icon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing on resume means the previous number is gone when the user comes back, for
        // example from the creation screen opened after a successful search.
        phoneET.setText("");
    }

    @Override
    public void onLogout(String message) {
        AppUtil.logout(this);
    }
}
