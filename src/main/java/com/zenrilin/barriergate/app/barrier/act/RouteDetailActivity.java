/*
 * Shows the details and log timeline of one car route entry, loaded through RoutePresenter by the
 * id and type passed in the starting Intent. The presenter answers through getRoute, which stores
 * an assess or a reception record depending on type, fills the list adapter with that record's log
 * entries and then sets up the header card and bottom buttons to match. The buttons send ignore,
 * take-order or assess requests back through the presenter, whose success callbacks show a toast
 * and close the screen. Finish events reach the screen through a singleton listener registered at
 * start.
 */
package com.zenrilin.barriergate.app.barrier.act;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.base.ActivityCollector;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BaseRcAdapter;
import com.talralor.znlock.library.utils.DateUtil;
import com.talralor.znlock.library.utils.FinishEventListener;
import com.talralor.znlock.library.utils.GlideUtil;
import com.talralor.znlock.library.utils.StateEventListener;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.barrier.dto.RoutLogDTO;
import com.zenrilin.barriergate.app.barrier.dto.RouteAssessDTO;
import com.zenrilin.barriergate.app.barrier.dto.RouteReceptionDTO;
import com.zenrilin.barriergate.app.barrier.presenter.RoutePresenter;
import com.zenrilin.barriergate.app.barrier.view.RouteView;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.util.IntentUtil;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.base.widget.WidgetUtil;
import com.zenrilin.barriergate.app.deposit.dto.DepositDetailDTO;

import java.util.ArrayList;
import java.util.List;

public class RouteDetailActivity extends BaseActivity<RoutePresenter> implements RouteView, StateEventListener.onStateEventListener, FinishEventListener.onFinishEventListener {
    /**
     * Route kinds passed under TYPE; getRoute treats only ROUTE_TYPE_ASSESS as an assess record
     * and every other value as a reception record.
     */
    public final static int ROUTE_TYPE_RECEPTION = 0;
    public final static int ROUTE_TYPE_ORDER = 1;
    public final static int ROUTE_TYPE_ASSESS = 2;
    public final static int ROUTE_TYPE_ORDER_MSG = 3;

    /**
     * Intent extra keys; both extras are read with getSerializableExtra and unboxed, so the
     * starter must put a long id and an int type.
     */
    public final static String ID = "route_id";
    public final static String TYPE = "route_type";


    private long id;
    private int type;
    /**
     * Set once a result for request code 1 came back without RESULT_OK and the route was reloaded;
     * while it is set, the header back button leaves without setting RESULT_OK.
     */
    private boolean hasChageState = false;

    @BindView(R.id.car_recycleview)
    RecyclerView recyclerView;

    private RouteAdapter adapter;

    @BindView(R.id.car_plate)
    TextView carPlate;
    @BindView(R.id.car_store)
    TextView carStore;
    @BindView(R.id.car_time)
    TextView carTime;
    @BindView(R.id.car_type)
    TextView carType;
    @BindView(R.id.car_state)
    TextView carState;
    @BindView(R.id.car_call)//接待人
    TextView carCall;

    @BindView(R.id.car_img)
    ImageView carImg;

    @BindView(R.id.item_image_right)//推荐指数
    ImageView imgRight;

    @BindView(R.id.button_left)
    Button buttonLeft;

    @BindView(R.id.button_right)
    Button buttonRight;

    @BindView(R.id.item_button)
    Button buttonBottom;
    @BindView(R.id.item_button_layout)
    LinearLayout buttonLayout;

    @BindView(R.id.button_bottom_layout)
    RelativeLayout bottomLayout;

    /**
     * Only one of these is ever set, because type does not change after initData and getRoute
     * picks the field by type.
     */
    private RouteAssessDTO assessDTO;
    private RouteReceptionDTO receptionDTO;

    @Override
    protected RoutePresenter createPresenter() {
        return new RoutePresenter(this);
    }

