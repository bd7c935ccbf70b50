/*
 * Runs a form that records a collected payment for one of four business types, either as a new
 * order or as an edit of an existing one, depending on intent extras. initData reads the type, the
 * add/edit flag and an order id. In edit mode the presenter loads the order and calls back
 * onGetOrderSuccess, which builds and fills the form through refreshView; in add mode refreshView
 * builds an empty form at once. Photos are taken through the base class, uploaded by the presenter
 * and placed into photoList by uploadSuccess, while province names arrive through getProvinceList
 * and feed a popup. On confirm, isCheck validates the fields for the current type and
 * onViewClicked passes them to the presenter, whose success callback navigates onward and clears
 * the form; a VIN scanner activity can fill the vehicle code fields.
 */
package com.zenrilin.barriergate.app.businesscollection.act;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.etop.activity.VinScanActivity;
import com.etop.utils.StreamUtil;
import com.etop.utils.VinConfig;
import com.etop.vin.VINAPI;
import com.jph.takephoto.model.TResult;
import com.talralor.znlock.library.base.BaseTakePhotoActivity;
import com.talralor.znlock.library.utils.AllCapTransformationMethod;
import com.talralor.znlock.library.utils.SoftKeyUtil;
import com.talralor.znlock.library.utils.StateEventListener;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.barrier.widget.ProvincePopup;
import com.zenrilin.barriergate.app.base.util.AmountUtil;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.util.EditInputFilter;
import com.zenrilin.barriergate.app.base.util.IntentUtil;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.base.widget.PhotoAdapter;
import com.zenrilin.barriergate.app.base.widget.WidgetUtil;
import com.zenrilin.barriergate.app.businesscollection.dto.BusinessCollectionDetailDTO;
import com.zenrilin.barriergate.app.businesscollection.dto.CollectionInfoDTO;
import com.zenrilin.barriergate.app.businesscollection.presenter.BusinessCollectionPresenter;
import com.zenrilin.barriergate.app.businesscollection.view.BusinessCollectionView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能描述：业务代收
 */

public class BusinessCollectionActivity extends BaseTakePhotoActivity<BusinessCollectionPresenter> implements BusinessCollectionView, StateEventListener.onStateEventListener, PhotoAdapter.onPhotoListener {
    /**
     * Type keys. The string passed under the "business_collection_dto" extra is compared with
     * these four values to choose the header title, the visible rows, the validation rules and the
     * business code sent on confirm.
     */
    public static final String NEW_CAR_DEPOSIT = "new_car_deposit";//新车定金

    public static final String AFTER_SALES_WORK_ORDER = "after_sales_work_order";//售后工单

    public static final String INSURANCE_PREMIUM = "insurnce_premium";//保险保费

    public static final String BOUTIQUE_SALES = "boutique_sales";//精品销售

    /**
     * Photo grid. refreshView gives it a three-column layout manager and the photo adapter.
     */
    @BindView(R.id.photo_recyclerview)
    RecyclerView recyclerView;

    /**
     * Customer-in-store choice. refreshView and both reset paths call check(0), so no button is
     * checked until the user picks one.
     */
    @BindView(R.id.bc_rg)
    RadioGroup bcRg;

    @BindView(R.id.bc_in)
    RadioButton bcIn;

    @BindView(R.id.bc_not_in)
    RadioButton bcNotIn;

    /**
     * Remark field. initView limits it to 100 characters and filters the characters that can be
     * entered.
     */
    @BindView(R.id.bc_remark_et)
    EditText bcRemarkEt;

    @BindView(R.id.confirm)
    Button confirm;

    @BindView(R.id.order_province)
    TextView orderProvince;

    @BindView(R.id.order_province_divider)
    View orderProvinceDivider;

    /**
     * Row with the province label, the plate/VIN code field, the mode toggle and the scan icon. It
     * is shown for every type except new car deposit.
     */
    @BindView(R.id.layout_plate)
    RelativeLayout layoutPlate;

    /**
     * Second code row. It is shown only for insurance premium, where it always holds a VIN.
     */
    @BindView(R.id.layout_vin)
    RelativeLayout layoutVin;

    @BindView(R.id.order_left_layout)
    LinearLayout orderLeftLayout;

    @BindView(R.id.order_vin_left_layout)
    LinearLayout orderVinLeftLayout;

    @BindView(R.id.order_vin_code)
    EditText orderVinCode;

    @BindView(R.id.order_vin_province)
    TextView orderVinProvince;

    @BindView(R.id.order_vin_province_divider)
    View orderVinProvinceDivider;

    @BindView(R.id.order_vin_change)
    ImageView orderVinChange;

    @BindView(R.id.order_change)
    ImageView orderChange;

    @BindView(R.id.order_vin_scan)
    ImageView orderVinScan;

    @BindView(R.id.order_vin_vin_scan)
    ImageView orderVinVinScan;

    /**
     * Main code field. When typeValue is 0 it holds the plate number without its province prefix,
     * and when typeValue is 1 it holds a full VIN.
     */
    @BindView(R.id.order_code)
    EditText orderCode;

    @BindView(R.id.detail_layout)
    LinearLayout detailLayout;

    /**
     * These fields are found by refreshView through getItemTV. They stay null until refreshView
     * runs, which in edit mode happens only after the order has loaded.
     */
    private EditText costomNameTV;
    private EditText phoneNumberTV;
    private EditText orderNumberTV;
    private EditText orderPriceTV;
    private EditText brandTV;
    private EditText outTV;
    private EditText innerTV;

    private HeaderView headerView;
    private PhotoAdapter photoAdapter;
    /**
     * Holds the uploaded photo URLs in display order. It is created the first time an upload
     * succeeds or an edited order brings photos, so it can be null before that.
     */
    private ArrayList<String> photoList;
    /**
     * Slot that the next uploaded photo goes into. beginPhoto sets it and takeSuccess reads it.
     */
    private int currentPhotoIndex;

