/*
 * Builds an exit-note request for a vehicle identified either by plate (province prefix plus typed
 * code) or by a 17-character frame number, plus an exit type from a spinner and optional business
 * text, and sends it through NotePresenter. typeValue selects the mode; change() stashes the
 * current text for that mode and refreh() reconfigures the input, length cap, hints, province
 * label and scan button for the new one. initData asks the presenter for provinces and exit types,
 * which arrive in getProvinceList and getEntrancetype. commit() validates and calls addNote; the
 * presenter answers with checkAddNoteSuccess, whose dialog resubmits the same DTO with ignore set
 * to "1", or with addNoteSuccess, which opens LiftSuccessActivity.
 */
package com.zenrilin.barriergate.app.barrier.act;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baiiu.filter.util.CommonUtil;
import com.talralor.znlock.library.base.ActivityCollector;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.utils.AllCapTransformationMethod;
import com.talralor.znlock.library.utils.StateEventListener;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.barrier.dto.AddNoteDTO;
import com.zenrilin.barriergate.app.barrier.dto.AddNoteResultDTO;
import com.zenrilin.barriergate.app.barrier.dto.EntranceTypeDTO;
import com.zenrilin.barriergate.app.barrier.dto.ServiceDTO;
import com.zenrilin.barriergate.app.barrier.presenter.NotePresenter;
import com.zenrilin.barriergate.app.barrier.view.AddNoteView;
import com.zenrilin.barriergate.app.barrier.widget.ProvincePopup;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.widget.BaseDialog;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.base.widget.WidgetUtil;
import com.zenrilin.barriergate.app.washauth.WAIntentUtil;

import java.util.ArrayList;

public class AddNoteActivity extends BaseActivity<NotePresenter> implements AddNoteView, StateEventListener.onStateEventListener {


    @BindView(R.id.addnote_province)
    TextView addnoteProvince;
    @BindView(R.id.addnote_province_divider)
    View addnoteDivider;
    @BindView(R.id.addnote_code)
    EditText addnoteCode;
    @BindView(R.id.addnote_entrance)
    Spinner addnoteEntrance;
    @BindView(R.id.addnote_other)
    EditText addnoteOther;
    @BindView(R.id.addnote_vin_scan)
    View addVinScan;

    /**
     * Filled by the presenter callbacks; they stay null until the matching response arrives.
     */
    private ArrayList<String> provinceList, entranceList, serviceList;
    private ArrayList<ServiceDTO> serviceInfos;
    /**
     * Index-aligned with the spinner rows, so a selected position reads its id and text straight
     * from this list.
     */
    private ArrayList<EntranceTypeDTO> entranceTypeInfos;
    private ProvincePopup provincePopup;

    private AddNoteDTO addNoteDTO;
    private ArrayAdapter<String> serviceAdapter, entranceAdapter;

    /**
     * 0 means plate mode and 1 means frame-number mode; change() flips it and refreh() applies it.
     */
    private int typeValue = 0;
    /**
     * Text typed in plate mode and frame mode, saved on each switch so returning to a mode
     * restores its input.
     */
    private String noteCodeP = "", noteCodeJ = "";
    /**
     * Stays null until the user picks from the popup; refreh then shows it instead of the list's
     * first entry.
     */
    private String selectProvince = null;

