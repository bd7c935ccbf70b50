/*
 * Shows the detail of one car passed in the intent: the header data from an entrance record and,
 * below it, a list of route log entries. initView sets up the header and an empty adapter, and
 * initData reads the "car_dto" extra, fills the header views from it and asks CarPresenter for
 * that car's route. The presenter answers through getCarRoute, which swaps the route list into the
 * adapter. The same record is handed to the open-note screen and is kept in entranceInfo for the
 * activity's lifetime.
 */
package com.zenrilin.barriergate.app.barrier.act;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.base.ActivityCollector;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BaseRcAdapter;
import com.talralor.znlock.library.utils.DateUtil;
import com.talralor.znlock.library.utils.GlideUtil;
import com.talralor.znlock.library.utils.StateEventListener;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.barrier.dto.CarRouteDTO;
import com.zenrilin.barriergate.app.barrier.dto.EntranceDTO;
import com.zenrilin.barriergate.app.barrier.presenter.CarPresenter;
import com.zenrilin.barriergate.app.barrier.view.CarView;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.util.IntentUtil;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.deposit.dto.DepositDetailDTO;

import java.util.ArrayList;
import java.util.List;

public class CarDetailActivity extends BaseActivity<CarPresenter> implements CarView, StateEventListener.onStateEventListener {

    @BindView(R.id.car_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.car_plate)
    TextView carPlate;
    @BindView(R.id.car_store)
    TextView carStore;
    @BindView(R.id.car_time)
    TextView carTime;
    @BindView(R.id.car_type)
    TextView carType;
    @BindView(R.id.car_img)
    ImageView carImg;
    @BindView(R.id.car_state)
    TextView carState;
    private CarAdapter adapter;
    /**
     * The record received through the intent, which the header views, the route request and
     * openNote all use; it is never reassigned after initData.
     */
    private EntranceDTO.ListBean entranceInfo;

    @Override
    protected CarPresenter createPresenter() {
        return new CarPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.act_barrier_entrance_car_detail_layout;
    }

