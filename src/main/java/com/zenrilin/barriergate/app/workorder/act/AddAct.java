/*
 * Collects a work order for one customer and submits it, either as a new order or as an edit of an
 * existing one, chosen by the int extra under INTENT_TAG (0 add, 1 modify). The customer always
 * comes from the intent, and in modify mode the order detail does too; refreshView fills the form
 * from them. Photos are taken through the base take-photo activity and uploaded by the presenter.
 * Each returned URL is written into photoList at the slot recorded in currentPhotoIndex, then the
 * adapter is refreshed. commit validates the form, copies it into a reused AddDTO and hands it to
 * the presenter, whose success callback closes the screen.
 */
package com.zenrilin.barriergate.app.workorder.act;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jph.takephoto.model.TResult;
import com.talralor.znlock.library.base.BaseTakePhotoActivity;
import com.talralor.znlock.library.utils.AllCapTransformationMethod;
import com.talralor.znlock.library.utils.GlideUtil;
import com.talralor.znlock.library.utils.LogEventsManager;
import com.talralor.znlock.library.utils.SoftKeyUtil;
import com.talralor.znlock.library.utils.StateEventListener;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.util.DecimalDigitsInputFilter;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.base.widget.PhotoAdapter;
import com.zenrilin.barriergate.app.base.widget.WidgetUtil;
import com.zenrilin.barriergate.app.deposit.dto.CustomerDTO;
import com.zenrilin.barriergate.app.workorder.dto.AddDTO;
import com.zenrilin.barriergate.app.workorder.dto.DetailDTO;
import com.zenrilin.barriergate.app.workorder.presenter.AddPre;
import com.zenrilin.barriergate.app.workorder.util.IntentUtil;
import com.zenrilin.barriergate.app.workorder.view.AddView;

import java.util.ArrayList;

public class AddAct extends BaseTakePhotoActivity<AddPre> implements AddView, StateEventListener.onStateEventListener, PhotoAdapter.onPhotoListener {
    public final static String INTENT_TAG = "add";
    /**
     * Mode flag read in initView: 0 adds an order and 1 modifies the order in detailDTO; any other
     * value shows no title and makes commit send nothing.
     */
    private int type;
    /**
     * Loaded only when type is 1, so it stays null in add mode.
     */
    private DetailDTO detailDTO;
    private CustomerDTO customerDTO;
    private PhotoAdapter photoAdapter;

    @BindView(R.id.customer_photo)
    ImageView customerPhotoTV;
    @BindView(R.id.customer_name)
    TextView customerNameTV;
    @BindView(R.id.customer_phone)
    TextView customerPhoneTV;
    @BindView(R.id.photo_recyclerview)
    RecyclerView recyclerView;
    private TextView plateTV;
    private TextView numberTV;
    private TextView priceTV;
    /**
     * Uploaded photo URLs in display order; in add mode it stays null until the first upload
     * succeeds, which is why readers check it for null.
     */
    private ArrayList<String> photoList;

    /**
     * Created on the first valid commit and reused by later commits, each of which overwrites its
     * form fields.
     */
    private AddDTO addDTO;
    /**
     * Slot the next photo goes into; beginPhoto sets it and takeSuccess reads it back when the
     * upload starts.
     */
    private int currentPhotoIndex;
    private boolean isUpdate = false;



    @Override
    protected AddPre createPresenter() {
        return new AddPre(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.act_workorder_add_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // 0 = add, 1 = modify
        type = getIntent().getIntExtra(INTENT_TAG, 0);
        initHeaderView(mRootView);
    }

    @Override
    protected void initListener() {
        StateEventListener.getInstance().addListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);
        // Required in both modes, since refreshView dereferences it without a null check.
        customerDTO = (CustomerDTO) getIntent().getSerializableExtra("customer_dto");
        if(type == 1)
            detailDTO = (DetailDTO) getIntent().getSerializableExtra("workorder_add_detail_dto");
        refreshView(type);
    }