    /**
     * Registers with the StateEventListener and FinishEventListener singletons; finish events then
     * arrive in onFinish.
     */
    @Override
    protected void initListener() {
        //事件监听
        StateEventListener.getInstance().addListener(this);
        FinishEventListener.getInstance().addListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
        // Both values are kept because getRoute picks the record class from type and
        // onActivityResult reloads with the same id and type.
        id = (long) getIntent().getSerializableExtra(ID);
        type = (int) getIntent().getSerializableExtra(TYPE);
        mPresenter.getRoute(type, id);
    }

    @Override
    protected void initView() {
        super.initView();
        //顶部按钮
        initHeaderView(mRootView);
        // Starts with no data; getRoute fills it through setNewData once the presenter answers.
        adapter = new RouteAdapter(null, 1);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void initBaseView() {
        // The assess record is checked first; with neither record set, this method changes
        // nothing.
        if (assessDTO != null) {
            carState.setVisibility(View.GONE);
            initTopView(assessDTO.getCarPhoto(), assessDTO.getNumberPlate(), assessDTO.getServiceNetworkName(), assessDTO.getEntranceTime(), assessDTO.getEntranceTypeName());
            // The handler's name is shown as 接待人, and tapping it calls car_call.
            carCall.setVisibility(View.VISIBLE);
            carCall.setText("接待人：" + assessDTO.getDisposeUserName());
            //推荐指数
            if (assessDTO.getRecommendFlag() == RouteAssessDTO.RECOMMEND_YES) {
                // When the record is not recommended, the icon's visibility is left untouched.
                imgRight.setVisibility(View.VISIBLE);
                imgRight.setImageResource(R.mipmap.worksheet_recommend_icon);
            }
            // Only assess status 1 offers the bottom button 评估, with 忽略 (left) in the row above.
            if (assessDTO.getAssessStatus() == RouteAssessDTO.ASSESS_NO) {
                bottomLayout.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.VISIBLE);
                // Only the left 忽略 button stays in the row; the 评估 button is handled by
                // item_button.
                buttonRight.setVisibility(View.GONE);
                buttonBottom.setVisibility(View.VISIBLE);
                buttonBottom.setText("评估");
            } else {
                bottomLayout.setVisibility(View.GONE);
            }
        } else if (receptionDTO != null) {
            carCall.setVisibility(View.GONE);
            carState.setVisibility(View.GONE);
            imgRight.setVisibility(View.GONE);
            initTopView(receptionDTO.getCarPhoto(), receptionDTO.getNumberPlate(), receptionDTO.getServiceNetworkName(), receptionDTO.getEntranceTime(), receptionDTO.getEntranceTypeName());
            // An order message shows the bottom button; a reception shows the row 忽略 / 接单.
            if (type == ROUTE_TYPE_ORDER_MSG) {
                bottomLayout.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.GONE);
                buttonBottom.setVisibility(View.VISIBLE);
                buttonBottom.setText("立即接单");
            } else if (type == ROUTE_TYPE_RECEPTION) {
                // buttonRight is not touched here, so the row shows it as the layout or an earlier
                // call left it.
                bottomLayout.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.VISIBLE);
                buttonBottom.setVisibility(View.GONE);
            } else {
                // ROUTE_TYPE_ORDER and any unknown type hide the whole bar; ROUTE_TYPE_ASSESS
                // never reaches this branch because it stores an assess record.
                bottomLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the header card with the photo (or a default image), the plate, the store name, the
     * entry time as year-month-day hour:minute, and a type tag styled by its text.
     */
    private void initTopView(String url, String plate, String store, long time, String type) {
        GlideUtil.showImage(this, R.mipmap.entrance_img_default, url, carImg);
        carPlate.setText(plate);
        carStore.setText(store);
        carTime.setText(DateUtil.formatYMDHM(time));
        if (TextUtils.isEmpty(type)) {
            // An empty type removes the tag's background but leaves its text as it was.
            carType.setBackground(null);
        } else {
            carType.setText(type);
            // Matches the exact type text: 维修 and 保养 share one style, 购车 has its own, 保险 has its
            // own text colour on the default background, and anything else gets the default style.
            switch (type) {
                case "维修":
                    carType.setTextColor(getResources().getColor(R.color.color_409eeb));
                    carType.setBackgroundResource(R.drawable.rect_eef7ff_solid_cor3);
                    break;
                case "保养":
                    carType.setTextColor(getResources().getColor(R.color.color_409eeb));
                    carType.setBackgroundResource(R.drawable.rect_eef7ff_solid_cor3);
                    break;
                case "购车":
                    carType.setTextColor(getResources().getColor(R.color.color_5bc4e4));
                    carType.setBackgroundResource(R.drawable.rect_dcfdff_solid_cor3);
                    break;
                case "保险":
                    carType.setTextColor(getResources().getColor(R.color.color_78c361));
                    carType.setBackgroundResource(R.drawable.rect_fef0e9_solid_cor3);
                    break;
                default:
                    carType.setTextColor(getResources().getColor(R.color.color_e36b2f));
                    carType.setBackgroundResource(R.drawable.rect_fef0e9_solid_cor3);
                    break;
            }
        }
    }

    //顶部按钮
    public void initHeaderView(View rootView) {
        HeaderView headerView = rootView.findViewById(R.id.base_fragment_headerview);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(final View v, int position) {
                if (position == HeaderView.CODE_BACK) {
                    // Without a state change the caller gets RESULT_OK; after a reload, no result
                    // is set here and the activity's earlier or default result stands.
                    if(!hasChageState) {
                        setResult(RESULT_OK);
                    }
                    finish();
                }else if(position == HeaderView.CODE_HOME){
                    // Home closes every activity tracked by ActivityCollector.
                    ActivityCollector.finishAll(false);
                }
            }
        });
    }

    /**
     * Ignore sends the cancel for whichever record is loaded, using its assess id or reception id
     * as a string; before getRoute has answered, nothing happens.
     */
    @OnClick(R.id.button_left)
    public void item_left() {
        //忽略
        if (assessDTO != null) {
            mPresenter.sendAssessCancel(String.valueOf(assessDTO.getCarAssessId()));
        } else if (receptionDTO != null) {
            mPresenter.sendReceptionCancel(String.valueOf(receptionDTO.getId()));
        }
    }

    /**
     * Take order applies only to reception records; success arrives in takeOrder.
     */
    @OnClick(R.id.button_right)
    public void item_right() {
        //接单
        if (receptionDTO != null) {
            mPresenter.takeOrder(String.valueOf(receptionDTO.getId()));
        }
    }

    /**
     * The bottom button follows the record: for an order message it opens the worksheet screen
     * with this plate and id, and for an assess record it asks the presenter to add an assessment
     * by the car entrance id.
     */
    @OnClick(R.id.item_button)
    public void item_button() {
        //立即接单
        if (receptionDTO != null && type == ROUTE_TYPE_ORDER_MSG) {
            IntentUtil.gotoAddWorksheet(this, receptionDTO.getNumberPlate(), receptionDTO.getId(), false);
        } else if (assessDTO != null) {
            //评估
            mPresenter.addAssess(assessDTO.getCarEntranceId());
        }
    }

    /**
     * Dials the handler's number; only assess records show this view, so for reception records
     * nothing happens.
     */
    @OnClick(R.id.car_call)
    public void car_call() {
        if (assessDTO != null) {
            mPresenter.callPhone(assessDTO.getDisposeUserPhone());
        }
    }

    @Override
    public void onLogout(String phone) {
        AppUtil.logout(this);
    }

    /**
     * A null response leaves the screen unchanged; otherwise the presenter must pass a
     * RouteAssessDTO for ROUTE_TYPE_ASSESS and a RouteReceptionDTO for any other type, since the
     * object is cast by type.
     */
    @Override
    public void getRoute(Object user) {
        if (user != null) {
            if (type == ROUTE_TYPE_ASSESS) {
                assessDTO = (RouteAssessDTO) user;
                adapter.setNewData(assessDTO.getLogList());
            } else {
                receptionDTO = (RouteReceptionDTO) user;
                adapter.setNewData(receptionDTO.getCarLogList());
            }
            // Runs after the record field is stored, because initBaseView reads assessDTO and
            // receptionDTO.
            initBaseView();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onFinish(String msg) {
        WidgetUtil.getInstance().showToast(msg);
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.act_barrier_route_detail_layout;
    }

    @Override
    public void sendReceptionCancel(Object user) {
        WidgetUtil.getInstance().showToast("忽略成功");
        finish();
    }

    @Override
    public void takeOrder(Object user) {
        WidgetUtil.getInstance().showToast("接单成功");
        finish();
    }

    @Override
    public void sendAssess(Object user) {
        WidgetUtil.getInstance().showToast("评估成功");
        finish();
    }

    @Override
    public void sendAssessCancel(Object user) {
        WidgetUtil.getInstance().showToast("忽略成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled, and only when the result is not RESULT_OK: an
        // order-message screen closes, while other types reload the route and set hasChageState.
        if (requestCode == 1) {
            if (resultCode != RESULT_OK) {
                //订单通知
                if (type == ROUTE_TYPE_ORDER_MSG) {
                    finish();
                } else {
                    mPresenter.getRoute(type, id);
                    hasChageState = true;
                }
            }
        }
    }

    /**
     * Timeline adapter for the log entries; the position field is rewritten on every bind, so it
     * only holds the last bound row.
     */
    public class RouteAdapter extends BaseRcAdapter<RoutLogDTO, BaseViewHolder> {
        private int position = 0;

        public RouteAdapter(@Nullable List<RoutLogDTO> data, int mode) {
            super(R.layout.item_route, data, mode);
        }

        @Override
        protected void convert(BaseViewHolder helper, RoutLogDTO item) {
            // 1-based position of the item in the data list; the first entry is highlighted
            position = helper.getLayoutPosition() - getHeaderLayoutCount() + 1;
            if (position == 1) {
                helper.setImageResource(R.id.route_point, R.drawable.c_fe6f28_solid_cor10);
            } else {
                helper.setImageResource(R.id.route_point, R.drawable.c_e9e9e9_solid_cor10);
            }
            // The log time is split into a month-day label and an hour:minute label.
            helper.setText(R.id.route_date, DateUtil.formatMD(item.getLogTime()));
            helper.setText(R.id.route_time, DateUtil.formatTimeToHm(item.getLogTime()));

            // Empty texts are set to "" explicitly so a recycled row does not keep the previous
            // item's text.
            if (!TextUtils.isEmpty(item.getTitle())) {
                helper.setText(R.id.route_entrance, item.getTitle());
            } else {
                helper.setText(R.id.route_entrance, "");
            }
            if (!TextUtils.isEmpty(item.getDisposeDescribe())) {
                helper.setText(R.id.route_other, item.getDisposeDescribe());
            } else {
                helper.setText(R.id.route_other, "");
            }
            if (!TextUtils.isEmpty(item.getDescribe())) {
                helper.setText(R.id.route_entrance_info, item.getDescribe());
            } else {
                helper.setText(R.id.route_entrance_info, "");
            }
            // The photo view is hidden when there is no path; otherwise it loads the image and its
            // click listener is replaced on each bind.
            if (TextUtils.isEmpty(item.getLogPhoto())) {
                helper.setVisible(R.id.route_pic, false);
            } else {
                helper.setVisible(R.id.route_pic, true);
                ImageView imageView = helper.getView(R.id.route_pic);
                GlideUtil.showImage(RouteDetailActivity.this, R.mipmap.entrance_img_default, item.getLogPhoto(), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the photo viewer at index 0 with a one-item list, reusing
                        // DepositDetailDTO.EarnestPhotosBean to carry the log photo path.
                        if (TextUtils.isEmpty(item.getLogPhoto())) return;
                        ArrayList<DepositDetailDTO.EarnestPhotosBean> photoPaths = new ArrayList<>();
                        DepositDetailDTO.EarnestPhotosBean photosBean = new DepositDetailDTO.EarnestPhotosBean();
                        photosBean.setFilePath(item.getLogPhoto());
                        photoPaths.add(photosBean);
                        IntentUtil.gotoDepositPhoto(RouteDetailActivity.this, photoPaths, 0);
                    }
                });
            }
        }
    }
}
