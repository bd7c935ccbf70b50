/*
 * Shows a paged message list filtered by one of four tabs, and opens the detail screen that
 * matches each tapped message. A tab tap moves the selection flag, empties the list and reruns
 * onRefresh. onRefresh resets pageNum to 0 and load-more advances it unless the last load failed;
 * both ask the presenter for the current tab's type. messageSuccess accepts a page only when its
 * type matches the current tab, and otherwise re-requests page 0. The inner adapter renders each
 * row with shared colour spans, turns tagged name and customer text into phone links, and lets the
 * picture button request an image whose id getMessagePicSuccess opens.
 */
package com.zenrilin.barriergate.app.main.ui;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.base.BaseMultiItemRcAdapter;
import com.talralor.znlock.library.base.BaseRcAdapter;
import com.talralor.znlock.library.utils.DateUtil;
import com.talralor.znlock.library.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.barrier.dto.MessageDTO;
import com.zenrilin.barriergate.app.barrier.presenter.MessageListPresenter;
import com.zenrilin.barriergate.app.barrier.view.MessageListView;
import com.zenrilin.barriergate.app.base.BaseHeaderFragment;
import com.zenrilin.barriergate.app.base.util.IntentUtil;
import com.zenrilin.barriergate.app.base.widget.Tab;
import com.zenrilin.barriergate.app.base.widget.TabGridAdapter;
import com.zenrilin.barriergate.app.base.widget.WidgetUtil;
import com.zenrilin.barriergate.app.confirmentrance.dto.ConfirmEntranceDTO;
import com.zenrilin.barriergate.app.deposit.dto.DepositDetailDTO;
import com.zenrilin.barriergate.app.main.MessageTab;
import com.zenrilin.barriergate.app.workorder.dto.DetailDTO;
import com.zenrilin.barriergate.app.barrier.act.RouteDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 消息明细
 *
 */

public class MessageFragment extends BaseHeaderFragment<MessageListPresenter> implements BaseQuickAdapter.OnItemClickListener, MessageListView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseRcAdapter.AgainLoadListener {

