/*
 * Message detail screen that lists gate passage records. initData asks MessagePresenter for the
 * message info, and the getMessageInfo callback loads the returned list into the RecyclerView
 * adapter built in initView. Each row shows the recognition date and time, the gate name, the
 * plate and the entrance type. The header offers back and home, and logout events from
 * StateEventListener end the session.
 */
package com.zenrilin.barriergate.app.main.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.base.ActivityCollector;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BaseRcAdapter;
import com.talralor.znlock.library.utils.DateUtil;
import com.talralor.znlock.library.utils.StateEventListener;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.barrier.dto.MessageDetailDTO;
import com.zenrilin.barriergate.app.barrier.presenter.MessagePresenter;
import com.zenrilin.barriergate.app.barrier.view.MessageView;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.widget.HeaderView;

import java.util.List;

public class MessageDetailActivity extends BaseActivity<MessagePresenter> implements MessageView, StateEventListener.onStateEventListener {

    @BindView(R.id.message_time)
    TextView messageTime;
    @BindView(R.id.message_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.message_store)
    TextView messageStore;
    @BindView(R.id.entrance_type)
    TextView entranceType;
    @BindView(R.id.message_plate)
    TextView messagePlate;


    /**
     * Created in initView with no data; getMessageInfo replaces its contents.
     */
    private MessageAdapter adapter;


    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
        // Registers for logout events, which are delivered to onLogout.
        StateEventListener.getInstance().addListener(this);

        mPresenter.getMessageInfo();
    }

    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);

        // Starts empty; the 1 is the type argument passed on to BaseRcAdapter.
        adapter = new MessageAdapter(null, 1);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayout() {
        return R.layout.act_message_layout;
    }


    @Override
    protected void initListener() {

    }




    public void initHeaderView(View view) {
        HeaderView customheaderView = (HeaderView) view.findViewById(R.id.base_fragment_headerview);
        customheaderView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View view, int which) {
                if (which == HeaderView.CODE_BACK) {
                    MessageDetailActivity.this.finish();
                }else if (which == HeaderView.CODE_HOME) {
                    // Home hands off to ActivityCollector.finishAll(false) instead of only
                    // finishing this screen.
                    ActivityCollector.finishAll(false);
                }
            }
        });
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onLogout(String message) {
        AppUtil.logout(this);
    }

    @Override
    public void getMessageInfo(MessageDetailDTO dto) {
        if (dto != null) {
            adapter.setNewData(dto.getList());
        }
    }

    public class MessageAdapter extends BaseRcAdapter<MessageDetailDTO.ListBean, BaseViewHolder> {


        public MessageAdapter(@Nullable List<MessageDetailDTO.ListBean> data, int type) {
            super(R.layout.item_route, data, type);
        }

        @Override
        protected void convert(BaseViewHolder holder, MessageDetailDTO.ListBean item) {
            holder.setText(R.id.route_date, DateUtil.formatMD(item.getDiscernTime()));
            holder.setText(R.id.route_time, DateUtil.formatTimeToHm(item.getDiscernTime()));
            holder.setText(R.id.route_entrance, AppUtil.checkNUll(item.getRoadGateName()));
            holder.setText(R.id.route_entrance_info, AppUtil.checkNUll(item.getNumberPlate()) + " " + AppUtil.checkNUll(item.getEntranceTypeName()));
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
