/*
 * Shows one car's details for a confirmation entry passed in by intent, and uses the type-name
 * extra to pick one of two presenter queries. initData reads the entry and the type name, and the
 * presenter answers through getConfirmentranceDetail or getConfirmentranceDetailNull. Those
 * callbacks fill the summary fields and the CarAdapter log list. The type name also decides which
 * time and photo fields are shown and whether the confirm button can appear. Pressing that button
 * saves the result through the presenter, whose getSaveSuccess callback opens the success screen
 * and closes this one.
 */
package com.zenrilin.barriergate.app.confirmentrance.act;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.base.ActivityCollector;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.base.BaseRcAdapter;
import com.talralor.znlock.library.utils.DateUtil;
import com.talralor.znlock.library.utils.GlideUtil;
import com.talralor.znlock.library.utils.StateEventListener;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.util.IntentUtil;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.confirmentrance.dto.ConfirmEntranceDTO;
import com.zenrilin.barriergate.app.confirmentrance.dto.ConfirmentranceDetailDTO;
import com.zenrilin.barriergate.app.confirmentrance.presenter.ConfirmEntranceCarPresenter;
import com.zenrilin.barriergate.app.confirmentrance.view.ConfirmEntranceCarView;
import com.zenrilin.barriergate.app.deposit.dto.DepositDetailDTO;

import java.util.ArrayList;
import java.util.List;