    @BindView(R.id.list_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.list_refresh)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tab_recycleview)
    RecyclerView tabRecyclerView;

    /**
     * Zero-based page index sent to the presenter: reset to 0 by onRefresh and advanced by
     * onLoadMoreRequested.
     */
    private int pageNum = 0;
    private ArrayList<Tab> tabs;
    /**
     * Its MessageTab type filters each request and is also the test that messageSuccess uses to
     * accept a result.
     */
    private Tab currentTab;
    private TabGridAdapter tabAdapter;
    /**
     * Position of the selected tab, used to clear its flag when another tab is tapped; it starts
     * at 0 to match the ALL tab, which is built selected.
     */
    private int lastIndex;

    /**
     * Created in initView; initListener dereferences it, so it relies on initView having run
     * first.
     */
    private MessageAdapter msgAdapter;

    @Override
    protected MessageListPresenter createPresenter() {
        return new MessageListPresenter(this);
    }

    @Override
    protected void initListener() {
        msgAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        super.initHeaderView(mRootView);
        // Tabs are built before msgAdapter exists, which is why the tab click handler null-checks
        // msgAdapter.
        initTabs();

        // Starts with no data; pages arrive through updateData in messageSuccess.
        msgAdapter = new MessageAdapter(null);
        msgAdapter.openLoadAnimation();
        // Load-more fires while recyclerView scrolls; onRefresh turns it off while a fresh first
        // page is loading.
        msgAdapter.setOnLoadMoreListener(this,recyclerView);
        msgAdapter.setEmptyViewContent(getActivity(),"暂无消息");

        XLinearLayoutManager manager = new XLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(msgAdapter);
    }

    private void initTabs() {
        tabs = new ArrayList<>();
        // Only ALL is built with the selected flag, matching lastIndex 0 and currentTab taken from
        // item 0.
        tabs.add(new Tab(MessageTab.ALL.value(), MessageTab.ALL, true));
        tabs.add(new Tab(MessageTab.SYSTEM.value(), MessageTab.SYSTEM));
        tabs.add(new Tab(MessageTab.ORDER.value(), MessageTab.ORDER));
        tabs.add(new Tab(MessageTab.PROCESS.value(), MessageTab.PROCESS));

        lastIndex = 0;
        tabAdapter = new TabGridAdapter(tabs, 1, getActivity());
        currentTab = tabAdapter.getItem(0);

        // Four columns, so the four tabs fit in a single row.
        tabRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        tabRecyclerView.setAdapter(tabAdapter);
        tabAdapter.notifyDataSetChanged();

        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                currentTab = (Tab) adapter.getItem(position);
                currentTab.isSelected = true;
                adapter.getData().set(position, currentTab);

                // Example: with ALL selected (lastIndex 0), tapping ORDER at 2 marks tab 2
                // selected, clears tab 0 and sets lastIndex to 2. Tapping the selected tab again
                // skips the clear, so it stays selected and the list still reloads.
                if (lastIndex != -1 && lastIndex != position) {
                    Tab lastItem = (Tab) adapter.getItem(lastIndex);
                    lastItem.isSelected = false;
                    adapter.getData().set(lastIndex, lastItem);
                }

                lastIndex = position;
                adapter.notifyDataSetChanged();
                // Rows are emptied at once so the old tab's messages are not shown while page 0 of
                // the new tab loads.
                if(msgAdapter != null){
                    msgAdapter.getData().clear();
                    msgAdapter.notifyDataSetChanged();
                    onRefresh(refreshLayout);
                }
            }
        });
    }

    private void dealWithRefresh(Tab tab, int page) {
        // The cast holds for the tabs built in initTabs, since each carries a MessageTab as its
        // status.
        mPresenter.getMessageList(page, ((MessageTab) tab.status).type());
    }

    @Override
    protected void initData() {
        // The first load goes through the refresh listener set in initListener, so it runs
        // onRefresh with page 0.
        refreshLayout.autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_message_layout;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MessageDTO.MessageInfo info = (MessageDTO.MessageInfo) adapter.getData().get(position);
        dealWithDispatch(info);
    }

    @Override
    protected void dealWithHeader(View view, int viewResId) {

    }

    /**
     * Each case passes openObjId as the target's id; the entrance cases pass it as a String. Case
     * 2 does not use the message's fields and passes a freshly built MessageDTO.
     */
    private void dealWithDispatch(MessageDTO.MessageInfo info) {
        // Navigation is keyed by openObjType, not by the itemType used for rendering. Types
        // without a case, such as 0 and 5, do nothing when tapped.
        switch (info.getOpenObjType()) {
            case 1://充值明细
                DepositDetailDTO readyPayOrderDTO = new DepositDetailDTO();
                readyPayOrderDTO.setId(info.getOpenObjId());
                IntentUtil.gotoDepositDetail(getActivity(),readyPayOrderDTO);
                break;
            case 2://车辆进场（待接待）消息：消息详情
                IntentUtil.gotoMessageDetail(new MessageDTO(), getActivity());
                break;
            case 3:
                // Types 3, 4 and 6 all open the route detail screen, each in a different route
                // mode.
                IntentUtil.gotoRoutDetail(info.getOpenObjId(),RouteDetailActivity.ROUTE_TYPE_RECEPTION,getActivity());
                break;
            case 4:
                IntentUtil.gotoRoutDetail(info.getOpenObjId(),RouteDetailActivity.ROUTE_TYPE_ORDER_MSG,getActivity());
                break;
            case 6:
                IntentUtil.gotoRoutDetail(info.getOpenObjId(),RouteDetailActivity.ROUTE_TYPE_ASSESS,getActivity());
                break;
            case 7://工单消息
                DetailDTO workOrderDTO = new DetailDTO();
                workOrderDTO.setId(info.getOpenObjId());
                // Written fully qualified because the imported IntentUtil and DetailDTO come from
                // other packages.
                com.zenrilin.barriergate.app.workorder.util.IntentUtil.gotoWorkorderDetail(getActivity(),workOrderDTO);
                break;
            case 8://保险单消息
                // The insurance DetailDTO is spelled out because the simple name DetailDTO already
                // refers to the work-order class.
                com.zenrilin.barriergate.app.insurance.dto.DetailDTO detailDTO = new com.zenrilin.barriergate.app.insurance.dto.DetailDTO();
                detailDTO.setId(info.getOpenObjId());
                com.zenrilin.barriergate.app.insurance.util.IntentUtil.gotoInsuranceDetail(getActivity(),detailDTO);
                break;
            case 11:
                //出门条确认
                ConfirmEntranceDTO.ListBean dto2 = new ConfirmEntranceDTO.ListBean();
                // Appending "" turns the numeric id into the String the entrance DTO takes.
                dto2.setId(info.getOpenObjId() + "");
                IntentUtil.gotoConfirmEntranceCarDetail(dto2,"出门条确认",getActivity());
                break;
            // Cases 12 to 16 do the same thing: they pass the type number as the entrance type
            // name and use the title "预警详情". Case 17 differs only in its title, and case 11 sets
            // no type name.
            case 12:
                ConfirmEntranceDTO.ListBean dto3 = new ConfirmEntranceDTO.ListBean();
                dto3.setId(info.getOpenObjId() + "");
                dto3.setEntranceTypeName("" + info.getOpenObjType());
                IntentUtil.gotoConfirmEntranceCarDetail(dto3,"预警详情",getActivity());
                break;
            case 13:
                ConfirmEntranceDTO.ListBean dto4 = new ConfirmEntranceDTO.ListBean();
                dto4.setId(info.getOpenObjId() + "");
                dto4.setEntranceTypeName("" + info.getOpenObjType());
                IntentUtil.gotoConfirmEntranceCarDetail(dto4,"预警详情",getActivity());
                break;
            case 14:
                ConfirmEntranceDTO.ListBean dto5 = new ConfirmEntranceDTO.ListBean();
                dto5.setId(info.getOpenObjId() + "");
                dto5.setEntranceTypeName("" + info.getOpenObjType());
                IntentUtil.gotoConfirmEntranceCarDetail(dto5,"预警详情",getActivity());
                break;
            case 15:
                ConfirmEntranceDTO.ListBean dto6 = new ConfirmEntranceDTO.ListBean();
                dto6.setId(info.getOpenObjId() + "");
                dto6.setEntranceTypeName("" + info.getOpenObjType());
                IntentUtil.gotoConfirmEntranceCarDetail(dto6,"预警详情",getActivity());
                break;
            case 16:
                ConfirmEntranceDTO.ListBean dto7 = new ConfirmEntranceDTO.ListBean();
                dto7.setId(info.getOpenObjId() + "");
                dto7.setEntranceTypeName("" + info.getOpenObjType());
                IntentUtil.gotoConfirmEntranceCarDetail(dto7,"预警详情",getActivity());
                break;
            case 17:
                ConfirmEntranceDTO.ListBean dto8 = new ConfirmEntranceDTO.ListBean();
                dto8.setId(info.getOpenObjId() + "");
                dto8.setEntranceTypeName("" + info.getOpenObjType());
                IntentUtil.gotoConfirmEntranceCarDetail(dto8,"车辆进场详情",getActivity());
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Load-more is turned off during a refresh so scrolling cannot request page 1 before page
        // 0 has returned.
        pageNum = 0;
        msgAdapter.setEnableLoadMore(false);
        dealWithRefresh(currentTab, pageNum);
    }

    @Override
    public void onLoadMoreRequested() {
        // After a failed load the same page number is requested again instead of skipping it.
        // Example: if page 2 failed, the retry still asks for page 2.
        if (!msgAdapter.loadFail) {
            pageNum++;
        }

        dealWithRefresh(currentTab, pageNum);
    }

    @Override
    public void againLoad() {
        // A retry from the adapter restarts at the first page instead of resuming.
        onRefresh(refreshLayout);
    }

    @Override
    public void messageSuccess(MessageDTO dto, int type) {
        // A result tagged with another type is dropped, for example a reply for ALL that arrives
        // after the user switched to ORDER. Page 0 of the current tab is then requested, and the
        // spinner keeps running until that reply comes.
        if (type == ((MessageTab) currentTab.status).type()) {
            refreshLayout.finishRefresh();
            hideLoading();
            // Passes a one-based page number (pageNum + 1), together with the total count and this
            // page's items.
            msgAdapter.updateData(getActivity(), dto.getCount(), pageNum + 1, dto.getList());
            // Only the first page scrolls back to the top, so pages appended by load-more keep the
            // scroll position.
            if (msgAdapter.getData() != null && pageNum == 0) {
                recyclerView.scrollToPosition(0);
            }
        } else {
            mPresenter.getMessageList(0, ((MessageTab) currentTab.status).type());
        }
    }

    @Override
    public void messageFailure() {
        // A failure stops both indicators but leaves the rows already shown untouched.
        refreshLayout.finishRefresh();
        hideLoading();
    }

    @Override
    public void getMessagePicSuccess(String reservedId) {
        // A null or empty id shows a warning toast and opens nothing.
        if (TextUtils.isEmpty(reservedId)) {
            WidgetUtil.getInstance().showWarnToast("此记录没有获取到图片！");
            return;
        }

        IntentUtil.gotoDepositPhoto(getActivity(), reservedId,0);
    }

    /**
     * 消息明细
     */
    public class MessageAdapter extends BaseMultiItemRcAdapter<MessageDTO.MessageInfo, BaseViewHolder> {
        /**
         * These spans are single objects shared by every row. Setting one again on the same
         * SpannableString moves it, so when a message has both name and custome tags, the
         * underline and blue spans end up on the custome range only.
         */
        private ForegroundColorSpan redColorSpan;
        private ForegroundColorSpan blueColorSpan;
        private UnderlineSpan underlineSpan;
        /**
         * Reused across convert calls. Each branch builds a new one before setText, so nothing
         * carries over between rows.
         */
        private SpannableString spanString;
        /**
         * Bracket markers for setPreSpan, and the reminder prefix that is coloured red wherever it
         * appears.
         */
        private static final String startStr = "【";
        private static final String endStr = "】";
        private static final String prefixStr = "【到店提醒】";
        /**
         * All sixteen registered types (0 to 8 and 11 to 17) share one layout; only the visibility
         * rules in convert tell them apart.
         */
        public MessageAdapter(@Nullable List<MessageDTO.MessageInfo> data) {
            super(data);
            addItemType(1,R.layout.item_message_system);
            addItemType(2,R.layout.item_message_system);
            addItemType(3,R.layout.item_message_system);
            addItemType(4,R.layout.item_message_system);
            addItemType(5,R.layout.item_message_system);
            addItemType(6,R.layout.item_message_system);
            addItemType(7,R.layout.item_message_system);
            addItemType(8,R.layout.item_message_system);
            addItemType(11,R.layout.item_message_system);
            addItemType(12,R.layout.item_message_system);
            addItemType(13,R.layout.item_message_system);
            addItemType(14,R.layout.item_message_system);
            addItemType(15,R.layout.item_message_system);
            addItemType(16,R.layout.item_message_system);
            addItemType(17,R.layout.item_message_system);
            addItemType(0,R.layout.item_message_system);
            // Colours are resolved once per adapter, not once per row.
            redColorSpan = new ForegroundColorSpan(UIUtils.getColor(R.color.color_fe691f));
            blueColorSpan=new ForegroundColorSpan(UIUtils.getColor(R.color.color_007ee5));
            underlineSpan=new UnderlineSpan();


        }

        @Override
        protected void convert(BaseViewHolder helper, MessageDTO.MessageInfo item) {
            // Type 1 expects a MessageDeposit payload and every other type a MessageSystem
            // payload. Title, text and picture tap are emptied first, so a payload that fails the
            // cast, or text that fails a span, keeps none of the recycled holder's.
            helper.setText(R.id.msg_title, "");
            helper.setText(R.id.msg_content, "");
            helper.getView(R.id.msg_pic).setOnClickListener(null);
            // itemType drives what the row shows; navigation in dealWithDispatch is keyed by
            // openObjType instead.
            int itemType = item.getItemType();
            try {
                // A deposit row strips the tags, colours the leading bracketed part and always
                // hides the picture button.
                if(itemType == 1){//押金类
                    MessageDTO.MessageInfo.MessageDeposit reserve = (MessageDTO.MessageInfo.MessageDeposit) item.getReservedDto();
                    helper.setText(R.id.msg_title, reserve.getTitle());
                    // The date and the time are both formatted from the same pushTime.
                    helper.setText(R.id.msg_date, DateUtil.formatMD(item.getPushTime()));
                    helper.setText(R.id.msg_time, DateUtil.formatTimeToHm(item.getPushTime()));
                    String info = getText(reserve.getInfo());
                    spanString = new SpannableString(info);
                    spanString=setPreSpan(info, startStr,endStr,spanString);

                    ((TextView)helper.getView(R.id.msg_content)).setText(spanString);
                    helper.setVisible(R.id.msg_pic,false);

                } else {//其他消息类
                    // The detail indicator shows for 3, 4, 6, 7, 8 and 11 to 17, and is hidden for
                    // 0, 2 and 5.
                    if(item.getItemType() == 3
                            || item.getItemType() == 4
                            || item.getItemType() == 6
                            || item.getItemType() == 7
                            || item.getItemType() == 8
                            || item.getItemType() == 11
                            || item.getItemType() == 12
                            || item.getItemType() == 13
                            || item.getItemType() == 14
                            || item.getItemType() == 15
                            || item.getItemType() == 16
                            || item.getItemType() == 17){
                        helper.setVisible(R.id.msg_detail,true);
                    } else {
                        helper.setVisible(R.id.msg_detail,false);
                    }
                    // The picture button is hidden for 7, 8 and 11 to 17 and shown for 0, 2, 3, 4,
                    // 5 and 6. Type 3 therefore shows both the indicator and the picture, while
                    // type 7 shows only the indicator.
                    if(item.getItemType() == 7
                            || item.getItemType() == 8
                            || item.getItemType() == 11
                            || item.getItemType() == 12
                            || item.getItemType() == 13
                            || item.getItemType() == 14
                            || item.getItemType() == 15
                            || item.getItemType() == 16
                            || item.getItemType() == 17) {
                        helper.setVisible(R.id.msg_pic,false);
                    } else {
                        helper.setVisible(R.id.msg_pic,true);
                    }
                    // A failure here, such as a payload that is not MessageSystem or null info,
                    // skips the rest; the title may already be set while the content stays empty.
                    try {
                            final MessageDTO.MessageInfo.MessageSystem reserve = (MessageDTO.MessageInfo.MessageSystem) item.getReservedDto();
                                helper.setText(R.id.msg_title, reserve.getTitle());
                                helper.setText(R.id.msg_date, DateUtil.formatMD(item.getPushTime()));
                                helper.setText(R.id.msg_time, DateUtil.formatTimeToHm(item.getPushTime()));

                                // The escapes are the same 【 and 】 brackets as startStr. The
                                // greedy (.*) cannot cross a line break, and with two tagged names
                                // on one line it captures from the first opening tag to the last
                                // closing tag.
                                String name = getTextMatchers(reserve.getInfo(), "\\\u3010name\\\u3011(.*)\\\u3010/name\\\u3011");
                                String custome = getTextMatchers(reserve.getInfo(), "\\\u3010custome\\\u3011(.*)\\\u3010/custome\\\u3011");
                                String info = null;
                                if (!TextUtils.isEmpty(name)) {
                                    info = getText(reserve.getInfo());
                                    spanString = new SpannableString(info);
                                    // The index is searched in the tag-free text. Example:
                                    // "【name】abc【/name】 called" becomes "abc called", and the
                                    // spans cover 0 to 3. indexOf takes the first occurrence, so
                                    // the same text appearing earlier gets the spans instead.
                                    int indexOfName = info.indexOf(name);
                                    spanString.setSpan(underlineSpan, indexOfName, indexOfName + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spanString.setSpan(blueColorSpan, indexOfName, indexOfName + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    int indexOfTip = info.indexOf(prefixStr);
                                    if (indexOfTip != -1) {
                                        spanString.setSpan(redColorSpan, indexOfTip, indexOfTip + prefixStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                    ((TextView) helper.getView(R.id.msg_content)).setMovementMethod(LinkMovementMethod.getInstance());
                                    spanString.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(View widget) {
                                            // A tapped name dials the message's tel; a tapped
                                            // customer dials customerTel instead.
                                            mPresenter.callPhone(reserve.getTel());
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            super.updateDrawState(ds);
                                            ds.setColor(getResources().getColor(R.color.color_007ee5));
                                            ds.setUnderlineText(false);
                                            // setFlags replaces the whole flag set, so the
                                            // underline comes from this flag after
                                            // setUnderlineText(false) cleared it, and other paint
                                            // flags such as anti-aliasing are dropped.
                                            ds.setFlags(Paint.UNDERLINE_TEXT_FLAG);
                                            ds.clearShadowLayer();

                                        }
                                    },indexOfName,indexOfName + name.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                if (!TextUtils.isEmpty(custome)) {
                                    // Reuses the string from the name branch when there is one, so
                                    // both links sit on one SpannableString.
                                    if (info == null) {
                                        info = getText(reserve.getInfo());
                                        spanString = new SpannableString(info);
                                    }
                                    int indexOfCustome = info.indexOf(custome);
                                    spanString.setSpan(underlineSpan, indexOfCustome, indexOfCustome + custome.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spanString.setSpan(blueColorSpan, indexOfCustome, indexOfCustome + custome.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    int indexOfTip = info.indexOf(prefixStr);
                                    if (indexOfTip != -1) {
                                        spanString.setSpan(redColorSpan, indexOfTip, indexOfTip + prefixStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                    ((TextView) helper.getView(R.id.msg_content)).setMovementMethod(LinkMovementMethod.getInstance());
                                    spanString.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(View widget) {
                                            mPresenter.callPhone(reserve.getCustomerTel()); //打电话
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            super.updateDrawState(ds);
                                            ds.setColor(getResources().getColor(R.color.color_007ee5));
                                            ds.setUnderlineText(false);
                                            ds.setFlags(Paint.UNDERLINE_TEXT_FLAG);
                                            ds.clearShadowLayer();
                                        }
                                    }, indexOfCustome, indexOfCustome + custome.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                // With only a name tag this rebuilds on a fresh SpannableString
                                // the same spans the first branch already set.
                                if (!TextUtils.isEmpty(name) && TextUtils.isEmpty(custome)) {
                                    info = getText(reserve.getInfo());
                                    spanString = new SpannableString(info);
                                    int indexOfName = info.indexOf(name);
                                    spanString.setSpan(underlineSpan, indexOfName, indexOfName + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spanString.setSpan(blueColorSpan, indexOfName, indexOfName + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    int indexOfTip = info.indexOf(prefixStr);
                                    if (indexOfTip != -1) {
                                        spanString.setSpan(redColorSpan, indexOfTip, indexOfTip + prefixStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                    ((TextView) helper.getView(R.id.msg_content)).setMovementMethod(LinkMovementMethod.getInstance());
                                    spanString.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(View widget) {
                                            mPresenter.callPhone(reserve.getTel());
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            super.updateDrawState(ds);
                                            ds.setColor(getResources().getColor(R.color.color_007ee5));
                                            ds.setUnderlineText(false);
                                            ds.setFlags(Paint.UNDERLINE_TEXT_FLAG);
                                            ds.clearShadowLayer();
                                        }
                                    }, indexOfName, indexOfName + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                // With no tags the raw info is shown, with only its leading
                                // bracketed part coloured.
                                if (TextUtils.isEmpty(name) && TextUtils.isEmpty(custome)) {
                                    info = reserve.getInfo();
                                    spanString = new SpannableString(info);
                                    spanString=setPreSpan(info, startStr,endStr,spanString);
                                }
                               ((TextView) helper.getView(R.id.msg_content)).setText(spanString);

                            // The message's openObjId is captured here so the picture tap can ask
                            // the presenter for that message's image.
                            final long id = item.getOpenObjId();
                            helper.getView(R.id.msg_pic).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mPresenter.getMessagePic(id);

                                }
                            });

                    } catch (Exception e) {
                        // The exception is swallowed, so the row keeps whatever was set before the
                        // failure.
                        e.toString();
                    }
                }

            } catch (Exception e){

            }
        }
        //设置消息内容前半部分颜色
        private SpannableString setPreSpan(String info,String startStr,String endStr,SpannableString spannableString){
            // Colours from the first 【 through the first 】; the end is exclusive, hence the +1.
            // Example: "【到店提醒】abc" gives indexes 0 and 5, so the span covers 0 to 6. Nothing is
            // coloured unless both markers are present.
            int indexOfTip = info.indexOf(startStr);
            int lastIndex=info.indexOf(endStr);
            if (indexOfTip != -1&&lastIndex!=-1) {
                spannableString.setSpan(redColorSpan, indexOfTip, lastIndex+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        }

        /**
         * 返回传入信息中按正则第一次匹配到的第一个分组内容
         * @param info 消息内容
         * @param pat 正则表达式
         * @return 匹配到的内容，没有匹配时返回null
         */
        public String getTextMatchers(String info, String pat) {
            String regex = pat;
            // The pattern is compiled on every call. A null info throws at matcher(), which
            // convert's try blocks catch.
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(info);
            List<String> matchers = new ArrayList<>();
            // Every match is collected, but only the first one's group 1 is returned; the result
            // is null when nothing matches.
            while (matcher.find()) {
                matchers.add(matcher.group(1));
            }
            if (matchers.size() > 0) {
                return matchers.get(0);
            } else {
                return null;
            }
        }

        public String getText(String info){
            // Removes only the tags and keeps the text between them. Example:
            // "【custome】abc【/custome】 waiting" becomes "abc waiting". A null info throws.
            return info.replace("\u3010name\u3011","").replace("\u3010/name\u3011","").replace("\u3010custome\u3011", "").replace("\u3010/custome\u3011", "");
        }
    }
}
