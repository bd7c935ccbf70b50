/*
 * Builds the app's home screen from the tab list stored by UserUtil. initData loads that list and
 * builds a local table of known tab ids with their icons, then refreshView picks one of three
 * layouts by how many tabs the user has. Both the fixed buttons and the grid turn a tab's id into
 * a MainTab value and open the matching screen. Wash and gate tabs ask MainPresenter first, and
 * its results come back through the MainView callbacks near the end. The type field links a gate
 * tap to onVerifySuccess, and tapping the title or the header image can open a dialog that stores
 * a new server host.
 */
package com.zenrilin.barriergate.app.main.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baiiu.filter.util.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.api.Api;
import com.talralor.znlock.library.base.ActivityCollector;
import com.talralor.znlock.library.base.BaseRcAdapter;
import com.talralor.znlock.library.utils.CacheUtils;
import com.talralor.znlock.library.utils.GlideUtil;
import com.talralor.znlock.library.utils.LogEventsManager;
import com.talralor.znlock.library.utils.UIUtils;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.approvecar.ACIntentUtil;
import com.zenrilin.barriergate.app.approvecar.ACUtils;
import com.zenrilin.barriergate.app.barriercheck.BCIntentUtil;
import com.zenrilin.barriergate.app.barriercheck.VerifyDTO;
import com.zenrilin.barriergate.app.base.BaseHeaderFragment;
import com.zenrilin.barriergate.app.base.util.BaseAppModel;
import com.zenrilin.barriergate.app.base.util.IntentUtil;
import com.zenrilin.barriergate.app.base.util.NetEnvironmenApi;
import com.zenrilin.barriergate.app.base.widget.BaseDialog;
import com.zenrilin.barriergate.app.base.widget.WidgetUtil;
import com.zenrilin.barriergate.app.bookidentify.BIIntentUtil;
import com.zenrilin.barriergate.app.bookidentify.BIUtils;
import com.zenrilin.barriergate.app.identifyapproach.BCIntentInUtil;
import com.zenrilin.barriergate.app.login.UserInfo;
import com.zenrilin.barriergate.app.login.UserUtil;
import com.zenrilin.barriergate.app.main.MainPresenter;
import com.zenrilin.barriergate.app.main.MainTab;
import com.zenrilin.barriergate.app.main.MainTabDTO;
import com.zenrilin.barriergate.app.main.MainView;
import com.zenrilin.barriergate.app.washauth.MTIntentUtil;
import com.zenrilin.barriergate.app.washauth.WAIntentUtil;
import com.zenrilin.barriergate.app.washcheck.WCIntentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's MainView and as the grid's item click listener, so presenter results
 * and grid taps both land in this class.
 */
public class MainFragmentNew extends BaseHeaderFragment<MainPresenter> implements MainView, BaseQuickAdapter.OnItemClickListener {
    /**
     * Tabs granted to the user, as returned by UserUtil.getMainTabs. Its size decides the layout
     * and its entries supply the names shown. In the grid layout their resId3 is overwritten from
     * the local table.
     */
    private ArrayList<MainTabDTO> mainTabDTOS;
    /**
     * Local table built in initData that maps each known id string to three icon resources: resId1
     * for the single-tab layout, resId2 for the two-tab layout and resId3 for the grid. Its own
     * names are never displayed by this class.
     */
    private ArrayList<MainTabDTO> mainTabNativeDTOS;
    /**
     * Created only in the grid branch of refreshView, so it stays null while one or two tabs are
     * shown.
     */
    private MainAdapter adapter;
    @BindView(R.id.top)
    TextView top;
    @BindView(R.id.maintab_list)
    RecyclerView recyclerView;
    @BindView(R.id.main_tab_1_layout)
    RelativeLayout mainTab1Layout;
    @BindView(R.id.main_tab_1_btn)
    TextView mainTab1Btn;
    @BindView(R.id.main_tab_1_img)
    ImageView mainTab1Img;
    @BindView(R.id.main_tab_2_layout)
    RelativeLayout mainTab2Layout;
    @BindView(R.id.main_tab_2_1_btn)
    TextView mainTab21Btn;
    @BindView(R.id.main_tab_2_1_img)
    ImageView mainTab21Img;
    @BindView(R.id.main_tab_2_2_btn)
    TextView mainTab22Btn;
    @BindView(R.id.main_tab_2_2_img)
    ImageView mainTab22Img;
    @BindView(R.id.main_tab_3_layout)
    LinearLayout mainTab3Layout;
    @BindView(R.id.main_header_pic)
    ImageView headerImage;
    /**
     * Set in onCreateView and released in onDestroyView, so onDestroyView depends on onCreateView
     * having run first.
     */
    Unbinder unbinder;