public class ConfirmEntranceCarDetailActivity extends BaseActivity<ConfirmEntranceCarPresenter> implements ConfirmEntranceCarView, StateEventListener.onStateEventListener {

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
    @BindView(R.id.car_opennote)
    Button carOpennote;
    @BindView(R.id.car_state)
    TextView carState;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.car_detail_top_layout)
    LinearLayout carDetailTopLayout;
    /**
     * Empty until the detail callback supplies the car log list through setNewData.
     */
    private CarAdapter adapter;

    /**
     * The list entry from the intent; its id keys both detail queries and the save request in
     * openNote.
     */
    private ConfirmEntranceDTO.ListBean entranceInfo;
    /**
     * Screen type name from the intent; it sets the header title and picks the voucher or warning
     * branch in initData and getConfirmentranceDetail.
     */
    private String typeName;

    @Override
    protected ConfirmEntranceCarPresenter createPresenter() {
        return new ConfirmEntranceCarPresenter(this);
    }

    @Override
    protected void initListener() {
        // Registers this activity with the shared StateEventListener instance.
        StateEventListener.getInstance().addListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
        entranceInfo = (ConfirmEntranceDTO.ListBean) getIntent().getSerializableExtra("confirm_entrance_detail_dto");
        typeName = (String) getIntent().getSerializableExtra("confirm_entrance_detail_type_dto");
        // Both extras must be present, because entranceInfo and typeName are dereferenced with no
        // null check and a missing one throws NullPointerException. A name containing the literal
        // "出门条确认" loads voucher details; any other name loads early-warning details, passing the
        // entry's entrance type name.
        if (typeName.contains("出门条确认")) {
            mPresenter.queryConfirmOutVoucherDetails(entranceInfo.getId());
        } else {
            mPresenter.queryEarlyWarningDetails(entranceInfo.getId(), entranceInfo.getEntranceTypeName());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);
        // Starts with no data and page 1, and no load-more listener is attached, so the log list
        // arrives in one piece from getConfirmentranceDetail.
        adapter = new CarAdapter(null, 1);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public void initHeaderView(View mRootView) {
        HeaderView headerView = (HeaderView) mRootView.findViewById(R.id.base_fragment_headerview);
        // The title reuses the same type-name extra that initData reads.
        headerView.setText((String) getIntent().getSerializableExtra("confirm_entrance_detail_type_dto"));
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View view, int type) {
                // Back reports RESULT_OK before finishing. ConfirmEntranceListActivity refreshes
                // for request code 1 only on a non-OK result, so leaving through this button does
                // not trigger that refresh.
                if (type == HeaderView.CODE_BACK) {
                    setResult(RESULT_OK);
                    finish();
                } else if (type == HeaderView.CODE_HOME) {
                    ActivityCollector.finishAll(false);
                }
            }
        });
    }


    @OnClick(R.id.car_opennote)
    public void openNote() {
        // Saves the confirmation for the current entry; on success the presenter calls
        // getSaveSuccess.
        mPresenter.saveConfirmResult(entranceInfo.getId());
    }

    @Override
    public void getSaveSuccess() {
        // Finishing after starting the success screen removes this detail from the back stack, so
        // back from the success screen does not return here.
        IntentUtil.gotoConfirmEntranceSuccess(this);
        finish();
    }

    @Override
    public void onLogout(String msg) {
        AppUtil.logout(this);
    }

    @Override
    public void getConfirmentranceDetail(ConfirmentranceDetailDTO confirmentranceDetailDTO) {
        // A null DTO leaves the screen untouched. A non-null DTO must carry a non-null info
        // object, since every later line calls getInfo() without a check.
        if (confirmentranceDetailDTO != null) {
            // A null log list keeps whatever the adapter already holds.
            if (confirmentranceDetailDTO.getCarLogList() != null) {
                adapter.setNewData(confirmentranceDetailDTO.getCarLogList());
            }
            // Falls back to the VIN only when the plate is null, so an empty plate string is shown
            // as is. The VIN is shown raw here, whereas the list screen passes it through
            // AppUtil.getVinStr.
            if (confirmentranceDetailDTO.getInfo().getNumberPlate() != null) {
                carPlate.setText(confirmentranceDetailDTO.getInfo().getNumberPlate());
            } else {
                carPlate.setText(confirmentranceDetailDTO.getInfo().getVin());
            }
            carStore.setText(confirmentranceDetailDTO.getInfo().getSimpleName());
            // Voucher entries show createTime parsed as a long, where a non-numeric value throws
            // NumberFormatException, together with photoPath. Other entries show entranceTime as
            // plain text together with carPhoto.
            if (typeName.contains("出门条确认")) {
                carTime.setText(DateUtil.formatMDHM(Long.parseLong(confirmentranceDetailDTO.getInfo().getCreateTime())));

                GlideUtil.showImage(this, R.mipmap.entrance_img_default, confirmentranceDetailDTO.getInfo().getPhotoPath(), carImg);
            } else {
                carTime.setText(confirmentranceDetailDTO.getInfo().getEntranceTime());
                GlideUtil.showImage(this, R.mipmap.entrance_img_default, confirmentranceDetailDTO.getInfo().getCarPhoto(), carImg);
            }
            carState.setText(confirmentranceDetailDTO.getInfo().getEntranceStatus());

            // A null or empty type name hides the tag; otherwise the tag is styled by an exact
            // name match.
            if (!TextUtils.isEmpty(confirmentranceDetailDTO.getInfo().getEntranceTypeName())) {
                carType.setVisibility(View.VISIBLE);
                carType.setText(confirmentranceDetailDTO.getInfo().getEntranceTypeName());
                // The second and third cases share one colour and background, and the fourth
                // shares its background with the default. Any name not listed gets the default
                // colours.
                switch (confirmentranceDetailDTO.getInfo().getEntranceTypeName()) {
                    case "购车":
                        carType.setTextColor(getResources().getColor(R.color.color_5bc4e4));
                        carType.setBackgroundResource(R.drawable.rect_dcfdff_solid_cor3);
                        break;
                    case "维修":
                        carType.setTextColor(getResources().getColor(R.color.color_409eeb));
                        carType.setBackgroundResource(R.drawable.rect_eef7ff_solid_cor3);
                        break;
                    case "保养":
                        carType.setTextColor(getResources().getColor(R.color.color_409eeb));
                        carType.setBackgroundResource(R.drawable.rect_eef7ff_solid_cor3);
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
            } else {
                carType.setVisibility(View.GONE);
            }

            // This is exact equality, not the contains check used in initData, so a type name that
            // only contains the literal hides the bottom area. For a voucher, only status "3"
            // shows the confirm button, and getVoucherStatus must be non-null or the equals call
            // throws.
            if (typeName.equals("出门条确认")) {
                if (confirmentranceDetailDTO.getInfo().getVoucherStatus().equals("3")) {
                    carOpennote.setVisibility(View.VISIBLE);
                } else {
                    carOpennote.setVisibility(View.GONE);
                }
            } else {
                linear.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getConfirmentranceDetailNull() {
        // With no detail, both the top summary and the bottom area are hidden.
        carDetailTopLayout.setVisibility(View.GONE);
        linear.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the openNote click through
        // ConfirmEntranceCarDetailActivity_ViewBinding.
        ButterKnife.bind(this);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.act_confirm_entrance_car_detail_layout;
    }

    /**
     * An inner class, so rows can load images and start the photo screen with this activity as the
     * context.
     */
    public class CarAdapter extends BaseRcAdapter<ConfirmentranceDetailDTO.ListBean, BaseViewHolder> {

        public CarAdapter(@Nullable List<ConfirmentranceDetailDTO.ListBean> data, int pageNum) {
            super(R.layout.item_route, data, pageNum);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ConfirmentranceDetailDTO.ListBean item) {

            // logTime must be a numeric string; it is parsed twice, once for the month-day label
            // and once for the hour-minute label.
            helper.setText(R.id.route_date, DateUtil.formatMD(Long.parseLong(item.getLogTime())));
            helper.setText(R.id.route_time, DateUtil.formatTimeToHm(Long.parseLong(item.getLogTime())));

            // Only the row at position 0 gets the highlighted point drawable.
            if (helper.getLayoutPosition() == 0) {
                helper.setImageResource(R.id.route_point, R.drawable.c_fe6f28_solid_cor10);
            } else {
                helper.setImageResource(R.id.route_point, R.drawable.c_e9e9e9_solid_cor10);
            }

            // Empty fields are set to an empty string so a recycled row does not keep text from an
            // earlier item.
            if (!TextUtils.isEmpty(item.getTitle())) {
                helper.setText(R.id.route_entrance, item.getTitle());
            } else {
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

            // The photo view is hidden for a null or empty path; otherwise it is shown and loaded
            // with entrance_img_default passed as the default image.
            if (item.getLogPhoto() == null || item.getLogPhoto().equals("")) {
                helper.setVisible(R.id.route_pic, false);
            } else {
                helper.setVisible(R.id.route_pic, true);
                ImageView imageView = (ImageView) helper.getView(R.id.route_pic);
                GlideUtil.showImage(ConfirmEntranceCarDetailActivity.this, R.mipmap.entrance_img_default, item.getLogPhoto(), imageView);
                // setOnClickListener replaces any listener left from an earlier item this recycled
                // row showed.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(item.getLogPhoto())) {
                            return;
                        }
                        // Wraps the single path in a one-element EarnestPhotosBean list so the
                        // deposit photo screen can show it, opened at index 0.
                        ArrayList<DepositDetailDTO.EarnestPhotosBean> list = new ArrayList<>();
                        DepositDetailDTO.EarnestPhotosBean model = new DepositDetailDTO.EarnestPhotosBean();
                        model.setFilePath(item.getLogPhoto());
                        list.add(model);
                        IntentUtil.gotoDepositPhoto(ConfirmEntranceCarDetailActivity.this, list, 0);
                    }
                });
            }
        }
    }
}
