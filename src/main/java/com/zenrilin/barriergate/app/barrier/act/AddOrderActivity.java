/*
 * Screen for creating, modifying or dispatching a reception order, with the mode taken from the
 * INTENT_TAG extra. initData resets the input, asks the presenter for the province, consultant and
 * service-type lists, and for modify or dispatch copies the passed reception record into
 * addorderDTO. The presenter's answers fill the province popup and the two spinners through the
 * AddOrderView callbacks. Photos are taken into a numbered slot, uploaded, and their URLs stored
 * back into photoList. commit validates the input, fills addorderDTO from the views and sends it
 * to the presenter's add or modify call.
 */
package com.zenrilin.barriergate.app.barrier.act;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jph.takephoto.model.TResult;
import com.talralor.znlock.library.base.ActivityCollector;
import com.talralor.znlock.library.base.BaseTakePhotoActivity;
import com.talralor.znlock.library.utils.AllCapTransformationMethod;
import com.talralor.znlock.library.utils.CustomHelper;
import com.talralor.znlock.library.utils.StateEventListener;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.barrier.dto.AddOrderDTO;
import com.zenrilin.barriergate.app.barrier.dto.ReceptionDTO;
import com.zenrilin.barriergate.app.barrier.dto.ServerDTO;
import com.zenrilin.barriergate.app.barrier.dto.ServiceDTO;
import com.zenrilin.barriergate.app.barrier.presenter.OrderPresenter;
import com.zenrilin.barriergate.app.barrier.view.AddOrderView;
import com.zenrilin.barriergate.app.barrier.widget.ProvincePopup;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.base.widget.PhotoAdapter;
import com.zenrilin.barriergate.app.base.widget.WidgetUtil;

import java.util.ArrayList;