    @Override
    protected void initListener() {
        StateEventListener.getInstance().addListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
        // The extra must be present and of this type, because the next two calls dereference
        // entranceInfo straight away.
        entranceInfo = (EntranceDTO.ListBean) getIntent().getSerializableExtra("car_dto");
        initBaseView();
        // The route list arrives later through getCarRoute, so the adapter stays empty until the
        // presenter replies.
        mPresenter.getCarRoute(entranceInfo.getId());
    }

    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);
        // Starts with no data; the page index of 1 is passed on to BaseRcAdapter, since this
        // screen loads the route in a single call.
        adapter = new CarAdapter(null, 1);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
    private void initBaseView(){
        GlideUtil.showImage(this, R.mipmap.entrance_img_default,entranceInfo.getCarPhoto(),carImg);
        // Without a VIN the plate number is shown; with one, the text comes from
        // AppUtil.getVinStr.
        carPlate.setText(entranceInfo.getVin() == null ? entranceInfo.getNumberPlate() : AppUtil.getVinStr(entranceInfo.getVin()));
        carStore.setText(entranceInfo.getSimpleName());
        // The entrance time is stored as a string and parsed as a long here, so a non-numeric
        // value throws NumberFormatException.
        carTime.setText(DateUtil.formatMDHM(Long.parseLong(entranceInfo.getEntranceTime())));
        //如果有车型则设置车型，无则隐藏
        if (!TextUtils.isEmpty(entranceInfo.getTypeName())) {
            carType.setVisibility(View.VISIBLE);
            carType.setText(entranceInfo.getTypeName());
            // The first two cases share one colour and background; the default shares its
            // background with the third case but not its text colour.
            switch (entranceInfo.getTypeName()) {

                case "保养":
                    carType.setTextColor(getResources().getColor(R.color.color_409eeb));
                    carType.setBackgroundResource(R.drawable.rect_eef7ff_solid_cor3);
                    break;
                case "维修":
                    carType.setTextColor(getResources().getColor(R.color.color_409eeb));
                    carType.setBackgroundResource(R.drawable.rect_eef7ff_solid_cor3);
                    break;
                case "保险":
                    carType.setTextColor(getResources().getColor(R.color.color_78c361));
                    carType.setBackgroundResource(R.drawable.rect_fef0e9_solid_cor3);
                    break;
                case "购车":
                    carType.setTextColor(getResources().getColor(R.color.color_5bc4e4));
                    carType.setBackgroundResource(R.drawable.rect_dcfdff_solid_cor3);
                    break;
                default:
                    carType.setTextColor(getResources().getColor(R.color.color_e36b2f));
                    carType.setBackgroundResource(R.drawable.rect_fef0e9_solid_cor3);
                    break;
            }
        }else{
            // GONE rather than INVISIBLE, so the type badge takes no space when there is no type
            // name.
            carType.setVisibility(View.GONE);
        }
        carState.setText(entranceInfo.getEntranceStatus());
    }

    /**
     * The back button closes only this screen, while the home button calls
     * ActivityCollector.finishAll(false) to close every collected activity.
     */
    public void initHeaderView(View rootView) {
        HeaderView headerView = rootView.findViewById(R.id.base_fragment_headerview);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View view, int viewId) {
                if (viewId == HeaderView.CODE_BACK) {
                    finish();
                } else if (viewId == HeaderView.CODE_HOME) {
                    ActivityCollector.finishAll(false);
                }
            }
        });
    }

    @OnClick(R.id.car_opennote)
    public void openNote(){
        IntentUtil.gotoOpenNote(entranceInfo,this);
    }

    /**
     * Renders one route log per row, with times parsed from the getLogTime string just as the
     * header parses the entrance time.
     */
    public class CarAdapter extends BaseRcAdapter<CarRouteDTO, BaseViewHolder> {
        public CarAdapter(@Nullable List<CarRouteDTO> data, int curPaheIndex) {
            super(R.layout.item_route, data, curPaheIndex);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final CarRouteDTO item) {
            helper.setText(R.id.route_date, DateUtil.formatMD(Long.parseLong(item.getLogTime())));
            helper.setText(R.id.route_time, DateUtil.formatTimeToHm(Long.parseLong(item.getLogTime())));
            // Only the row at layout position 0 gets the first point drawable; every other row
            // gets the second, so the first entry stands out on the route line.
            if (helper.getLayoutPosition() == 0) {
                helper.setImageResource(R.id.route_point, R.drawable.c_fe6f28_solid_cor10);
            } else {
                helper.setImageResource(R.id.route_point, R.drawable.c_e9e9e9_solid_cor10);
            }
            if (!TextUtils.isEmpty(item.getTitle())) {
                helper.setText(R.id.route_entrance, item.getTitle());
            } else {
                // Empty text is set on purpose: rows are recycled, and skipping this would leave
                // the previous item's text in the view.
                helper.setText(R.id.route_entrance, "");
            }
            if (!TextUtils.isEmpty(item.getDescribe())) {
                helper.setText(R.id.route_entrance_info, item.getDescribe());
            } else {
                helper.setText(R.id.route_entrance_info, "");
            }
            if (!TextUtils.isEmpty(item.getDisposeDescribe())) {
                helper.setText(R.id.route_other, item.getDisposeDescribe());
            } else {
                helper.setText(R.id.route_other, "");
            }
            // The picture is shown and made clickable only when a photo path is present; otherwise
            // the view is hidden, which also clears a recycled row's picture.
            if(item.getLogPhoto()!=null && !item.getLogPhoto().equals("")){
                helper.setVisible(R.id.route_pic,true);
                ImageView carImg = helper.getView(R.id.route_pic);
                GlideUtil.showImage(CarDetailActivity.this, R.mipmap.entrance_img_default,item.getLogPhoto(),carImg);
                carImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (TextUtils.isEmpty(item.getLogPhoto())) {
                            return;
                        }
                        // The photo viewer takes a list of EarnestPhotosBean, so the single log
                        // photo is wrapped as a one-element list and opened at index 0.
                        ArrayList<DepositDetailDTO.EarnestPhotosBean> photoList = new ArrayList<DepositDetailDTO.EarnestPhotosBean>();
                        DepositDetailDTO.EarnestPhotosBean earnestPhotos = new DepositDetailDTO.EarnestPhotosBean();
                        earnestPhotos.setFilePath(item.getLogPhoto());
                        photoList.add(earnestPhotos);
                        IntentUtil.gotoDepositPhoto(CarDetailActivity.this,photoList,0);
                    }
                });
            }else{
                helper.setVisible(R.id.route_pic,false);
            }
        }
    }

    @Override
    public void onLogout(String msg) {
        AppUtil.logout(this);
    }

    @Override
    public void getCarRoute(ArrayList<CarRouteDTO> list) {
        // A null list leaves the current rows in place; any other list replaces them.
        if(list!=null){
            adapter.setNewData(list);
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