    public void initHeaderView(View headerView) {
        HeaderView layout = (HeaderView) headerView.findViewById(R.id.base_fragment_headerview);
        if(type == 0)
            layout.setText("添加工单");
        else if(type == 1)
            layout.setText("修改工单");
        layout.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View headerView, int btnType) {
                switch (btnType) {
                    //返回
                    case HeaderView.CODE_BACK:
                        setResult(Activity.RESULT_OK);
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * Records the target slot before opening the picker, because the picker result arrives later
     * in takeSuccess without any index.
     */
    private void beginPhoto(int selectedIndex){
        currentPhotoIndex = selectedIndex;
        AppUtil.getInstance().beginALLPhoto(this, super.getTakePhoto());
    }

    /**
     * Configures one included form row found by id: hides its star marker, shows the unit label
     * only when a non-empty unit is given, sets the hint, and returns the row's content view for
     * the caller to fill and read.
     */
    private TextView getItemTV(int id, String hint, String unit){
        
        TextView starTextView = ((TextView)this.findViewById(id).findViewById(R.id.star));
        if(!TextUtils.isEmpty(unit)){
            TextView unitTextView = ((TextView)this.findViewById(id).findViewById(R.id.unit));
            unitTextView.setText(unit);
            unitTextView.setVisibility(View.VISIBLE);
        }
        starTextView.setVisibility(View.INVISIBLE);
        TextView tv = ((TextView)this.findViewById(id).findViewById(R.id.content));
        tv.setHint(hint);

        return tv;
    }


    /**
     * Builds the form once from customerDTO; when type is 1 it then overwrites plate, number,
     * price and photos with the order's saved values, so the customer's own plate survives only in
     * add mode.
     */
    private void refreshView(int type){

        GlideUtil.showCircleImage(this, R.mipmap.base_header_pic, customerDTO.getHeadImgUrl(), customerPhotoTV);
        customerPhoneTV.setText(customerDTO.getCustomerPhone());        //电话

        plateTV = getItemTV(R.id.order_plate, "请输入用户车牌号", null);
        numberTV = getItemTV(R.id.order_number, "请输入工单号", null);

        priceTV = getItemTV(R.id.order_price, "请输入工单金额", "元");


        // A transformation changes only how the plate is displayed, not the stored text, so commit
        // upper-cases the text itself.
        plateTV.setTransformationMethod(new AllCapTransformationMethod(true));
        priceTV.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        priceTV.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});

        plateTV.setText(customerDTO.plateNum);
        
        // In add mode photoList is still null here; the adapter gets the list later through
        // updatePhotoList and updateData.
        photoAdapter = new PhotoAdapter(photoList);
        photoAdapter.addListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(photoAdapter);

        photoAdapter.setSelectImageListener(new PhotoAdapter.SelectImageListener() {
            @Override
            public void add() {
                // The add tile requests the slot after the last photo, so the new photo is appended.
                beginPhoto(photoList == null ? 0 : photoList.size());
            }
        });

        // Add mode prefers the name from getChinaeseName and falls back to getNickName when it is
        // empty; modify mode shows getChinaeseName as it is.
        if(type == 0){
            customerNameTV.setText(TextUtils.isEmpty(customerDTO.getChinaeseName()) ? customerDTO.getNickName() : customerDTO.getChinaeseName());
        }else if(type == 1){
            customerNameTV.setText(customerDTO.getChinaeseName());
            numberTV.setText(detailDTO.getOrderNo());
            plateTV.setText(detailDTO.getPlateNum());
            priceTV.setText(AppUtil.getDoubleString(detailDTO.getAmountOrder()));
            String photoUrls = detailDTO.getOrderImg();
            if(photoUrls != null && photoUrls.length()>0) {
                if(this.photoList == null) this.photoList = new ArrayList<String>();
                // Saved photos arrive as one comma-joined string, e.g. "a.jpg,b.jpg" fills slots 0
                // and 1, so a later upload at index 1 replaces the second photo.
                String[] photoUrlArray = photoUrls.split(",");
                for (String item : photoUrlArray) {
                    photoList.add(item);
                }
                photoAdapter.updatePhotoList(photoList);
                photoAdapter.updateData(photoList);
            }
        }
    }