public class AddOrderActivity extends BaseTakePhotoActivity<OrderPresenter>
        implements AddOrderView, StateEventListener.onStateEventListener
    , PhotoAdapter.onPhotoListener {

    /**
     * Shown instead of the plate input in modify and dispatch mode, holding the existing plate.
     */
    @BindView(R.id.plate_tv)
    TextView plateTV;

    @BindView(R.id.layout_plate)
    RelativeLayout plateLayout;

    /**
     * Holds a plate number without its province prefix when typeValue is 0, or a VIN when
     * typeValue is 1.
     */
    @BindView(R.id.addorder_code)
    EditText addorderCode;

    @BindView(R.id.addorder_service)
    Spinner addorderService;

    @BindView(R.id.addorder_server)
    Spinner addorderServer;

    @BindView(R.id.addorder_province)
    TextView addorderProvince;

    @BindView(R.id.addorder_province_divider)
    View addorderDivider;

    @BindView(R.id.car_rg)
    RadioGroup carRG;

    @BindView(R.id.car_yes)
    RadioButton carYesRB;

    @BindView(R.id.car_no)
    RadioButton carNoRB;

    @BindView(R.id.photo_recyclerview)
    RecyclerView recyclerView;

    public static final String INTENT_TAG = "order_add";

    public static final int ORDER_TYPE_ADD = 0; //新增接待单

    public static final int ORDER_TYPE_MODIFY = 1; //修改派单

    public static final int ORDER_TYPE_DISPATCH = 2; //服务派单

    /**
     * Created on the first province list; its selection is written into addorderProvince, which
     * commit uses as the plate prefix.
     */
    private ProvincePopup provincePopup;

    private ArrayList<String> provinceList;

    private ArrayList<String> serverList;

    private ArrayAdapter<String> serverAdapter;

    private ArrayList<String> serviceList;

    private ArrayAdapter<String> serviceAdapter;

    /**
     * Parallel to serviceList without the trailing hint, so a spinner position indexes straight
     * into this list.
     */
    private ArrayList<ServiceDTO> serviceInfos;

    /**
     * Parallel to serverList in the same way, so the consultant spinner's position picks the
     * consultant id here.
     */
    private ArrayList<ServerDTO> serverInfos;

    /**
     * Reception record passed in for modify and dispatch; it stays null in add mode, which the
     * spinner preselection checks rely on.
     */
    private ReceptionDTO.ListBean orderDTO;

    private PhotoAdapter photoAdapter;

    private ArrayList<String> photoList;

    private int type;

    private boolean isUpdate = false;

    private int typeValue = 0;

    /**
     * Request body built up across initData, the radio listener and commit, then handed to the
     * presenter.
     */
    private AddOrderDTO addorderDTO;

    /**
     * Slot chosen in beginPhoto and read in takeSuccess, so the upload result lands in the slot
     * the user picked.
     */
    private int currentPhotoIndex;

    @Override
    protected int getLayout(){
        return R.layout.act_barrier_addorder_layout;
    }

    @Override
    protected void initView(){
        super.initView();
        // Read before the header and data are set up, because both branch on this mode.
        type = getIntent().getIntExtra(INTENT_TAG, ORDER_TYPE_ADD);
        initHeaderView(mRootView);
    }

    public void initHeaderView(View rootView){
        // Title follows the mode; an unknown mode leaves the layout's default title.
        HeaderView mHeaderView = (HeaderView) rootView.findViewById(R.id.base_fragment_headerview);
        if (type == ORDER_TYPE_ADD){
            mHeaderView.setText("新增接待单");
        }else if (type == ORDER_TYPE_MODIFY){
            mHeaderView.setText("修改派单");
        } else if (type == ORDER_TYPE_DISPATCH){
            mHeaderView.setText("服务派单");
        }


        mHeaderView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View v, int buttonId) {
                if (buttonId == HeaderView.CODE_BACK){
                    // RESULT_OK is set on every back press, whether or not an order was saved.
                    setResult(RESULT_OK);
                    finish();
                }else if (buttonId == HeaderView.CODE_HOME){
                   ActivityCollector.finishAll(false);
                }
            }
        });

    }

    @Override
    protected void initData(){

        super.setExitApp(false);

        addorderDTO = new AddOrderDTO();

        // Starts in plate mode, since typeValue begins at 0.
        refreh(typeValue);

        // Province, consultant and service-type lists are filled in later by getProvinceList,
        // getServer and getServicetype.
        mPresenter.getProvinceList();
        mPresenter.getServer();
        mPresenter.getServiceType();

        if (type == ORDER_TYPE_MODIFY || type == ORDER_TYPE_DISPATCH){
            orderDTO = (ReceptionDTO.ListBean) getIntent().getSerializableExtra("reception_dto");
            if (type == ORDER_TYPE_MODIFY || type == ORDER_TYPE_DISPATCH){
                addorderDTO.numberPlate = orderDTO.getNumberPlate();
                addorderDTO.consultantId = orderDTO.getConsultantId();

                // A stored flag of 0 is sent as BUY_CAR_NO; any other value is copied unchanged.
                if (orderDTO.getSellCarFlag() == 0){
                    addorderDTO.sellCarFlag = AddOrderDTO.BUY_CAR_NO;
                } else {
                    addorderDTO.sellCarFlag = orderDTO.getSellCarFlag();
                }

                // The id sent with the request tells the server which reception the add or modify
                // call applies to.
                addorderDTO.id = String.valueOf(orderDTO.getId());
            }
        }

        refreshView(type);
    }

    public void refreshView(int type){

         // Rebuilds the photo adapter on each call, handing it the current photoList, which is
         // still null the first time.
         initphoto();
        if (type == ORDER_TYPE_MODIFY || type == ORDER_TYPE_DISPATCH){
            plateTV.setVisibility(View.VISIBLE);
            plateLayout.setVisibility(View.GONE);
            plateTV.setText(orderDTO.getNumberPlate());

            if (!TextUtils.isEmpty(orderDTO.getVechilesPhoto())){
                // The stored photos are one comma-separated string; empty pieces are skipped, so
                // "a,,b" gives the two URLs a and b.
                String[] urls = orderDTO.getVechilesPhoto().split(",");
                if (urls != null && urls.length > 0){
                    if (photoList == null){
                        photoList = new ArrayList<>();
                    }
                    for (int i = 0, len = urls.length; i < len; i++){
                        if (!TextUtils.isEmpty(urls[i])){
                            photoList.add(urls[i]);
                        }
                    }

                    // The adapter was created before this list was filled, so it is given the list
                    // again here.
                    photoAdapter.updatePhotoList(photoList);
                    photoAdapter.updateData(photoList);
                }
            }

            // Only modify restores the stored flag, with 1 shown as yes and anything else as no.
            // Dispatch always starts at no, and sends no unless the user picks yes.
            if (type == ORDER_TYPE_MODIFY){
                if (orderDTO.getSellCarFlag() == AddOrderDTO.BUY_CAR_NO){
                    carRG.check(R.id.car_no);
                }else if (orderDTO.getSellCarFlag() == AddOrderDTO.BUY_CAR_YES){
                    carRG.check(R.id.car_yes);
                }else {
                    carRG.check(R.id.car_no);
                }
            }else {
                carRG.check(R.id.car_no);
                addorderDTO.sellCarFlag = AddOrderDTO.BUY_CAR_NO;
            }


        }else if (type == ORDER_TYPE_ADD){
            plateTV.setVisibility(View.GONE);
            plateLayout.setVisibility(View.VISIBLE);
            carRG.check(R.id.car_no);
        }

        // Registered after the initial check, so the programmatic check above does not overwrite
        // addorderDTO.sellCarFlag; only the user's later taps do.
        carRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.car_yes){
                    addorderDTO.sellCarFlag = AddOrderDTO.BUY_CAR_YES;
                }else if (checkedId == R.id.car_no){
                    addorderDTO.sellCarFlag = AddOrderDTO.BUY_CAR_NO;
                }
            }
        });

    }

    private void initphoto() {
        photoAdapter = new PhotoAdapter(photoList);
        photoAdapter.addListener(this);
        // Shows the photos three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.setSelectImageListener(new PhotoAdapter.SelectImageListener() {
            @Override
            public void add() {
                // The add button uploads into the next free slot.
                beginPhoto(photoList == null ? 0 : photoList.size());
            }
        });
    }

    private void beginPhoto(int index) {
        currentPhotoIndex = index;
        // The picker is handed this activity's TakePhoto instance; its result comes back through
        // takeSuccess.
        CustomHelper.getInstance().shooting(1, 2,getTakePhoto());
    }


    @Override
    protected OrderPresenter createPresenter(){
        return new OrderPresenter(this);
    }

    @Override
    protected void initListener(){
        // Lets the shared state listener reach onLogout.
        StateEventListener.getInstance().addListener(this);
    }

    private void refreh(int typeValue){
        // Switching mode clears the typed text, so a plate is never read as a VIN or the other way
        // round.
        addorderCode.setText("");
        // The transformation only changes how the text is shown; commit still uppercases the raw
        // text before sending it.
        addorderCode.setTransformationMethod(new AllCapTransformationMethod(true));
        // Before the province list arrives this is skipped, and getProvinceList sets the first
        // province itself.
        if (provinceList != null && provinceList.size() > 0){
            addorderProvince.setText(provinceList.get(0));
        }

        // Plate mode shows the province prefix and its divider; VIN mode hides both, because a VIN
        // has no province.
        if (typeValue == 0){
            addorderProvince.setVisibility(View.VISIBLE);
            addorderDivider.setVisibility(View.VISIBLE);
            addorderCode.setHint("请输入车牌号");
        }else {
            addorderProvince.setVisibility(View.GONE);
            addorderDivider.setVisibility(View.GONE);
            addorderCode.setHint("请输入车架号");
        }
    }

    @OnClick(R.id.addorder_province)
    public void addorderProvince(){
        // Does nothing until the province list has arrived and the popup exists.
        if (provincePopup != null){
            provincePopup.showAtBottomPopup(mRootView);
        }
    }

    @OnClick(R.id.addorder_change)
    public void change(){
        // Toggles between plate mode 0 and VIN mode 1, then resets the input for the new mode.
        if (typeValue == 0){
            typeValue = 1;
        }else if (typeValue == 1){
            typeValue = 0;
        }
        refreh(typeValue);
    }

    @OnClick(R.id.addorder_ok)
    public void commit(){
        // Only add mode checks the typed code; modify and dispatch keep the plate copied in
        // initData.
        if (type == ORDER_TYPE_ADD){
            if (typeValue == 0){
                if (TextUtils.isEmpty(addorderCode.getText())){
                    WidgetUtil.getInstance().showWarnToast("请输入车牌号！");
                    return;
                }

                // The province is a separate view, so only 6 or 7 typed characters are accepted; 5
                // or 8 are rejected.
                int num = addorderCode.getText().toString().length();
                if (num < 6 || num > 7){
                    WidgetUtil.getInstance().showWarnToast("请输入正确的车牌号！");
                    return;
                }
            }

            if (typeValue == 1){
                if (TextUtils.isEmpty(addorderCode.getText()) || TextUtils.isEmpty(addorderCode.getText().toString())){
                    WidgetUtil.getInstance().showWarnToast("请输入车架号！");
                    return;
                }

                // A VIN must be exactly 17 characters; for example, 16 is rejected.
                if (addorderCode.getText().toString().length() != 17){
                    WidgetUtil.getInstance().showWarnToast("请输入正确的车架号！");
                    return;
                }

            }
        }

        // A position of -1 means the spinner has no selected item, as happens when its list never
        // arrived.
        if (addorderService.getSelectedItemPosition()==-1){
            WidgetUtil.getInstance().showWarnToast("请选择服务类型！");
            return;
        }

        if (addorderServer.getSelectedItemPosition()==-1){
            WidgetUtil.getInstance().showWarnToast("请选择顾问！");
            return;
        }

        if (type == ORDER_TYPE_ADD){
            if (typeValue == 0){
                // If the province view shows P and the user typed ab12345, numberPlate becomes P
                // followed by AB12345.
                addorderDTO.numberPlate = addorderProvince.getText().toString() + addorderCode.getText().toString().toUpperCase();
            }

            if (typeValue == 1){
                addorderDTO.vin = addorderCode.getText().toString().toUpperCase();
            }
        }
        // Positions stay below the info list sizes, because the trailing hint entry is hidden from
        // the spinner.
        addorderDTO.entranceTypeId = serviceInfos.get(addorderService.getSelectedItemPosition()).getId();
        addorderDTO.entranceTypeName = serviceInfos.get(addorderService.getSelectedItemPosition()).getTypeName();
        addorderDTO.consultantId = serverInfos.get(addorderServer.getSelectedItemPosition()).getId();
        // Stores the URLs the photo adapter reports, which include uploads finished through
        // uploadSuccess.
        addorderDTO.vechilesPhoto = photoAdapter.getPhotoUrl();

        // Dispatch goes through the same add call as a new order; only modify uses the modify
        // call.
        if (type == ORDER_TYPE_ADD || type == ORDER_TYPE_DISPATCH){
            mPresenter.addOrder(addorderDTO);
        }else if(type == ORDER_TYPE_MODIFY){
            mPresenter.modifyOrder(addorderDTO);
        }

    }


    @Override
    public void getServer(ArrayList<ServerDTO> data){

        // A null or empty answer keeps whatever the spinner already shows.
        if (data == null || data.size() == 0) return;

        serverInfos = data;

        serverList = new ArrayList<>();
        int len = data.size();
        int defaultPosition = 0;
        for (int i = 0; i < len; i++){
            serverList.add(data.get(i).getName());
            // Preselects the order's current consultant by name; if several names match, the last
            // one wins, and with no match position 0 is used.
            if (orderDTO != null && orderDTO.getConsultantName().equals(data.get(i).getName())){
                defaultPosition = i;
            }
        }
        // The hint goes last, where SpinnerArrayAdapter's count leaves it out; three consultants
        // give four entries but a count of three.
        serverList.add("请选择服务顾问");


        if (serverAdapter == null){
            serverAdapter = new SpinnerArrayAdapter<String>(mContext, R.layout.view_spinner_item_select, serverList);
            serverAdapter.setDropDownViewResource(R.layout.view_spinner_dropdown);
            addorderServer.setAdapter(serverAdapter);
        }else {
            // A later answer refills the existing adapter instead of replacing it on the spinner.
            serverAdapter.clear();
            serverAdapter.addAll(serverList);
        }

        // Selecting a real entry here, never the hidden hint, is what lets commit index
        // serverInfos directly.
        addorderServer.setSelection(defaultPosition);

        serverAdapter.notifyDataSetChanged();

    }

    @Override
    public void getServicetype(ArrayList<ServiceDTO> data){

        if (data == null || data.size() == 0){
            return;
        }

        serviceInfos = data;

        serviceList = new ArrayList<>();
        int len = data.size();
        int defaultPosition = 0;
        for (int i = 0; i < len; i++){
            serviceList.add(data.get(i).getTypeName());

            // Matches the order's service type by name, with the same last-match rule as the
            // consultant list.
            if (orderDTO != null && orderDTO.getEntranceTypeName().equals(data.get(i).getTypeName())){
                defaultPosition = i;
            }
        }
        serviceList.add("请选择服务类型");


        if (serviceAdapter == null){
            serviceAdapter = new SpinnerArrayAdapter<String>(mContext, R.layout.view_spinner_item_select, serviceList);
            serviceAdapter.setDropDownViewResource(R.layout.view_spinner_dropdown);
            addorderService.setAdapter(serviceAdapter);
        } else {
            serviceAdapter.clear();
            serviceAdapter.addAll(serviceList);
        }

        addorderService.setSelection(defaultPosition);

        serviceAdapter.notifyDataSetChanged();

    }

    @Override
    public void addOrderSuccess(Object data){
        // The screen closes only when the presenter hands back a non-null result.
        if (data != null){
            WidgetUtil.getInstance().showToast("新增派单成功！");
            finish();
        }
    }

    @Override
    public void modifyOrderSuccess(Object data){
        if (data != null){
            WidgetUtil.getInstance().showToast("修改派单成功！");
            finish();
        }
    }

    @Override
    public void getProvinceList(ArrayList<String> data){
        provinceList = data;
        if (provincePopup == null){
            // The first answer also shows the first province, because refreh ran before the list
            // existed.
            addorderProvince.setText(data.get(0));
            provincePopup = new ProvincePopup(this, new ProvincePopup.SelectProvinceListener() {
                @Override
                public void selectProvince(String value) {
                    addorderProvince.setText(value);
                    provincePopup.dismiss();
                }
            });
        }
        // Later answers only refresh the popup's list and keep the province already shown.
        provincePopup.setProvinceList(data);

    }


    /**
     * Spinner adapter that hides the hint entry at the end of its list and writes each row's text
     * into spinner_select_tv.
     */
    public class SpinnerArrayAdapter<T> extends ArrayAdapter{

        private ArrayList<String> data;

        public SpinnerArrayAdapter(Context context, int resource, ArrayList<String> data){
            super(context, resource, data);
            this.data = data;
        }

        // The last entry is the hint text and is left out of the list
        public int getCount() {
            int count = super.getCount();
            return count > 0? count - 1: 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);

            TextView tv = ((TextView)view.findViewById(R.id.spinner_select_tv));
            // Fills the row's own text view from data by position, because the item layout holds
            // more than a bare TextView.
            tv.setText(data.get(position));

            return view;
        }
    }

    @Override
    public void uploadSuccess(Object data, int index) {
        if (data == null){
            return;
        }
        if (photoList == null){
            photoList = new ArrayList<>();
        }
        // An index inside the list replaces that slot, and any other index appends: with two
        // photos, index 1 replaces the second and index 2 adds a third.
        if (photoList.size() > index){
            photoList.set(index, (String) data);
        } else {
            photoList.add((String) data);
        }

        photoAdapter.updatePhotoList(photoList);
        photoAdapter.updateData(photoList);

        isUpdate = true;


    }

    @Override
    public void uploadFailure(String msg, int index) {

    }

    @Override
    public void takePhoto(int index) {
        beginPhoto(index);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Uploads the compressed file into the slot chosen before the picker opened.
        mPresenter.uploadPhoto(result.getImage().getCompressPath(), currentPhotoIndex, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (photoAdapter != null){
            // Detaches the activity from the adapter, which holds it as a listener since
            // initphoto.
            photoAdapter.removeListener();
        }
    }

    @Override
    public void onLogout(String data) {
        AppUtil.logout(this);
    }
}
