/*
 * Lets staff look up a customer by mobile number and start a deposit from the result. The search
 * button validates the EditText and hands the number to the presenter, which reports back through
 * onSearchSuccess or onSearchFail. Results fill SearchAdapter, whose row icon opens the
 * add-deposit screen for that customer. The header's right image opens the deposit list, and
 * onResume wipes both the input and the list, so every return to this screen starts blank. A
 * logout event from StateEventListener ends the session through AppUtil.
 */
package com.zenrilin.barriergate.app.deposit.act;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.talralor.znlock.library.utils.SoftKeyUtil;
import com.talralor.znlock.library.utils.StateEventListener;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.util.IntentUtil;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.base.widget.WidgetUtil;
import com.zenrilin.barriergate.app.deposit.dto.CustomerDTO;
import com.zenrilin.barriergate.app.deposit.presenter.DepositSearchPresenter;
import com.zenrilin.barriergate.app.deposit.view.DepositSearchView;

import java.util.ArrayList;
import java.util.List;

public class DepositSearchActivity extends BaseActivity<DepositSearchPresenter> implements
		DepositSearchView, StateEventListener.onStateEventListener {

	@BindView(R.id.adddeposit_phone)
	EditText phoneET;
	@BindView(R.id.adddeposit_recycleview)
	RecyclerView recyclerView;
	/**
	 * Created in initView with no data, replaced wholesale by setNewData on each successful
	 * search, and reset in onResume.
	 */
	private SearchAdapter adapter;

	@Override
	protected int getLayout() {
		return R.layout.act_deposit_search_layout;
	}
	/**初始化控件*/
	@Override
	protected void initView() {
		super.initView();
		initHeaderView(mRootView);
		adapter = new SearchAdapter(null, 1);
		adapter.openLoadAnimation();
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);		
	}

	/**
	 * Wires the shared header: the back code closes this activity, and the right-side list icon
	 * opens the deposit list with false as its flag.
	 */
	private void initHeaderView(View view) {
		HeaderView mHeaderView = (HeaderView) view.findViewById(R.id.base_fragment_headerview);
		mHeaderView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
			@Override
			public void OnHeaderClick(View v, int flag) {
				if (flag == HeaderView.CODE_BACK) {
					finish();
				}
			}
		});
		mHeaderView.setRightImg(R.mipmap.list);
		mHeaderView.setRightImgClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentUtil.gotoDepositList(DepositSearchActivity.this, false);
			}
		});
	}
	
	@Override
	protected DepositSearchPresenter createPresenter() {
		return new DepositSearchPresenter(this);
	}

	@Override
	protected void initListener() {
		// Registers this activity so that onLogout is called on logout events.
		StateEventListener.getInstance().addListener(this);
	}

	@Override
	protected void initData() {
		super.setExitApp(false);
	}
	/**根据手机号搜索会员**/
	@OnClick(R.id.adddeposit_search)
	public void search() {
		// TextUtils.isEmpty treats null and zero-length alike; returning here keeps the pattern
		// check below from running on blank input.
		if (TextUtils.isEmpty(phoneET.getText())) {
			WidgetUtil.getInstance().showWarnToast("请输入手机号");
			return;
		}
		// Accepts exactly 11 characters: a leading 1, one character from the bracketed set, then
		// nine digits. For example, 13812345678 passes, while 12812345678 or a 10-digit number is
		// rejected with a warning.
		if (!phoneET.getText().toString().matches("^1[3|4|5|6|7|8|9][0-9]{9}$")) {
			WidgetUtil.getInstance().showWarnToast("请输入正确的手机号");
			return;
		}
		// The keyboard is closed only after both checks pass, so a rejected number stays editable.
		SoftKeyUtil.closeSoftInput(this);
		mPresenter.searchCustomer(phoneET.getText().toString());
	}

	@Override
	public void onSearchFail() {
		
	}

	@Override
	public void onSearchSuccess(ArrayList<CustomerDTO> dtos) {
		// A null or empty list means no customer has that number, so a toast is shown and the
		// previous results stay in place.
		if (dtos == null || dtos.size() == 0) {
			WidgetUtil.getInstance().showToast("该手机号尚未注册！");
		} else {
			adapter.setNewData(dtos);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Also runs on first display, after initView has created the adapter; clearing here means
		// results never survive a trip to another screen.
		phoneET.setText("");
		adapter.setNewData(null);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onLogout(String errorMsg) {
		AppUtil.logout(this);
	}

	public class  SearchAdapter extends BaseRcAdapter<CustomerDTO,BaseViewHolder> {

		public SearchAdapter(@Nullable List<CustomerDTO> data, int mode) {
			super(R.layout.item_deposit_customer, data, mode);
		}

		@Override
		protected void convert(BaseViewHolder helper, final CustomerDTO dto) {
			GlideUtil.showImage(DepositSearchActivity.this, R.mipmap.base_header_pic,
					dto.getHeadImgUrl(), (ImageView) helper.getView(R.id.item_photo));
			helper.setText(R.id.item_phone, dto.getCustomerPhone());
			helper.setText(R.id.item_name, TextUtils.isEmpty(dto.getPetName())
					? dto.getChinaeseName() : dto.getPetName());
			helper.getView(R.id.item_icon).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// dto is final, so the listener captures this row's customer.
					IntentUtil.gotoAddDeposit(dto, null, DepositSearchActivity.this);
				}
			});
		}
	}
}