    /**
     * Set to true once any photo upload succeeds.
     */
    private boolean isUpdate = false;//图片有改变
    private String type;//业务类型
    /**
     * Sent as the in-store flag. It is "2" when bc_in is chosen, "1" when bc_not_in is chosen, and
     * "0" before any choice.
     */
    private String onlineChannel = "0";//客户是否在店
    /**
     * Read from the intent extra. It also decides what happens after a successful confirm and on
     * the back key.
     */
    private int addModif = 0;//0添加订单 1修改订单
    /**
     * Filled by getProvinceList. It is null until the presenter delivers it, and initData never
     * requests it for new car deposit.
     */
    private ArrayList<String> provinceList;
    private ProvincePopup provincePopup;
    /**
     * Mode of the main code row: 0 for plate, 1 for VIN. orderChange flips it, and refreshView
     * sets it when an order is loaded. isCheck and onViewClicked read it to decide which value to
     * validate and send.
     */
    private int typeValue = 0;
    /**
     * Text last typed in plate mode. It is kept so that toggling back to plate mode restores it.
     */
    private String noteCodeP = "";
    /**
     * Text last typed in VIN mode. It is kept so that toggling back to VIN mode restores it.
     */
    private String noteCodeJ = "";
    /**
     * Last province picked in the popup. refreh and refrehVin use it in preference to the first
     * list entry.
     */
    private String selectProvince = null;
    /**
     * This field is only ever null. initData passes it to refreshView in add mode, where the DTO
     * is not read.
     */
    private BusinessCollectionDetailDTO dto = null;
    /**
     * Empty for a new order. In edit mode it comes from the intent and then from the loaded DTO,
     * and it is sent as the last argument of every confirm request.
     */
    private String orderId = "";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected BusinessCollectionPresenter createPresenter() {
        return new BusinessCollectionPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_business_collection;
    }

    @Override
    protected void initListener() {
        // Registers this activity with the shared StateEventListener; onLogout is the callback it
        // implements.
        StateEventListener.getInstance().addListener(this);
    }

    @Override
    protected void initData() {
        setExitApp(false);
        // All three extras are cast without null checks. Callers must always supply the type, the
        // add/edit flag and the order id, using an empty string for a new order.
        type = (String) getIntent().getSerializableExtra("business_collection_dto");
        addModif = (Integer) getIntent().getSerializableExtra("business_collection_dto_add_modif");
        orderId = (String) getIntent().getSerializableExtra("business_collection_dto_modif_dto");
        // A non-empty id means edit mode: the form is built only when onGetOrderSuccess returns
        // the order. An empty id builds an empty form immediately.
        if (!orderId.equals("")) {
            mPresenter.getBusinessCollectionOrder(orderId); //修改订单
        } else {
            //添加订单
            refreshView(dto);
        }
        // New car deposit has no plate row, so no province list is fetched for it.
        if (!type.equals(NEW_CAR_DEPOSIT))
            mPresenter.getProvinceList();
    }