    @OnClick(R.id.commit)
    public void commit()
    {
        // Drops taps that AppUtil reports as too close together, so one press cannot submit twice.
        if (AppUtil.isFastClick()) {
            return;
        }
        if (!isCheck()) return;
        SoftKeyUtil.closeSoftInput(this);
        if(addDTO == null)
            addDTO = new AddDTO();
        // Upper-cased here because the all-caps transformation only affected the display.
        addDTO.plateNum = plateTV.getText().toString().toUpperCase();

        addDTO.amountOrder = priceTV.getText().toString();
        // Photo URLs are read from the adapter rather than from photoList.
        addDTO.orderImg = photoAdapter.getPhotoUrl();
        addDTO.orderNo = numberTV.getText().toString();
        addDTO.customerName = customerNameTV.getText().toString();
        addDTO.customerId = customerDTO.getId();
        addDTO.openid = customerDTO.getOpenId();
        addDTO.wecatPlatformId = customerDTO.getPlatformId();
        // A new order uses the customer's openid and platform id; an edit replaces them with the
        // values stored on the order and adds its id, so the update targets that record.
        if(type == 0) {
            LogEventsManager.getInstance().addEvent("sumbit_work_order");
            mPresenter.addOrder(addDTO);
        }
        else if(type == 1) {
            addDTO.wecatPlatformId = detailDTO.getWecatPlatformId();
            addDTO.openid = detailDTO.getOpenId();
            addDTO.id = String.valueOf(detailDTO.getId());
            mPresenter.modifyOrder(addDTO);
        }
    }

    //效验数据可用性
    private boolean isCheck() {
        // Checks run in this order: plate present, plate format, order number, amount. The first
        // failure focuses that field, shows a toast and stops, so only one message appears; photos
        // are not required.
        if (TextUtils.isEmpty(plateTV.getText())) {
            requestFocus(plateTV);
            WidgetUtil.getInstance().showToast("请输入车牌号!");
            return false;
        }
        if (!AppUtil.isCarnumberNO(plateTV.getText().toString())) {
            requestFocus(plateTV);
            WidgetUtil.getInstance().showToast("请输入正确的车牌号!");
            return false;
        }
        if (TextUtils.isEmpty(numberTV.getText())) {
            requestFocus(numberTV);
            WidgetUtil.getInstance().showToast("请输入工单号!");
            return false;
        }
        if (TextUtils.isEmpty(priceTV.getText())) {
            requestFocus(priceTV);
            WidgetUtil.getInstance().showToast("请输入订单金额!");
            return false;
        }
        return true;
    }

    //当前焦点
    private void requestFocus(View view) {
        // requestFocus has no effect on a view that is not focusable, so both focus flags are set
        // first.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    @Override
    public void onAddOrderSuccess(Object object) {
        // In add mode the screen closes and the work order list opens. In modify mode it closes
        // without setting a result, which Android reports to the caller as RESULT_CANCELED, unlike
        // the RESULT_OK the back button sends.
        finish();
        if(type == 0) {
            WidgetUtil.getInstance().showToast("添加成功");
            IntentUtil.gotoWorkorderList(this);
        }
        else if(type == 1) {
            WidgetUtil.getInstance().showToast("修改成功");
            finish();
        }
    }

    @Override
    public void onAddOrderFail() {

    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Uploads the compressed image path, passing the slot saved by beginPhoto as its index.
        mPresenter.uploadPhoto(result.getImage().getCompressPath(), currentPhotoIndex, true);
    }

    @Override
    public void uploadSuccess(Object object, int index) {
        // A null result is ignored. An index inside the list replaces that photo and any other
        // index appends: with two photos, index 1 overwrites the second, while index 2 or 5 adds a
        // third.
        if(object==null) return;
        if(this.photoList==null)
            photoList = new ArrayList<String>();
        if(photoList.size() > index)
            photoList.set(index, (String)object);
        else
            photoList.add((String)object);
        photoAdapter.updatePhotoList(photoList);
        photoAdapter.updateData(photoList);
        isUpdate = true;
    }

    @Override
    public void uploadFailure(String msg, int index) {
        // The list is left unchanged, so the slot keeps its previous photo or stays empty.
        WidgetUtil.getInstance().showWarnToast("图片上传失败，请重试");
    }

    @Override
    public void onLogout(String tip) {
        AppUtil.logout(this);
    }

    @Override
    public void takePhoto(int currentIndex) {
        // The adapter asks for a photo at an existing slot; uploadSuccess replaces the entry there
        // if the index is inside the list.
        beginPhoto(currentIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the adapter is created only in refreshView.
        if(photoAdapter!=null)
            photoAdapter.removeListener();
    }



}