    /**
     * Records which gate screen a verify request was started for: "out" from BarrierCheck, "in"
     * from IdentifyApproach. onVerifySuccess reads it to choose the screen.
     */
    private String type =null;


    /**
     * Creates the fragment with an empty argument bundle; no arguments are read anywhere in this
     * class.
     */
    public static MainFragmentNew newInstance() {
        Bundle bundle = new Bundle();
        MainFragmentNew fragment = new MainFragmentNew();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The presenter receives this fragment as its MainView, which is how the success and failure
     * callbacks below are reached.
     */
    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void dealWithHeader(View view, int type) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_main_layout_new;
    }

    /**
     * Starts the presenter's update check. When user info exists, it loads the user photo into the
     * header as a circle, passing base_header_pic along with it; with no user info the header
     * keeps its layout image.
     */
    @Override
    protected void initView() {
        super.initView();
        mPresenter.checkUpdate();
        UserInfo userInfo = UserUtil.getUserInfo();
        if (userInfo != null) {
            GlideUtil.showCircleImage(getActivity(), R.mipmap.base_header_pic, userInfo.getUserPhoto(), headerImage);
        }

    }

    /**
     * Shows a dialog with one text field for a server host. Confirming stores the text in
     * CacheUtils under Api.HOST_KEY and then calls BaseAppModel.reset(); cancelling only
     * dismisses.
     */
    public void setHttpDialog() {
        BaseDialog.Builder builder = new BaseDialog.Builder(getActivity());
        builder.setHeight(400);
        builder.setTitle("设置地址");
        final EditText text = new EditText(getActivity());
        text.setMaxWidth(100);
        text.setTextColor(Color.BLACK);
        builder.setContentView(text);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // An empty entry leaves the stored host value as it was. Only non-empty
                // text overwrites it.
                if (!TextUtils.isEmpty(text.getText().toString())) {
                    CacheUtils.getInstance().put(Api.HOST_KEY, text.getText().toString());
                    BaseAppModel.reset();
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });
        builder.createDialog().show();
    }

    /**
     * Shows msg with a register button that sends this device's id to the presenter's register
     * call; onDeviceFail is its caller. The dialog is built with setCancelEnable(false), and its
     * cancel button only closes it.
     */
    public void setDialog(String msg) {
        BaseDialog.Builder builder = new BaseDialog.Builder(getActivity());
        builder.setHeight(600);
        builder.setCancelEnable(false);
        builder.setMessage(msg);
        builder.setPositiveButton("注册", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.register(UserUtil.getDeviceId());
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });
        builder.createDialog().show();
    }

    @Override
    protected void initListener() {

    }

    /**
     * Loads the user's tabs first. With no list, every activity is finished through
     * ActivityCollector and the method returns, so refreshView never runs on a null list.
     */
    @Override
    protected void initData() {
        mainTabDTOS = UserUtil.getMainTabs();
        if (mainTabDTOS == null) {
            ActivityCollector.finishAll(true);
            return;
        }
        // The local table is rebuilt on each call, in id order. Only each entry's id string and
        // icons are used later, by refreshView.
        mainTabNativeDTOS = new ArrayList<>();
        MainTabDTO entranceList = new MainTabDTO("1", "开出门条", R.mipmap.main_tab_1_1, R.mipmap.main_tab_2_1, R.mipmap.main_tab_3_1);
        MainTabDTO liftList = new MainTabDTO("2", "道闸抬杆", R.mipmap.main_tab_1_2, R.mipmap.main_tab_2_2, R.mipmap.main_tab_3_2);
        MainTabDTO depositSearch = new MainTabDTO("3", "新车定金", R.mipmap.main_tab_1_3, R.mipmap.main_tab_2_3, R.mipmap.main_tab_3_3);
        MainTabDTO cardCancel = new MainTabDTO("4", "卡券核销", R.mipmap.main_tab_1_4, R.mipmap.main_tab_2_4, R.mipmap.main_tab_3_4);
        MainTabDTO orderList = new MainTabDTO("5", "现场工单", R.mipmap.main_tab_1_5, R.mipmap.main_tab_2_5, R.mipmap.main_tab_3_5);
        MainTabDTO bookPackage = new MainTabDTO("6", "预约套餐", R.mipmap.main_tab_1_6, R.mipmap.main_tab_2_6, R.mipmap.main_tab_3_6);
        MainTabDTO receptionList = new MainTabDTO("7", "待接车辆", R.mipmap.main_tab_1_7, R.mipmap.main_tab_2_7, R.mipmap.main_tab_3_7);
        MainTabDTO workorder = new MainTabDTO("8", "我的工单", R.mipmap.main_tab_1_8, R.mipmap.main_tab_2_8, R.mipmap.main_tab_3_8);
        MainTabDTO customerList = new MainTabDTO("9", "潜客管理", R.mipmap.main_tab_1_9, R.mipmap.main_tab_2_9, R.mipmap.main_tab_3_9);
        MainTabDTO assessList = new MainTabDTO("10", "车辆评估", R.mipmap.main_tab_1_10, R.mipmap.main_tab_2_10, R.mipmap.main_tab_3_10);
        MainTabDTO insurance = new MainTabDTO("11", "保费评估", R.mipmap.main_tab_1_11, R.mipmap.main_tab_2_11, R.mipmap.main_tab_3_11);
        // Id 12 uses the icon set of id 14, as id 27 reuses that of 3 and id 29 that of 11. Icons
        // may repeat, but each id string must appear once: with a repeated id, the one- and
        // two-tab loops would bind the button again and the last match would win.
        MainTabDTO washAuthMgr = new MainTabDTO("12", "洗车管理", R.mipmap.main_tab_1_14, R.mipmap.main_tab_2_14, R.mipmap.main_tab_3_14);
        MainTabDTO mealTicket = new MainTabDTO("13", "发放餐券", R.mipmap.main_tab_1_13, R.mipmap.main_tab_2_13, R.mipmap.main_tab_3_13);
        MainTabDTO washAuth = new MainTabDTO("14", "洗车授权", R.mipmap.main_tab_1_14, R.mipmap.main_tab_2_14, R.mipmap.main_tab_3_14);
        MainTabDTO washCheck = new MainTabDTO("15", "洗车核销", R.mipmap.main_tab_1_15, R.mipmap.main_tab_2_15, R.mipmap.main_tab_3_15);
        MainTabDTO barrierCheck = new MainTabDTO("16", "识别出场", R.mipmap.main_tab_1_16, R.mipmap.main_tab_2_16, R.mipmap.main_tab_3_16);
        // The ids jump from "16" to "19". Matching uses only the id string.
        MainTabDTO bookIdIn = new MainTabDTO("19", "入场预约验车识别", R.mipmap.main_tab_1_19, R.mipmap.main_tab_2_19, R.mipmap.main_tab_3_19);
        MainTabDTO bookIdOut = new MainTabDTO("20", "出场预约验车识别", R.mipmap.main_tab_1_20, R.mipmap.main_tab_2_20, R.mipmap.main_tab_3_20);
        MainTabDTO approveCar = new MainTabDTO("21", "店内验车预约审批单", R.mipmap.main_tab_1_21, R.mipmap.main_tab_2_21, R.mipmap.main_tab_3_21);
        MainTabDTO approveCarCenter = new MainTabDTO("22", "验车中心预约审批单", R.mipmap.main_tab_1_22, R.mipmap.main_tab_2_22, R.mipmap.main_tab_3_22);
        MainTabDTO shoppingMall = new MainTabDTO("23", "商品商城", R.mipmap.main_tab_1_23, R.mipmap.main_tab_2_23, R.mipmap.main_tab_3_23);
        MainTabDTO identifyApproach = new MainTabDTO("24", "识别进场", R.mipmap.main_tab_1_24, R.mipmap.main_tab_2_24, R.mipmap.main_tab_3_24);
        MainTabDTO businessCollection = new MainTabDTO("25", "业务收款", R.mipmap.main_tab_1_25, R.mipmap.main_tab_2_25, R.mipmap.main_tab_3_25);
        MainTabDTO confirmEntrance = new MainTabDTO("26", "确认出门条", R.mipmap.main_tab_1_26, R.mipmap.main_tab_2_26, R.mipmap.main_tab_3_26);
        MainTabDTO newCarDeposit = new MainTabDTO("27", "新车定金", R.mipmap.main_tab_1_3, R.mipmap.main_tab_2_3, R.mipmap.main_tab_3_3);
        MainTabDTO afterSalesWorkOrder = new MainTabDTO("28", "售后工单", R.mipmap.main_tab_1_28, R.mipmap.main_tab_2_28, R.mipmap.main_tab_3_28);
        MainTabDTO insurancePremium = new MainTabDTO("29", "保险保费", R.mipmap.main_tab_1_11, R.mipmap.main_tab_2_11, R.mipmap.main_tab_3_11);
        MainTabDTO boutiqueSales = new MainTabDTO("30", "精品销售", R.mipmap.main_tab_1_30, R.mipmap.main_tab_2_30, R.mipmap.main_tab_3_30);
        mainTabNativeDTOS.add(entranceList);
        mainTabNativeDTOS.add(liftList);
        mainTabNativeDTOS.add(depositSearch);
        mainTabNativeDTOS.add(cardCancel);
        mainTabNativeDTOS.add(orderList);
        mainTabNativeDTOS.add(bookPackage);
        mainTabNativeDTOS.add(receptionList);
        mainTabNativeDTOS.add(workorder);
        mainTabNativeDTOS.add(customerList);
        mainTabNativeDTOS.add(assessList);
        mainTabNativeDTOS.add(insurance);
        mainTabNativeDTOS.add(washAuthMgr);
        mainTabNativeDTOS.add(mealTicket);
        mainTabNativeDTOS.add(washAuth);
        mainTabNativeDTOS.add(washCheck);
        mainTabNativeDTOS.add(barrierCheck);
        mainTabNativeDTOS.add(bookIdIn);
        mainTabNativeDTOS.add(bookIdOut);
        mainTabNativeDTOS.add(approveCar);
        mainTabNativeDTOS.add(approveCarCenter);
        mainTabNativeDTOS.add(shoppingMall);
        mainTabNativeDTOS.add(identifyApproach);
        mainTabNativeDTOS.add(businessCollection);
        mainTabNativeDTOS.add(confirmEntrance);
        mainTabNativeDTOS.add(newCarDeposit);
        mainTabNativeDTOS.add(afterSalesWorkOrder);
        mainTabNativeDTOS.add(insurancePremium);
        mainTabNativeDTOS.add(boutiqueSales);
        // refreshView reads both lists, so it runs only after both are in place.
        refreshView();
    }

    /**
     * Picks the layout by the number of user tabs. One tab shows the single-button layout and two
     * show the two-button layout; any other count, 0 included, shows the two-column grid. The two
     * unused layouts are set to GONE on each call.
     */
    private void refreshView() {
        if (mainTabDTOS.size() == 1) {
            mainTab3Layout.setVisibility(View.GONE);
            mainTab2Layout.setVisibility(View.GONE);
            mainTab1Layout.setVisibility(View.VISIBLE);
            // Scans the whole local table for the entry whose id equals the one user tab. The text
            // comes from the user tab and the icon from the local entry's resId1. If no id
            // matches, the button keeps its layout text and image and gets no click listener.
            int num = mainTabNativeDTOS.size();
            for (int i = 0; i < num; ++i) {
                final MainTabDTO dto = mainTabNativeDTOS.get(i);
                if (mainTabDTOS.get(0).getIndexUrl().equals(dto.getIndexUrl())) {
                    mainTab1Btn.setText(mainTabDTOS.get(0).getDesignation());
                    mainTab1Img.setImageResource(dto.resId1);
                    // dto is final so the listener can capture it. Its id string must be a decimal
                    // integer, because Integer.parseInt runs on it at tap time. The button and the
                    // image share the same handler.
                    mainTab1Btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dealWithClick(Integer.parseInt(dto.getIndexUrl()));
                        }
                    });
                    mainTab1Img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dealWithClick(Integer.parseInt(dto.getIndexUrl()));
                        }
                    });
                }
            }
        } else if (mainTabDTOS.size() == 2) {
            mainTab1Layout.setVisibility(View.GONE);
            mainTab3Layout.setVisibility(View.GONE);
            mainTab2Layout.setVisibility(View.VISIBLE);
            // Each local entry is checked against both user tabs in the same pass, so one scan
            // fills both buttons. Example: user tabs "5" and "16" give the left button the first
            // tab's name with main_tab_2_5 and the right button the second tab's name with
            // main_tab_2_16.
            int num = mainTabNativeDTOS.size();
            for (int i = 0; i < num; ++i) {
                final MainTabDTO dto = mainTabNativeDTOS.get(i);
                if (mainTabDTOS.get(0).getIndexUrl().equals(dto.getIndexUrl())) {
                    mainTab21Btn.setText(mainTabDTOS.get(0).getDesignation());
                    mainTab21Img.setImageResource(dto.resId2);
                    mainTab21Btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dealWithClick(Integer.parseInt(dto.getIndexUrl()));
                        }
                    });
                    mainTab21Img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dealWithClick(Integer.parseInt(dto.getIndexUrl()));
                        }
                    });
                }

                if (mainTabDTOS.get(1).getIndexUrl().equals(dto.getIndexUrl())) {
                    mainTab22Btn.setText(mainTabDTOS.get(1).getDesignation());
                    mainTab22Img.setImageResource(dto.resId2);
                    mainTab22Btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dealWithClick(Integer.parseInt(dto.getIndexUrl()));
                        }
                    });
                    mainTab22Img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dealWithClick(Integer.parseInt(dto.getIndexUrl()));
                        }
                    });
                }
            }
        } else {
            mainTab1Layout.setVisibility(View.GONE);
            mainTab2Layout.setVisibility(View.GONE);
            mainTab3Layout.setVisibility(View.VISIBLE);
            // The adapter starts with no data. The list is handed over with setNewData only after
            // the icons have been copied in.
            adapter = new MainAdapter(null, 1);
            adapter.openLoadAnimation();
            adapter.setOnItemClickListener(this);

            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            recyclerView.setAdapter(adapter);

            int size = mainTabDTOS.size();
            // For each user tab, copies resId3 from the local entry with the same id into the user
            // tab object itself, so convert can read item.resId3. A user tab whose id is not in
            // the table keeps the resId3 it already had.
            for (int i = 0; i < size; ++i) {
                int num = mainTabNativeDTOS.size();
                for (int j = 0; j < num; ++j) {
                    MainTabDTO dto = mainTabDTOS.get(i);
                    if (dto.getIndexUrl().equals(mainTabNativeDTOS.get(j).getIndexUrl())) {
                        dto.resId3 = mainTabNativeDTOS.get(j).resId3;
                        mainTabDTOS.set(i, dto);
                    }
                }
            }
            adapter.setNewData(mainTabDTOS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // 绑定到butterknife

        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Unbinds after the base teardown, so the bound view fields no longer hold the destroyed
     * view's widgets.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Each tap first hands the activity to NetEnvironmenApi. When checkAdd returns true, the debug
     * file is created and the host dialog opens. Otherwise, if isShowTips is true, a toast shows
     * how many taps getLeftCount says remain.
     */
    @OnClick(R.id.top)
    public void onViewClicked() {
        // 连续点击标题 15 次进入调试模式并设置服务器地址
        NetEnvironmenApi.getInstance().setContext(getActivity());
        if (NetEnvironmenApi.getInstance().checkAdd()) {
            NetEnvironmenApi.getInstance().createDebugFile();
            setHttpDialog();
        } else if (NetEnvironmenApi.getInstance().isShowTips()) {
            UIUtils.showToastShort("再点击" + NetEnvironmenApi.getInstance().getLeftCount() + "次进入调试模式");
        }
    }

    /**
     * Opens the host dialog only while NetEnvironmenApi reports a debug environment; otherwise the
     * tap does nothing.
     */
    @OnClick(R.id.main_header_pic)
    public void main_header_pic() {
        // 调试模式下点击头像设置服务器地址
        NetEnvironmenApi.getInstance().setContext(getActivity());
        if (NetEnvironmenApi.getInstance().isDebugEnv()) {
            setHttpDialog();
        }
    }

    /**
     * Adapter for the grid, using item_main_new cells. It is an inner class so convert can reach
     * the fragment's context.
     */
    public class MainAdapter extends BaseRcAdapter<MainTabDTO, BaseViewHolder> {

        public MainAdapter(@Nullable List<MainTabDTO> data, int mCurrentMode) {
            super(R.layout.item_main_new, data, mCurrentMode);
        }

        /**
         * Each cell shows the icon from resId3, loaded through GlideUtil with entrance_img_default
         * as the other resource argument, and the user tab's name.
         */
        @Override
        protected void convert(BaseViewHolder helper, MainTabDTO item) {
            GlideUtil.showImage(MainFragmentNew.this.getContext(), R.mipmap.entrance_img_default, item.resId3, (ImageView) helper.getView(R.id.main_img));
            helper.setText(R.id.main_info, item.getDesignation());
        }

    }

    /**
     * Handles taps on the one- and two-tab buttons, with indexUrl being the tab id already parsed.
     * The id is mapped with MainTab.valueOf before the fast double-tap check. The switch matches
     * the one in onItemClick case for case, so a new tab needs a case in both.
     */
    private void dealWithClick(int indexUrl) {

        MainTab mainTab = MainTab.valueOf(indexUrl);

        // Repeated fast taps are dropped here, after the id has been mapped.
        if (CommonUtil.isFastDoubleClick()) return;

        switch (mainTab) {
            case EntranceListActivity:
                IntentUtil.gotoEntranceList(getContext());
                break;
            case LiftListActivity:
                IntentUtil.gotoLiftList(getContext());
                break;
            case DepositSearchActivity:
                IntentUtil.gotoAddSearchDeposit(getContext());
                break;
            // ReceptionListActivity and CustomerListActivity open their lists, as onItemClick
            // does in the grid.
            case ReceptionListActivity:
                IntentUtil.gotoReceptionList(getContext());
                 break;
            case OrderListActivity:
                IntentUtil.gotoOrderList(getContext());
                break;
            case CustomerListActivity:
                IntentUtil.gotoCustomerList(getContext());
            break;
            case AssessListActivity:
                IntentUtil.gotoAssessList(getContext());
                break;
            case Workorder:
                // 事件统计
                LogEventsManager.getInstance().addEvent("click_work_order_module");
                com.zenrilin.barriergate.app.workorder.util.IntentUtil.gotoWorkorderSearch(getActivity());
                break;
            case CardCanel:
                // 事件统计
                LogEventsManager.getInstance().addEvent("click_coupon_use_module");
                com.zenrilin.barriergate.app.cardcancel.util.IntentUtil.gotoCardCancel(getActivity());
                break;
            case Insurance:
                // 事件统计
                LogEventsManager.getInstance().addEvent("click_insurance_module");
                com.zenrilin.barriergate.app.insurance.util.IntentUtil.gotoChooseStore(getActivity());
                break;
            // Wash tabs only start a presenter query. The screen opens later in onWashCheckSuccess
            // or onWashAuthSuccess, and a failure shows a toast instead.
            case WashCheck:
                gotoWashCheck();
                break;
            case WashAuth:
                gotoWashAuth();
                break;
            case MealTicket:
                MTIntentUtil.gotoSearch(getActivity());
                break;
            // Gate screens are not opened directly: the presenter is asked to verify this device's
            // id, and type records which gate onVerifySuccess should open. IdentifyApproach below
            // does the same with "in".
            case BarrierCheck:
                mPresenter.getVerify(UserUtil.getDeviceId());
                type="out";
                break;
            // Both booking cases open the same BIIntentUtil entry and differ only in the type
            // string saved just before: "1" for BookIdIn and "2" for BookIdOut.
            case BookIdIn:
                BIUtils.Companion.saveBIType("1");
                BIIntentUtil.gotoMain(getActivity());
                break;
            case BookIdOut:
                BIUtils.Companion.saveBIType("2");
                BIIntentUtil.gotoMain(getActivity());
                break;
            // Approval tabs follow the same pattern: "0" for ApproveCar or "1" for
            // ApproveCarCenter is saved, then the shared ACIntentUtil entry opens.
            case ApproveCar:
                ACUtils.Companion.saveType("0");
                ACIntentUtil.gotoMain(getActivity());
                break;
            case ApproveCarCenter:
                ACUtils.Companion.saveType("1");
                ACIntentUtil.gotoMain(getActivity());
                break;
            case ShoppingMallGoodsActivity:
                IntentUtil.gotoListShoppingMallGoods(getContext());
                break;
            case IdentifyApproach:
                mPresenter.getVerify(UserUtil.getDeviceId());
                type="in";
                    break ;
            // BusinessCollection opens the same page as the default case.
            case BusinessCollection:
                IntentUtil.gotoDev(getContext());
                break ;
            case ConfirmEntrance:
                IntentUtil.gotoConfirmEntranceList(getContext());
                break ;
            // The four payment tabs share gotoBusinessCollection and differ only in the key
            // string; the empty string and 0 are the same for all four.
            case NewCarDeposit:
                IntentUtil.gotoBusinessCollection(getContext(),"","new_car_deposit",0);
                break ;
            case AfterSalesWorkOrder:
                IntentUtil.gotoBusinessCollection(getContext(),"","after_sales_work_order",0);
                break ;
            case InsurncePremium:
                IntentUtil.gotoBusinessCollection(getContext(),"","insurnce_premium",0);
                break ;
            case BoutiqueSales:
                IntentUtil.gotoBusinessCollection(getContext(),"","boutique_sales",0);
                break ;
            default:
                IntentUtil.gotoDev(getContext());
                break;
        }
    }

    /**
     * Handles taps on grid cells. An empty id becomes 0 before MainTab.valueOf. When the lookup
     * gives null, gotoDev opens before the fast double-tap check, so that path is not throttled.
     * The switch below matches dealWithClick case for case.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


        MainTabDTO dto = (MainTabDTO) adapter.getItem(position);

        // Example: indexUrl "16" parses to 16, while an empty indexUrl skips parseInt and passes
        // 0. Any other id must be a decimal integer for parseInt.
        MainTab mainTab = MainTab.valueOf(!TextUtils.isEmpty(dto.getIndexUrl()) ? Integer.parseInt(dto.getIndexUrl()) : 0);


        if (mainTab == null) {
            IntentUtil.gotoDev(getContext());
            return;
        }

        if (CommonUtil.isFastDoubleClick()) return;


        switch (mainTab) {
            case EntranceListActivity:
                IntentUtil.gotoEntranceList(getContext());
                break;
            case LiftListActivity:
                IntentUtil.gotoLiftList(getContext());
                break;
            case DepositSearchActivity:
                IntentUtil.gotoAddSearchDeposit(getContext());
                break;
            case ReceptionListActivity:
                IntentUtil.gotoReceptionList(getContext());
                break;
            case OrderListActivity:
                IntentUtil.gotoOrderList(getContext());
                break;
            case AssessListActivity:
                IntentUtil.gotoAssessList(getContext());
                break;
            case CustomerListActivity:
                IntentUtil.gotoCustomerList(getContext());
                break;
            case Workorder:
                // 事件统计
                LogEventsManager.getInstance().addEvent("click_work_order_module");
                com.zenrilin.barriergate.app.workorder.util.IntentUtil.gotoWorkorderSearch(getActivity());
                break;
            case CardCanel:
                // 事件统计
                LogEventsManager.getInstance().addEvent("click_coupon_use_module");
                com.zenrilin.barriergate.app.cardcancel.util.IntentUtil.gotoCardCancel(getActivity());
                break;
            case Insurance:
                // 事件统计
                LogEventsManager.getInstance().addEvent("click_insurance_module");
                com.zenrilin.barriergate.app.insurance.util.IntentUtil.gotoChooseStore(getActivity());

                break;
            case WashCheck:
                gotoWashCheck();
                break;
            case WashAuth:
                gotoWashAuth();
                break;
            case MealTicket:
                MTIntentUtil.gotoSearch(getActivity());
                break;
            case BarrierCheck:
                mPresenter.getVerify(UserUtil.getDeviceId());
                type="out";
                break;
            case BookIdIn:
                BIUtils.Companion.saveBIType("1");
                BIIntentUtil.gotoMain(getActivity());
                break;
            case BookIdOut:
                BIUtils.Companion.saveBIType("2");
                BIIntentUtil.gotoMain(getActivity());
                break;
            case ApproveCar:
                ACUtils.Companion.saveType("0");
                ACIntentUtil.gotoMain(getActivity());
                break;
            case ApproveCarCenter:
                ACUtils.Companion.saveType("1");
                ACIntentUtil.gotoMain(getActivity());
                break;
            case ShoppingMallGoodsActivity:
                IntentUtil.gotoListShoppingMallGoods(getContext());
                break;
            case IdentifyApproach:
                mPresenter.getVerify(UserUtil.getDeviceId());
                type="in";
                break ;
            case BusinessCollection:
                IntentUtil.gotoDev(getContext());
                break ;
            case ConfirmEntrance:
                IntentUtil.gotoConfirmEntranceList(getContext());
                break ;
            case NewCarDeposit:
                IntentUtil.gotoBusinessCollection(getContext(),"","new_car_deposit",0);
                break ;
            case AfterSalesWorkOrder:
                IntentUtil.gotoBusinessCollection(getContext(),"","after_sales_work_order",0);
                break ;
            case InsurncePremium:
                IntentUtil.gotoBusinessCollection(getContext(),"","insurnce_premium",0);
                break ;
            case BoutiqueSales:
                IntentUtil.gotoBusinessCollection(getContext(),"","boutique_sales",0);
                break ;
            default:
                IntentUtil.gotoDev(getContext());
                break;
        }

    }

    /**
     * Called when the wash-auth query succeeds. resultObj is not read; only the wash-auth screen
     * is opened.
     */
    @Override
    public void onWashAuthSuccess(Object resultObj) {
        WAIntentUtil.gotoMain(getActivity());

    }


    /**
     * Only starts the query; navigation waits for onWashAuthSuccess or onWAshAuthFail.
     */
    private void gotoWashAuth() {
        mPresenter.queryWashAuth();
    }

    private void gotoWashCheck() {
        mPresenter.queryWashCheck();
    }

    /**
     * Shows the presenter's failure message as a toast; no screen is opened.
     */
    @Override
    public void onWAshAuthFail(String msg) {
        WidgetUtil.getInstance().showToast(msg);

    }

    /**
     * resultObj is not read; success only opens the wash-check screen.
     */
    @Override
    public void onWashCheckSuccess(Object resultObj) {
        WCIntentUtil.INSTANCE.gotoMain(getActivity());


    }

    /**
     * Shows the wash-check failure message; the user stays on this screen.
     */
    @Override
    public void onWAshCheckFail(String msg) {
        WidgetUtil.getInstance().showToast(msg);

    }


    /**
     * Opens the gate screen chosen by type, which the last BarrierCheck or IdentifyApproach tap
     * set. resultObj is not read, and a type other than "out" or "in" opens nothing.
     */
    @Override
    public void onVerifySuccess(VerifyDTO resultObj) {

        if (type.equals("out")) {
            BCIntentUtil.INSTANCE.gotoGate(getContext());
        } else if (type.equals("in")) {
            BCIntentInUtil.INSTANCE.gotoGate(getContext());
        }

    }

    /**
     * Shows the registration dialog with this device's id appended to the message, so the user can
     * register it through the dialog's button.
     */
    @Override
    public void onDeviceFail() {
        setDialog("该设备尚未注册，请注册后使用。\n\n本设备码为:\n"+UserUtil.getDeviceId());
    }

    /**
     * Confirms the registration request with a toast and then hides the loading indicator through
     * the base class.
     */
    @Override
    public void onRegistSuccess() {
        UIUtils.showToastShort("注册成功，等待管理员审核！");
        hideLoading();
    }
}