    /**
     * 重置 车牌号和vin码
     */
    private void refreh(int typeValue) {
        // The parameter hides the typeValue field, so this method and its watcher use the mode
        // passed in. Callers that change modes set the field themselves.
        orderCode.setText("");
        // A transformation method changes only how the text is displayed. The stored text can
        // still be lower case, which is why onViewClicked upper-cases it before sending.
        orderCode.setTransformationMethod(new AllCapTransformationMethod(true));
        // The province label shows the popup choice if there is one, otherwise the first list
        // entry. With no list yet, the label keeps its current text.
        if (provinceList != null && provinceList.size() > 0) {
            if (selectProvince == null) {
                orderProvince.setText(provinceList.get(0));
            } else {
                orderProvince.setText(selectProvince);
            }
        }
        //0是车牌号,1是车架号
        if (typeValue == 0) {
            orderProvince.setVisibility(View.VISIBLE);
            // setFilters replaces the whole filter array. Switching modes therefore swaps the
            // 8-character plate limit for the 17-character VIN limit rather than stacking them.
            orderCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            // A draft saved from an earlier visit to this mode is restored with the cursor at its
            // end; otherwise only the hint shows. Example: noteCodeP "A12345" puts the cursor at
            // position 6.
            if (noteCodeP.equals("")) {
                orderCode.setHint("请输入客户车牌号");
            } else {
                orderCode.setText(noteCodeP);
                orderCode.setSelection(noteCodeP.length());
            }
            // The scan icon on this row appears only in VIN mode, because the scanner returns a
            // VIN.
            orderVinScan.setVisibility(View.GONE);
        } else {
            orderProvince.setVisibility(View.GONE);
            orderCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(17)});
            if (noteCodeJ.equals("")) {
                orderCode.setHint("请输入客户车架号");
            } else {
                orderCode.setText(noteCodeJ);
                orderCode.setSelection(noteCodeJ.length());
            }
            orderVinScan.setVisibility(View.VISIBLE);
        }
        orderCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Once the field is empty again, the hint matching the mode this watcher was
                // created with is shown again.
                if (editable.toString().length() == 0) {
                    if (typeValue == 0) {
                        orderCode.setHint("请输入客户车牌号");
                    } else {
                        orderCode.setHint("请输入客户车架号");
                    }
                }
            }
        });
    }

    /**
     * 车牌号-省份
     */
    @OnClick(R.id.order_province)
    public void orderProvince() {
        // The popup exists only after the first province list arrives, so a tap before that does
        // nothing.
        if (provincePopup != null)
            provincePopup.showAtBottomPopup(mRootView);
    }

    /**
     * 车牌号切换 -是否输入车架号
     */
    @OnClick(R.id.order_change)
    public void orderChange() {
        // The current text is saved under the mode being left before the mode flips, so each mode
        // keeps its own draft. Example: in plate mode with "A12345", the text goes to noteCodeP,
        // typeValue becomes 1, and refreh shows noteCodeJ or the VIN hint.
        if (typeValue == 0) {
            noteCodeP = orderCode.getText().toString();
            typeValue = 1;
        } else if (typeValue == 1) {
            noteCodeJ = orderCode.getText().toString();
            typeValue = 0;
        }
        refreh(typeValue);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Prepares the VIN recognition engine. Each license or model file name is passed to
     * StreamUtil.initLicenseFile, and then the kernel is initialised. This runs on every scan tap,
     * before the permission check.
     */
    public void initVinApi() {
        //车架号识别授权文件
        StreamUtil.initLicenseFile(this, "51111C1F1835F461E3D5.lic");
        //算法文件
        StreamUtil.initLicenseFile(this, "nc_vin.bin");
        StreamUtil.initLicenseFile(this, "nc_vin.dic");
        StreamUtil.initLicenseFile(this, "nc_vin.param");
        StreamUtil.initLicenseFile(this, "nc_vin_detect.bin");
        StreamUtil.initLicenseFile(this, "nc_vin_detect.param");

        // The instance is kept in a field so onDestroy can release its kernel.
        vinApi = VINAPI.getVinInstance();
        int initKernalCode = vinApi.initVinKernal(this);
        Log.e("initKernalCode", initKernalCode + "");
        // Zero is treated as success, and only then is recognition parameter 1 set. Any other code
        // is logged with VinConfig's text for it, and startVideoCheck still continues.
        if (initKernalCode == 0)
            vinApi.VinSetRecogParam(1);
        else{
            Log.d("OCR", "初始化核心失败,错误码:" + initKernalCode + VinConfig.getErrorInfo(initKernalCode));
        }
    }

    /**
     * Null until the first scan tap. onDestroy checks it before releasing the kernel.
     */
    private VINAPI vinApi;

    /**
     * 车牌号-车架号识别
     */
    @OnClick(R.id.order_vin_scan)
    public void orderVinScan() {
        startVideoCheck();
    }

    /**
     * Opens the VIN scanner. On API 23 and above it needs both storage and camera permission; if
     * either is missing, both are requested under SCAN_PERMISSION_CODE and the scanner is not
     * opened on this tap. Below API 23 these permissions are granted at install time, so the
     * scanner opens directly.
     */
    public void startVideoCheck(){
        initVinApi();
        if (Build.VERSION.SDK_INT >= 23) {
            //动态申请权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                //拍照动态权限申请
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    //开启识别界面
                    startActivityForResult(new Intent(this, VinScanActivity.class), VIN_RECOG_CODE);
                } else {
                    //申请相机和存储权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, SCAN_PERMISSION_CODE);
                }
            } else {
                //申请相机和存储权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, SCAN_PERMISSION_CODE);
            }
        } else {
            //开启识别界面
            startActivityForResult(new Intent(this, VinScanActivity.class), VIN_RECOG_CODE);
        }
    }

    private static final int SCAN_PERMISSION_CODE = 102;

    private static final int IMPORT_PERMISSION_CODE = 103;

    /**
     * Tags the scanner launch so onActivityResult can recognise the result it returns.
     */
    private static final int VIN_RECOG_CODE = 101;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no data are ignored, as are results from any request other than the
        // scanner.
        if (data != null) {
            if (requestCode == VIN_RECOG_CODE) {
                //识别结果
                String vinRecogResult = data.getStringExtra("vinResult");
                //识别状态
                int recogCode = data.getIntExtra("recogCode", -1);
                //识别缩略图
                String vinThumbPath = data.getStringExtra("vinThumbPath");
                //车架区大图
                String vinAreaPath = data.getStringExtra("vinAreaPath");
                if (recogCode == 0) {
                    // Insurance premium has a separate VIN row, so the result goes there. For
                    // other types it goes into the main code field, which is in VIN mode whenever
                    // its scan icon is visible.
                    if(type.equals(INSURANCE_PREMIUM)){
                        orderVinCode.setText(vinRecogResult);
                    }else{
                        orderCode.setText(vinRecogResult);
                    }
                }

            }

        }
    }

    /**
     * 重置 车架号输入框
     */
    private void refrehVin(int typeValue) {
        // Resets the second row the same way refreh resets the first, but adds no text watcher. In
        // the code shown it is called only for insurance premium, always with mode 1.
        orderVinCode.setText("");
        orderVinCode.setTransformationMethod(new AllCapTransformationMethod(true));
        // The province label on this row is set even in mode 1, where it is hidden.
        if (provinceList != null && provinceList.size() > 0) {
            if (selectProvince == null) {
                orderVinProvince.setText(provinceList.get(0));
            } else {
                orderVinProvince.setText(selectProvince);
            }
        }
        //0是车牌号 1是车架号
        if (typeValue == 0) {
            orderVinProvince.setVisibility(View.VISIBLE);
            orderVinCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            if (noteCodeP.equals("")) {
                orderVinCode.setHint("请输入客户车牌号");
            } else {
                orderVinCode.setText(noteCodeP);
                orderVinCode.setSelection(noteCodeP.length());
            }
            orderVinVinScan.setVisibility(View.GONE);
        } else {
            orderVinProvince.setVisibility(View.GONE);
            orderVinCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(17)});
            if (noteCodeJ.equals("")) {
                orderVinCode.setHint("请输入客户车架号");
            } else {
                orderVinCode.setText(noteCodeJ);
                orderVinCode.setSelection(noteCodeJ.length());
            }
            orderVinVinScan.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 车架号识别
     */
    @OnClick(R.id.order_vin_vin_scan)
    public void orderVinVinScan() {
        startVideoCheck();
    }

    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);
        // Drops any inserted text that contains a character outside the pattern's allowed set,
        // which covers letters, digits, common CJK ideographs and the listed punctuation.
        InputFilter emoji1 = new InputFilter() {
            //限制输入的表情
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;\u2026~_\\-\"\"/@*+'()<>{}/()<>{}\\=%&$|\\/\u2640\u2642#\u00a5\u00a3\u00a2\u20ac\"^` \uff0c\u3002\uff1f\uff01\uff1a\uff1b\u2026\u2026\uff5e\u201c\u201d\u3001\u201c\uff08\uff09\u201d\u3001\uff08\u2014\u2014\uff09\u2018\u2019\uff20\u2018\u00b7\u2019\uff06\uff0a\uff03\u300a\u300b\uffe5\u300a\u3008\u3009\u300b\u3008\uff04\u3009\uff3b\uff3d\uffe1\uff3b\uff3d\uff5b\uff5d\uff5b\uff5d\uffe0\u3010\u3011\u3010\u3011\uff05\u3016\u3017\u3016\u3017\uff0f\u3014\u3015\u3014\u3015\uff3c\u300e\u300f\u300e\u300f\uff3e\u300c\u300d\u300c\u300d\uff5c\ufe41\ufe42\uff40\uff0e]");
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // find() looks for any disallowed character in the inserted chunk. Returning null
                // keeps the input as typed, and returning "" replaces the whole chunk with
                // nothing, so a paste with one disallowed character is dropped entirely.
                Matcher matcher = pattern.matcher(source);
                if (!matcher.find()) {
                    return null;
                } else {
                    Toast.makeText(BusinessCollectionActivity.this,"不支持输入表情！",Toast.LENGTH_SHORT).show();
                    return "";
                }
            }
        };
        // The character filter runs first, then the 100-character length limit.
        bcRemarkEt.setFilters(new InputFilter[]{emoji1, new InputFilter.LengthFilter(100)});
        // BaseActivity.onCreate runs initData after this, once the header and the remark filters are in place.
    }

    public void initHeaderView(View rootView) {
        headerView = rootView.findViewById(R.id.base_fragment_headerview);
        //0增加订单 1 修改订单
        if ((Integer) getIntent().getSerializableExtra("business_collection_dto_add_modif") == 0) {
            String type = (String) getIntent().getSerializableExtra("business_collection_dto");
            switch (type) {
                case NEW_CAR_DEPOSIT:
                    headerView.setText("新车定金");
                    break;
                case AFTER_SALES_WORK_ORDER:
                    headerView.setText("售后工单");
                    break;
                case INSURANCE_PREMIUM:
                    headerView.setText("保险保费");
                    break;
                case BOUTIQUE_SALES:
                    headerView.setText("精品销售");
                    break;
            }
            confirm.setText("确认");
        } else {
            headerView.setText("修改订单");
            confirm.setText("提交修改");
        }
        // The header back button mirrors the back key. In add mode it simply closes; in edit mode
        // it opens the receipt list for this type first.
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View view, int whitchOne) {
                if (whitchOne == HeaderView.CODE_BACK) {
                    if ((Integer) getIntent().getSerializableExtra("business_collection_dto_add_modif") == 0) {//0增加订单 1 修改订单
                        finish();
                    } else {
                        IntentUtil.gotoListMyReceipt(BusinessCollectionActivity.this, type);
                        finish();
                    }
                }
            }
        });
        // Only add mode gets the list icon; edit mode clears it with 0.
        if ((Integer) getIntent().getSerializableExtra("business_collection_dto_add_modif") == 0) {
            headerView.setRightImg(R.mipmap.list);
            headerView.setRightImgClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the receipt list and clears this form, so returning here shows a blank
                    // new order. This reset matches the one in onConfirmSuccess.
                    IntentUtil.gotoListMyReceipt(BusinessCollectionActivity.this, type);
                    //重置数值
                    costomNameTV.setText("");
                    phoneNumberTV.setText("");
                    orderNumberTV.setText("");
                    orderPriceTV.setText("");
                    if (photoList != null) {
                        photoList.clear();
                        photoAdapter.notifyDataSetChanged();
                    }
                    bcRemarkEt.setText("");
                    // check(0) matches no button, so none is shown as checked and
                    // getCheckedRadioButtonId reports 0, which isCheck rejects until the user
                    // chooses. Both labels go back to the neutral colour.
                    bcRg.check(0);
                    bcIn.setTextColor(getResources().getColor(R.color.color_666666));
                    bcNotIn.setTextColor(getResources().getColor(R.color.color_666666));

                    switch (type) {
                        case NEW_CAR_DEPOSIT:
                            brandTV.setText("");
                            outTV.setText("");
                            innerTV.setText("");
                            break;
                        case AFTER_SALES_WORK_ORDER:
                            // The province label is reset to the literal "京", and both saved
                            // drafts are cleared so a later toggle restores nothing.
                            orderProvince.setText("京");
                            orderCode.setText("");
                            noteCodeP = "";
                            noteCodeJ = "";
                            break;
                        case INSURANCE_PREMIUM:
                            orderProvince.setText("京");
                            orderCode.setText("");
                            orderVinCode.setText("");
                            break;
                        case BOUTIQUE_SALES:
                            orderProvince.setText("京");
                            orderCode.setText("");
                            noteCodeP = "";
                            noteCodeJ = "";
                            break;
                    }
                    // The next confirm then sends an empty id, as a new order does.
                    orderId = "";
                }
            });
        } else {
            headerView.setRightImg(0);
        }
    }
    /**
     * 刷新页面的显示
     * @param dto
     */
    private void refreshView(BusinessCollectionDetailDTO dto) {
        // Builds the form fields and then, in edit mode, fills them from dto. The only null caller
        // is the add-mode path in initData, where dto is not read.
        costomNameTV = getItemTV(R.id.custom_name, "请输入客户名称", null);//客户名称
        phoneNumberTV = getItemTV(R.id.phone_number, "请输入客户手机号", null);//客户手机号
        orderNumberTV = getItemTV(R.id.order_number, "请输入业务对应单号", null);//业务对应单号
        // The price field shows a "元" unit. Its key listener accepts digits and a dot, and
        // EditInputFilter then limits the format.
        orderPriceTV = getItemTV(R.id.order_price, "请输入付款金额", "元");//付款金额
        orderPriceTV.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        orderPriceTV.setFilters(new InputFilter[]{new EditInputFilter()});
        // The phone field accepts digits only and at most 11 of them, the same length isCheck's
        // pattern requires.
        phoneNumberTV.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        phoneNumberTV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        orderNumberTV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        costomNameTV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});

        // The adapter is created with photoList, which may still be null at this point.
        photoAdapter = new PhotoAdapter(photoList);
        photoAdapter.addListener(this);
        // A three-column grid with vertical scrolling turned off.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(photoAdapter);

        photoAdapter.setSelectImageListener(new PhotoAdapter.SelectImageListener() {
            @Override
            public void add() {
                // Asks for the slot after the last photo, or slot 0 when there are none, so
                // uploadSuccess appends the new photo.
                beginPhoto(photoList == null ? 0 : photoList.size());
            }
        });

        bcRg.check(0);
        // The listener highlights the chosen label and sets onlineChannel. When the reset paths
        // call check(0), the listener runs with id 0, which matches neither branch.
        bcRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.bc_in) {
                    bcIn.setTextColor(getResources().getColor(R.color.color_fe691f));
                    bcNotIn.setTextColor(getResources().getColor(R.color.color_666666));
                    onlineChannel = "2";

                } else if (i == R.id.bc_not_in) {
                    bcIn.setTextColor(getResources().getColor(R.color.color_666666));
                    bcNotIn.setTextColor(getResources().getColor(R.color.color_fe691f));
                    onlineChannel = "1";
                }
            }
        });

        //新车定金信息
        brandTV = getItemTV(R.id.order_brand, "请输入预定车型", null);
        outTV = getItemTV(R.id.order_outcolor, "外观颜色", null);
        innerTV = getItemTV(R.id.order_innercolor, "内饰颜色", null);
        brandTV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        outTV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        innerTV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        // Edit mode: dto must be non-null here, because it is dereferenced without checks.
        if(addModif == 1){
            orderId = dto.getId();
            costomNameTV.setText(dto.getCustomerName());
            costomNameTV.setSelection(costomNameTV.getText().length());
            phoneNumberTV.setText(dto.getCustomerTel());
            orderNumberTV.setText(dto.getBusinessOrderNo());
            // The stored pay fee goes through AmountUtil.changeF2Y for display; onViewClicked
            // converts the entered text back with changeY2F.
            orderPriceTV.setText(AmountUtil.changeF2Y(this,dto.getPayFee()));
            if(dto.getServiceOrderPhoto() != null && dto.getServiceOrderPhoto().length() > 0){
                if (photoList == null)
                    photoList = new ArrayList<>();

               // Stored photos are one comma-separated string, and each piece becomes a list
               // entry. Example: "u1,u2" gives two photos, and a later upload at index 2 appends a
               // third.
               String[] strings = dto.getServiceOrderPhoto().split(",");
               for(String url: strings){
                   photoList.add(url);
               }

                photoAdapter.updatePhotoList(photoList);
                photoAdapter.updateData(photoList);
            }
            // Only "2" selects in store. Any other value selects not in store and sets
            // onlineChannel to "1".
            if(dto.getOnlineChannel().equals("2")){
                bcRg.check(R.id.bc_in);
                bcIn.setTextColor(getResources().getColor(R.color.color_fe691f));
                bcNotIn.setTextColor(getResources().getColor(R.color.color_666666));
                onlineChannel = "2";
            }else{
                bcRg.check(R.id.bc_not_in);
                bcIn.setTextColor(getResources().getColor(R.color.color_666666));
                bcNotIn.setTextColor(getResources().getColor(R.color.color_fe691f));
                onlineChannel = "1";
            }
            // The remark is filled only when the order has one.
            if(dto.getDescribe() != null && dto.getDescribe() != ""){
                bcRemarkEt.setText(dto.getDescribe());
            }
        }

        switch (type) {
            case NEW_CAR_DEPOSIT:
                findViewById(R.id.order_brand).setVisibility(View.VISIBLE);
                findViewById(R.id.order_outcolor).setVisibility(View.VISIBLE);
                findViewById(R.id.order_innercolor).setVisibility(View.VISIBLE);
                layoutPlate.setVisibility(View.GONE);
                layoutVin.setVisibility(View.GONE);
                if(addModif == 1) {
                    brandTV.setText(dto.getAutoInfo());
                    outTV.setText(dto.getOutsideColor());
                    innerTV.setText(dto.getInsideColor());
                }
                break;
            case AFTER_SALES_WORK_ORDER://售后工单
                orderNumberTV.setHint("请输入工单号");
                findViewById(R.id.order_brand).setVisibility(View.GONE);
                findViewById(R.id.order_outcolor).setVisibility(View.GONE);
                findViewById(R.id.order_innercolor).setVisibility(View.GONE);
                layoutPlate.setVisibility(View.VISIBLE);
                layoutVin.setVisibility(View.GONE);

                // The row starts in plate mode. In edit mode, an order with no plate number
                // switches to VIN mode and shows its VIN. Otherwise the plate's first character
                // goes to the province label and the rest to the code field. Example: "京A12345"
                // gives province "京" and code "A12345".
                refreh(0);
                if(addModif == 1 ){
                    if (TextUtils.isEmpty(dto.getPlateNumber())) {
                        refreh(1);
                        orderCode.setText(dto.getVin());
                        // The field is set after refreh, which reads only its parameter, so that
                        // orderChange, isCheck and onViewClicked see the loaded mode.
                        typeValue = 1;
                    }else{
                        refreh(0);
                        orderProvince.setText(dto.getPlateNumber().substring(0,1));
                        orderCode.setText(dto.getPlateNumber().substring(1,dto.getPlateNumber().length()));
                        typeValue = 0;
                    }

                }

                break;
            case INSURANCE_PREMIUM://保险保费
                findViewById(R.id.order_brand).setVisibility(View.GONE);
                findViewById(R.id.order_outcolor).setVisibility(View.GONE);
                findViewById(R.id.order_innercolor).setVisibility(View.GONE);
                layoutPlate.setVisibility(View.VISIBLE);
                layoutVin.setVisibility(View.VISIBLE);

                // Insurance shows both rows in fixed modes, plate on the first and VIN on the
                // second. Both toggle icons are hidden, so the modes cannot change.
                refreh(0);
                refrehVin(1);
                orderChange.setVisibility(View.GONE);
                orderVinChange.setVisibility(View.GONE);
                if(addModif == 1) {
                    // Edit mode assumes a non-empty plate number here; its first character goes to
                    // the province label.
                    orderProvince.setText(dto.getPlateNumber().substring(0, 1));
                    orderCode.setText(dto.getPlateNumber().substring(1, dto.getPlateNumber().length()));
                    orderVinCode.setText(dto.getVin());
                }
                break;
            case BOUTIQUE_SALES://精品销售
                findViewById(R.id.order_brand).setVisibility(View.GONE);
                findViewById(R.id.order_outcolor).setVisibility(View.GONE);
                findViewById(R.id.order_innercolor).setVisibility(View.GONE);
                layoutPlate.setVisibility(View.VISIBLE);
                layoutVin.setVisibility(View.GONE);

                // Same mode choice and plate split as after-sales work orders.
                refreh(0);
                if(addModif == 1) {
                    if (TextUtils.isEmpty(dto.getPlateNumber())) {
                        refreh(1);
                        orderCode.setText(dto.getVin());
                        typeValue = 1;
                    } else {
                        refreh(0);
                        orderProvince.setText(dto.getPlateNumber().substring(0, 1));
                        orderCode.setText(dto.getPlateNumber().substring(1, dto.getPlateNumber().length()));
                        typeValue = 0;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each id names an item layout with children star, unit and content. This method shows the
     * star, sets and shows the unit only when one is given, sets the hint and returns the content
     * EditText. A null or empty unit leaves the unit view as laid out.
     */
    private EditText getItemTV(int id, String hintEditText, String unitTV) {
        TextView textView = findViewById(id).findViewById(R.id.star);
        if (!TextUtils.isEmpty(unitTV)) {
            TextView unit = findViewById(id).findViewById(R.id.unit);
            unit.setText(unitTV);
            unit.setVisibility(View.VISIBLE);
        }
        textView.setVisibility(View.VISIBLE);
        EditText textTV = findViewById(id).findViewById(R.id.content);
        textTV.setHint(hintEditText);
        return textTV;

    }

    /**
     * 开始添加照片或者拍照
     *
     * @param index 位置
     */
    private void beginPhoto(int index) {
        // The index is remembered because the picked photo arrives later in takeSuccess, which
        // passes it on to the upload.
        currentPhotoIndex = index;
        AppUtil.getInstance().beginALLPhoto(this, getTakePhoto());
    }

    @Override
    public void onLogout(String msg) {
        AppUtil.logout(this);
    }

    @Override
    public void takePhoto(int position) {
        // Adapter callback for an existing photo. The upload then overwrites that slot instead of
        // appending.
        beginPhoto(position);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Uploads the compressed image for the remembered slot. The presenter answers through
        // uploadSuccess or uploadFailure with the same index.
        mPresenter.uploadPhoto(result.getImage().getCompressPath(), currentPhotoIndex, true);
    }

    @Override
    public void onConfirmSuccess(CollectionInfoDTO dto) {
        // In add mode, success opens the collection detail for the returned DTO; in edit mode it
        // returns to the receipt list and closes. The form is cleared in both cases.
        if (addModif == 0) {//0增加订单 1 修改订单
            //跳到业务代收详情
            IntentUtil.gotoCollectionInfo(type, 1, dto, this);
        } else {
            //修改订单后返回列表
            IntentUtil.gotoListMyReceipt(this, type);
            finish();
        }

        // Same field reset as the header list icon.
        costomNameTV.setText("");
        phoneNumberTV.setText("");
        orderNumberTV.setText("");
        orderPriceTV.setText("");
        if (photoList != null) {
            photoList.clear();
            photoAdapter.notifyDataSetChanged();
        }
        bcRemarkEt.setText("");
        bcRg.check(0);
        bcIn.setTextColor(getResources().getColor(R.color.color_666666));
        bcNotIn.setTextColor(getResources().getColor(R.color.color_666666));

        switch (type) {
            case NEW_CAR_DEPOSIT:
                brandTV.setText("");
                outTV.setText("");
                innerTV.setText("");
                break;
            case AFTER_SALES_WORK_ORDER:
                orderProvince.setText("京");
                orderCode.setText("");
                noteCodeP = "";
                noteCodeJ = "";
                break;
            case INSURANCE_PREMIUM:
                orderProvince.setText("京");
                orderCode.setText("");
                orderVinCode.setText("");
                break;
            case BOUTIQUE_SALES:
                orderProvince.setText("京");
                orderCode.setText("");
                noteCodeP = "";
                noteCodeJ = "";
                break;
        }
        // The next confirm then sends an empty id.
        orderId = "";
    }

    @Override
    public void onConfirmFail() {

    }

    @Override
    public void uploadSuccess(Object resultObj, int index) {
        // A null result leaves the photo list unchanged.
        if (resultObj == null)
            return;

        if (photoList == null)
            photoList = new ArrayList<>();

        // An index inside the list replaces that photo; any other index appends. With two photos,
        // index 1 replaces the second and index 5 adds a third. add() asks for the slot after the
        // last photo, so a new photo is appended.
        if (photoList.size() > index)
            photoList.set(index, (String) resultObj);
        else
            photoList.add((String) resultObj);

        // Both adapter update calls receive the same list.
        photoAdapter.updatePhotoList(photoList);
        photoAdapter.updateData(photoList);
        isUpdate = true;
    }

    @Override
    public void uploadFailure(String msg, int index) {
        // The photo list is left unchanged, so the user has to pick the photo again.
        WidgetUtil.getInstance().showWarnToast("图片上传失败，请重试");
    }

    @Override
    public void getProvinceList(ArrayList<String> provinces) {
        // Stored for refreh and refrehVin, which use the first entry when no province has been
        // chosen.
        provinceList = provinces;
        // The first delivery creates the popup and, in add mode, shows the first province; later
        // deliveries only replace its list. provinces must hold at least one entry here.
        if (provincePopup == null) {
            // In edit mode the province from the loaded plate is kept instead.
            if (addModif == 0)
                orderProvince.setText(provinces.get(0));
            provincePopup = new ProvincePopup(this, new ProvincePopup.SelectProvinceListener() {
                @Override
                public void selectProvince(String provinceName) {
                    // The choice is remembered so that later refreh calls keep showing it.
                    orderProvince.setText(provinceName);
                    selectProvince = provinceName;
                    provincePopup.dismiss();
                }
            });
        }
        provincePopup.setProvinceList(provinces);
    }

    @Override
    public void onGetOrderSuccess(BusinessCollectionDetailDTO dto) {
        // Presenter callback in edit mode: builds the form and fills it from the loaded order.
        refreshView(dto);

    }

    @OnClick(R.id.confirm)
    public void onViewClicked() {
        // Rapid repeated taps are ignored so the same order is not submitted twice.
        if (AppUtil.isFastClick())
            return;
        // Validation failures show their own toast and stop here.
        if (!isCheck())
            return;
        SoftKeyUtil.closeSoftInput(this);
        switch (type){
            case NEW_CAR_DEPOSIT:
                // Arguments, in order: name, phone, order number, amount after changeY2F, photo
                // URLs, remark, in-store flag, business code, plate, VIN, car model, outside
                // colour, inside colour, order id. New car deposit fills the three car fields and
                // leaves plate and VIN empty.
                mPresenter.getCollectionInfo(costomNameTV.getText().toString(),
                        phoneNumberTV.getText().toString(),
                        orderNumberTV.getText().toString(),
                        AmountUtil.changeY2F(orderPriceTV.getText().toString()),
                        photoAdapter.getPhotoUrl(),
                        bcRemarkEt.getText().toString(),
                        onlineChannel,
                        "NEW_CAR_PAY",
                        "",
                        "",
                        brandTV.getText().toString(),
                        outTV.getText().toString(),
                        innerTV.getText().toString(),
                        orderId);
                break;
            case AFTER_SALES_WORK_ORDER:
                // Only the slot for the current mode is filled. Plate mode sends the province plus
                // the upper-cased code; for example "京" and "a12345" give "京A12345". VIN mode
                // sends the upper-cased code in the next slot.
                if (typeValue == 0) {
                    mPresenter.getCollectionInfo(costomNameTV.getText().toString(),
                            phoneNumberTV.getText().toString(),
                            orderNumberTV.getText().toString(),
                            AmountUtil.changeY2F(orderPriceTV.getText().toString()),
                            photoAdapter.getPhotoUrl(),
                            bcRemarkEt.getText().toString(),
                            onlineChannel,
                            "WORK_ORDER_PAY",
                            orderProvince.getText().toString() + orderCode.getText().toString().toUpperCase(),
                            "",
                            "",
                            "",
                            "",
                            orderId);
                }
                if (typeValue == 1) {
                    mPresenter.getCollectionInfo(costomNameTV.getText().toString(),
                            phoneNumberTV.getText().toString(),
                            orderNumberTV.getText().toString(),
                            AmountUtil.changeY2F(orderPriceTV.getText().toString()),
                            photoAdapter.getPhotoUrl(),
                            bcRemarkEt.getText().toString(),
                            onlineChannel,
                            "WORK_ORDER_PAY",
                            "",
                            orderCode.getText().toString().toUpperCase(),
                            "",
                            "",
                            "",
                            orderId);
                }
                break;
            case INSURANCE_PREMIUM:
                // Insurance sends both the plate from the first row and the VIN from the second
                // row.
                mPresenter.getCollectionInfo(costomNameTV.getText().toString(),
                        phoneNumberTV.getText().toString(),
                        orderNumberTV.getText().toString(),
                        AmountUtil.changeY2F(orderPriceTV.getText().toString()),
                        photoAdapter.getPhotoUrl(),
                        bcRemarkEt.getText().toString(),
                        onlineChannel,
                        "INSURANCE_PAY",
                        orderProvince.getText().toString() + orderCode.getText().toString().toUpperCase(),
                        orderVinCode.getText().toString().toUpperCase(),
                        "",
                        "",
                        "",
                        orderId);
                break;
            case BOUTIQUE_SALES:
                // Same mode-based split as after-sales, with the GOODS_PAY code.
                if (typeValue == 0) {
                    mPresenter.getCollectionInfo(costomNameTV.getText().toString(),
                            phoneNumberTV.getText().toString(),
                            orderNumberTV.getText().toString(),
                            AmountUtil.changeY2F(orderPriceTV.getText().toString()),
                            photoAdapter.getPhotoUrl(),
                            bcRemarkEt.getText().toString(),
                            onlineChannel,
                            "GOODS_PAY",
                            orderProvince.getText().toString() + orderCode.getText().toString().toUpperCase(),
                            "",
                            "",
                            "",
                            "",
                            orderId);
                }
                if (typeValue == 1) {
                    mPresenter.getCollectionInfo(costomNameTV.getText().toString(),
                            phoneNumberTV.getText().toString(),
                            orderNumberTV.getText().toString(),
                            AmountUtil.changeY2F(orderPriceTV.getText().toString()),
                            photoAdapter.getPhotoUrl(),
                            bcRemarkEt.getText().toString(),
                            onlineChannel,
                            "GOODS_PAY",
                            "",
                            orderCode.getText().toString().toUpperCase(),
                            "",
                            "",
                            "",
                            orderId);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Checks run top to bottom and stop at the first problem, showing a toast and, for most
     * fields, moving focus there. Name and phone are checked first, then the type-specific fields,
     * then the in-store choice.
     */
    private boolean isCheck() {
        if (TextUtils.isEmpty(costomNameTV.getText())) {
            requestFocus(costomNameTV);
            WidgetUtil.getInstance().showToast("请输入客户名称!");
            return false;
        }
        if (TextUtils.isEmpty(phoneNumberTV.getText())) {
            requestFocus(phoneNumberTV);
            WidgetUtil.getInstance().showToast("请输入客户手机号!");
            return false;
        }
        // A leading 1, one character from the bracketed class, then nine digits: 11 characters in
        // all.
        String regexMobile = "^1[3|4|5|6|7|8|9][0-9]{9}$";
        if (!phoneNumberTV.getText().toString().matches(regexMobile)) {
            requestFocus(phoneNumberTV);
            WidgetUtil.getInstance().showWarnToast("请输入正确的手机号");
            return false;
        }

        switch (type){
            case NEW_CAR_DEPOSIT:
                if (TextUtils.isEmpty(orderNumberTV.getText())) {
                    requestFocus(orderNumberTV);
                    WidgetUtil.getInstance().showToast("请输入业务对应单号!");
                    return false;
                }
                if (TextUtils.isEmpty(orderPriceTV.getText())) {
                    requestFocus(orderPriceTV);
                    WidgetUtil.getInstance().showToast("请输入付款金额!");
                    return false;
                }
                // Rejects zero-like amounts: "0", "0.", "0.0", "0.00", and any text of two or more
                // characters that starts with 0 not followed by a dot, such as "05" or "00". "0.5"
                // passes because its second character is a dot.
                if(orderPriceTV.getText().toString().equals("0") || orderPriceTV.getText().toString().equals("0.0") || orderPriceTV.getText().toString().equals("0.") || orderPriceTV.getText().toString().equals("0.00") ||(orderPriceTV.getText().toString().length() >= 2 && orderPriceTV.getText().toString().substring(0,1).equals("0") && !orderPriceTV.getText().toString().substring(1,2).equals("."))){
                    requestFocus(orderPriceTV);
                    WidgetUtil.getInstance().showToast("付款金额不能为零!");
                    return false;
                }
                // The car model and colour checks show a toast without moving focus.
                if (TextUtils.isEmpty(brandTV.getText())) {
                    WidgetUtil.getInstance().showToast("请输入预定车型!");
                    return false;
                }
                if (TextUtils.isEmpty(outTV.getText())) {
                    WidgetUtil.getInstance().showToast("请输入外观颜色!");
                    return false;
                }
                if (TextUtils.isEmpty(innerTV.getText())) {
                    WidgetUtil.getInstance().showToast("请输入内饰颜色!");
                    return false;
                }
                break;
            case AFTER_SALES_WORK_ORDER:
                // Plate mode needs 6 to 8 characters after the province. For example, "A1234" (5
                // characters) is rejected and "A12345" (6) passes.
                if (typeValue == 0) {
                    if (TextUtils.isEmpty(orderCode.getText())) {
                        WidgetUtil.getInstance().showWarnToast("请输入客户车牌号！");
                        return false;
                    } else {
                        int codeLength = orderCode.getText().toString().length();
                        if (codeLength < 6 || codeLength > 8) {
                            WidgetUtil.getInstance().showWarnToast("请输入正确的车牌号！");
                            return false;
                        }
                    }

                }
                // VIN mode needs exactly 17 characters, the same as the field's length limit.
                if (typeValue == 1) {
                    if (TextUtils.isEmpty(orderCode.getText()) || TextUtils.isEmpty(orderCode.getText().toString())) {
                        WidgetUtil.getInstance().showWarnToast("请输入客户车架号！");
                        return false;
                    } else {
                        if (orderCode.getText().toString().length() != 17) {
                            WidgetUtil.getInstance().showWarnToast("请输入正确的车架号！");
                            return false;
                        }
                    }
                }
                if (TextUtils.isEmpty(orderNumberTV.getText())) {
                    requestFocus(orderNumberTV);
                    WidgetUtil.getInstance().showToast("请输入工单号!");
                    return false;
                }
                if (TextUtils.isEmpty(orderPriceTV.getText())) {
                    requestFocus(orderPriceTV);
                    WidgetUtil.getInstance().showToast("请输入付款金额!");
                    return false;
                }
                if(orderPriceTV.getText().toString().equals("0") || orderPriceTV.getText().toString().equals("0.0") || orderPriceTV.getText().toString().equals("0.") || orderPriceTV.getText().toString().equals("0.00") ||(orderPriceTV.getText().toString().length() >= 2 && orderPriceTV.getText().toString().substring(0,1).equals("0") && !orderPriceTV.getText().toString().substring(1,2).equals("."))){
                    requestFocus(orderPriceTV);
                    WidgetUtil.getInstance().showToast("付款金额不能为零!");
                    return false;
                }
                break;
            case INSURANCE_PREMIUM:
                // Insurance validates both rows: a plate of 6 to 8 characters on the first and a
                // 17-character VIN on the second.
                if (TextUtils.isEmpty(orderCode.getText())) {
                    WidgetUtil.getInstance().showWarnToast("请输入客户车牌号！");
                    return false;
                } else {
                    int codeLength = orderCode.getText().toString().length();
                    if (codeLength < 6 || codeLength > 8) {
                        WidgetUtil.getInstance().showWarnToast("请输入正确的车牌号！");
                        return false;
                    }
                }
                if (TextUtils.isEmpty(orderVinCode.getText()) || TextUtils.isEmpty(orderVinCode.getText().toString())) {
                    WidgetUtil.getInstance().showWarnToast("请输入客户车架号！");
                    return false;
                } else {
                    if (orderVinCode.getText().toString().length() != 17) {
                        WidgetUtil.getInstance().showWarnToast("请输入正确的车架号！");
                        return false;
                    }
                }
                if (TextUtils.isEmpty(orderNumberTV.getText())) {
                    requestFocus(orderNumberTV);
                    WidgetUtil.getInstance().showToast("请输入业务对应单号!");
                    return false;
                }
                if (TextUtils.isEmpty(orderPriceTV.getText())) {
                    requestFocus(orderPriceTV);
                    WidgetUtil.getInstance().showToast("请输入付款金额!");
                    return false;
                }
                if(orderPriceTV.getText().toString().equals("0") || orderPriceTV.getText().toString().equals("0.0") || orderPriceTV.getText().toString().equals("0.") || orderPriceTV.getText().toString().equals("0.00") ||(orderPriceTV.getText().toString().length() >= 2 && orderPriceTV.getText().toString().substring(0,1).equals("0") && !orderPriceTV.getText().toString().substring(1,2).equals("."))){
                    requestFocus(orderPriceTV);
                    WidgetUtil.getInstance().showToast("付款金额不能为零!");
                    return false;
                }
                break;
            case BOUTIQUE_SALES:
                if (typeValue == 0) {
                    if (TextUtils.isEmpty(orderCode.getText())) {
                        WidgetUtil.getInstance().showWarnToast("请输入客户车牌号！");
                        return false;
                    } else {
                        int codeLength = orderCode.getText().toString().length();
                        if (codeLength < 6 || codeLength > 8) {
                            WidgetUtil.getInstance().showWarnToast("请输入正确的车牌号！");
                            return false;
                        }
                    }
                }
                if (typeValue == 1) {
                    if (TextUtils.isEmpty(orderCode.getText()) || TextUtils.isEmpty(orderCode.getText().toString())) {
                        WidgetUtil.getInstance().showWarnToast("请输入客户车架号！");
                        return false;
                    } else {
                        if (orderCode.getText().toString().length()!=17) {
                            WidgetUtil.getInstance().showWarnToast("请输入正确的车架号！");
                            return false;
                        }
                    }
                }
                if (TextUtils.isEmpty(orderNumberTV.getText())) {
                    requestFocus(orderNumberTV);
                    WidgetUtil.getInstance().showToast("请输入业务对应单号!");
                    return false;
                }
                if (TextUtils.isEmpty(orderPriceTV.getText())) {
                    requestFocus(orderPriceTV);
                    WidgetUtil.getInstance().showToast("请输入付款金额!");
                    return false;
                }
                if(orderPriceTV.getText().toString().equals("0") || orderPriceTV.getText().toString().equals("0.0") || orderPriceTV.getText().toString().equals("0.") || orderPriceTV.getText().toString().equals("0.00") ||(orderPriceTV.getText().toString().length() >= 2 && orderPriceTV.getText().toString().substring(0,1).equals("0") && !orderPriceTV.getText().toString().substring(1,2).equals("."))){
                    requestFocus(orderPriceTV);
                    WidgetUtil.getInstance().showToast("付款金额不能为零!");
                    return false;
                }
                break;
            default:
                break;
        }


        // 0 is the id left by check(0), meaning neither button has been chosen.
        if(bcRg.getCheckedRadioButtonId() == 0){
            WidgetUtil.getInstance().showWarnToast("请选择客户是否在店！");
            return false;
        }

        return true;
    }

    /**
     * The view is made focusable in both touch and non-touch modes first, because requestFocus has
     * no effect on a view that cannot take focus.
     */
    private void requestFocus(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the header's back button: add mode closes, and edit mode opens the
        // receipt list first. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (addModif == 0) {//0增加订单 1 修改订单
                finish();
            } else {
                IntentUtil.gotoListMyReceipt(this, type);
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter listener is removed, and the VIN kernel is released only if a scan tap
        // initialised it.
        if (photoAdapter != null)
            photoAdapter.removeListener();
        if (vinApi != null)
            vinApi.releaseKernal();
    }
}