    @Override
    protected int getLayout() {
        return R.layout.act_barrier_addnote_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);
    }

    //初始化头部view
    public void initHeaderView(View view) {
        final HeaderView headerView = (HeaderView) view.findViewById(R.id.base_fragment_headerview);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void OnHeaderClick(View v, int postion) {
                switch (postion) {
                    case HeaderView.CODE_BACK:
                        setResult(RESULT_OK);
                        finish();
                        break;
                    case HeaderView.CODE_HOME:
                        ActivityCollector.finishAll(false);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected NotePresenter createPresenter() {
        return new NotePresenter(this);
    }

    @Override
    protected void initListener() {
        StateEventListener.getInstance().addListener(this);
    }

    @Override
    protected void initData() {
        super.setExitApp(false);

        // Runs before any province list has arrived, so the province label is first filled later
        // by getProvinceList.
        refreh(typeValue);
        mPresenter.getProvinceList();
        mPresenter.getEntranceType();

    }

    private void refreh(int type) {
        addnoteCode.setText("");
        // Shows the code in capitals while typing; the stored text is upper-cased separately in
        // commit.
        addnoteCode.setTransformationMethod(new AllCapTransformationMethod(true));

        // Keeps the province label on the user's pick across mode switches instead of resetting it
        // to the first entry.
        if (provinceList != null && provinceList.size() > 0) {
            if (selectProvince == null) {//首次加载
                addnoteProvince.setText(provinceList.get(0));
            } else {//非首次加载
                addnoteProvince.setText(selectProvince);

            }
        }

        if (type == 0) {//车牌号
            addnoteProvince.setVisibility(View.VISIBLE);
            // Caps input at 8 characters; commit also rejects plates shorter than 6.
            addnoteCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            if (noteCodeP.equals("")) {
                addnoteCode.setHint("请输入车牌号");
            } else {
                addnoteCode.setText(noteCodeP);
                addnoteCode.setSelection(noteCodeP.length());
            }
            addVinScan.setVisibility(View.GONE);
        } else {//车架号
            addnoteProvince.setVisibility(View.GONE);
            // Caps input at 17, the exact length commit requires for a frame number.
            addnoteCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(17)});
            if (noteCodeJ.equals("")) {
                addnoteCode.setHint("请输入车架号");
            } else {
                addnoteCode.setText(noteCodeJ);
                addnoteCode.setSelection(noteCodeJ.length());
            }
            addVinScan.setVisibility(View.VISIBLE);
        }

        // When the field is emptied, the hint switches to the customer-worded text for the mode
        // captured at the time refreh ran.
        addnoteCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    if (type == 0) {
                        addnoteCode.setHint("请输入客户车牌号");
                    } else {
                        addnoteCode.setHint("请输入客户车架号");

                    }
                }
            }
        });
    }

    @OnClick(R.id.addnote_province)
    public void addnoteProvince() {
        // Does nothing until getProvinceList has created the popup.
        if (provincePopup != null) {
            provincePopup.showAtBottomPopup(mRootView);

        }
    }

    /**
     * Saves the current text under the mode being left before flipping, e.g. typing "ab123" in
     * plate mode then switching stores it in noteCodeP and refreh later restores it.
     */
    @OnClick(R.id.addnote_change)
    public void change() {
        if (typeValue == 0) {
            noteCodeP = addnoteCode.getText().toString();
            typeValue = 1;
        } else if (typeValue == 1) {
            noteCodeJ = addnoteCode.getText().toString();
            typeValue = 0;
        }

        refreh(typeValue);
    }

    @OnClick(R.id.addnote_ok)
    public void commit() {
        // Drops a tap that follows another too quickly, so one request is sent per tap.
        if (CommonUtil.isFastDoubleClick()) return;//滤掉快速连续多次点击

        if (typeValue == 0) {
            if (TextUtils.isEmpty(addnoteCode.getText())) {
                WidgetUtil.getInstance().showWarnToast("请输入车牌号！");
                return;
            }

            // Length counts only the typed code, not the province label, so "AB1234" (6) passes
            // and "AB123" (5) fails.
            int length = addnoteCode.getText().toString().length();
            if (length < 6 || length > 8) {
                WidgetUtil.getInstance().showWarnToast("请输入正确的车牌号！");
                return;
            }
        }

        if (typeValue == 1) {
            // Both checks test the same field's text; either being empty stops the commit.
            if (TextUtils.isEmpty(addnoteCode.getText()) || TextUtils.isEmpty(addnoteCode.getText().toString())) {
                WidgetUtil.getInstance().showWarnToast("请输入车架号！");
                return;
            }

            if (addnoteCode.getText().toString().length() != 17) {
                WidgetUtil.getInstance().showWarnToast("请输入正确的车架号！");
                return;
            }
        }

        // A position of -1 means no row is selected; every visible row maps to an entry in
        // entranceTypeInfos.
        if (addnoteEntrance.getSelectedItemPosition() == -1) {
            WidgetUtil.getInstance().showWarnToast("请选择出门条类型！");
            return;
        }

        addNoteDTO = new AddNoteDTO();
        //0-车牌 1-车架
        if (typeValue == 0) {
            // Joins the province label with the upper-cased code, e.g. label "P" and typed
            // "ab1234" give "PAB1234".
            addNoteDTO.numberPlate = addnoteProvince.getText().toString() + addnoteCode.getText().toString().toUpperCase();
        }

        if (typeValue == 1) {
            addNoteDTO.vin = addnoteCode.getText().toString().toUpperCase();
        }


        // Safe to index directly because the prompt row sits after the last real entry and the
        // adapter hides it.
        addNoteDTO.outTypeIds = entranceTypeInfos.get(addnoteEntrance.getSelectedItemPosition()).getId();
        addNoteDTO.outTypeNames = entranceTypeInfos.get(addnoteEntrance.getSelectedItemPosition()).getText();

        if (!TextUtils.isEmpty(addnoteOther.getText())) {
            addNoteDTO.specificBusiness = addnoteOther.getText().toString();
        }
        // Empty on the first submit; the confirm dialog resubmits this same object with "1" to go
        // past the server's check.
        addNoteDTO.ignore = "";
        mPresenter.addNote(addNoteDTO);
    }

    @OnClick(R.id.addnote_vin_scan)
    public void scan() {
        // Request code 1 is the one onActivityResult matches to read the scanned frame number.
        WAIntentUtil.gotoCamera(this, 1);
    }


    @Override
    public void onLogout(String msg) {
        AppUtil.logout(this);
    }

    @Override
    public void getEntrancetype(ArrayList<EntranceTypeDTO> datas) {
        // Null or empty data leaves the spinner as it was.
        if (datas == null || datas.size()==0) return;
        entranceTypeInfos = datas;
        entranceList = new ArrayList<>();

        int size = datas.size();
        for (int i = 0; i < size; i++) {
            entranceList.add(datas.get(i).getText());
        }

        // The prompt row is appended last; SpinnerArrayAdapter.getCount hides it from the list,
        // keeping positions aligned with entranceTypeInfos.
        entranceList.add("选择出门类型");
        // The first response creates and attaches the adapter; later ones refill the same adapter
        // in place.
        if (entranceAdapter == null) {
            entranceAdapter = new SpinnerArrayAdapter<String>(mContext, R.layout.view_spinner_item_select, entranceList);
            entranceAdapter.setDropDownViewResource(R.layout.view_spinner_dropdown);
            addnoteEntrance.setAdapter(entranceAdapter);
        } else {
            entranceAdapter.clear();
            entranceAdapter.addAll(entranceList);
        }
        entranceAdapter.notifyDataSetChanged();

    }


    @Override
    public void addNoteSuccess() {
        startActivity(new Intent(this, LiftSuccessActivity.class));
        finish();
    }

    @Override
    public void openNoteSuccess() {

    }

    @Override
    public void checkAddNoteSuccess(AddNoteResultDTO dto) {
        showNoteDiaglog(dto.message);
    }

    private void showNoteDiaglog(String msg) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // Reuses the DTO from the last commit, changing only ignore so all other fields
                // are resent unchanged.
                addNoteDTO.ignore = "1";
                mPresenter.addNote(addNoteDTO);
                arg0.dismiss();
            }
        };

        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setTitle("提示");
        builder.setHeight(600);
        // The dialog cannot be dismissed by cancel, so the user must tap one of its buttons.
        builder.setCancelEnable(false);
        builder.setMessage(msg);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", listener);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.createDialog().show();
    }

    @Override
    public void getProvinceList(ArrayList<String> data) {
        provinceList = data;
        if (provincePopup == null) {
            addnoteProvince.setText(data.get(0));

            provincePopup = new ProvincePopup(this, new ProvincePopup.SelectProvinceListener() {
                @Override
                public void selectProvince(String text) {
                    addnoteProvince.setText(text);
                    selectProvince = text;
                    provincePopup.dismiss();
                }
            });
        }
        // Runs on every response, so a repeated list refreshes the existing popup instead of
        // creating another.
        provincePopup.setProvinceList(data);
    }


    /**
     * Shows every row except the last: with 3 exit types the list holds 4 strings, getCount
     * returns 3, and positions 0 to 2 match entranceTypeInfos.
     */
    public class SpinnerArrayAdapter<T> extends ArrayAdapter {
        private ArrayList<String> data;

        public SpinnerArrayAdapter(Context context, int resourceId, ArrayList<String> list) {
            super(context, resourceId, list);
            this.data = list;
        }

        @Override
        public int getCount() {
            int count = super.getCount();
            // Subtracts the trailing prompt row; an empty list stays at 0 instead of going
            // negative.
            return count > 0 ? count - 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View rootView = super.getView(position, convertView, parent);
            TextView tv = (TextView) rootView.findViewById(R.id.spinner_select_tv);
            // Fills the item layout's spinner_select_tv with the backing list's text for this
            // position.
            tv.setText(data.get(position));
            return rootView;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers of this activity to views in its
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the request-code-1 camera launch that comes back with result code 2
        // is read; an empty scanned code leaves the field unchanged.
        if (requestCode == 1 && resultCode == 2) {
            String code = data.getStringExtra("intent_camera_code");
            if (!TextUtils.isEmpty(code)) {
                addnoteCode.setText(code);
            }
        }
    }
}
