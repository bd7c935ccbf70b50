/*
 * Lets the user issue an exit note for the vehicle entry passed in through the intent, picking an
 * exit type from a spinner and optionally typing extra business text. initData reads the entry,
 * and each onResume asks the NotePresenter for exit types; the getEntrancetype callback fills the
 * header labels and the spinner. commit builds an OpenNoteDTO and sends it. If the
 * checkAddNoteSuccess callback fires, a dialog shows its message, and confirming resends the same
 * DTO with ignore set to "1". openNoteSuccess opens LiftSuccessActivity and closes this screen.
 */
package com.zenrilin.barriergate.app.barrier.act;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talralor.znlock.library.base.ActivityCollector;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.utils.DateUtil;
import com.talralor.znlock.library.utils.StateEventListener;
import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.barrier.dto.AddNoteResultDTO;
import com.zenrilin.barriergate.app.barrier.dto.EntranceDTO;
import com.zenrilin.barriergate.app.barrier.dto.EntranceTypeDTO;
import com.zenrilin.barriergate.app.barrier.dto.OpenNoteDTO;
import com.zenrilin.barriergate.app.barrier.dto.ServiceDTO;
import com.zenrilin.barriergate.app.barrier.presenter.NotePresenter;
import com.zenrilin.barriergate.app.barrier.view.AddNoteView;
import com.zenrilin.barriergate.app.base.util.AppUtil;
import com.zenrilin.barriergate.app.base.widget.BaseDialog;
import com.zenrilin.barriergate.app.base.widget.HeaderView;
import com.zenrilin.barriergate.app.base.widget.WidgetUtil;

import java.util.ArrayList;

public class OpenNoteActivity extends BaseActivity<NotePresenter> implements AddNoteView, StateEventListener.onStateEventListener{

    @BindView(R.id.opennote_watchhouse)
    TextView opennoteWatchhouse;
    @BindView(R.id.opennote_plate)
    TextView opennotePlate;
    @BindView(R.id.opennote_plate_title)
    TextView opennotePlateTitle;
    @BindView(R.id.opennote_time)
    TextView opennoteTime;
    @BindView(R.id.opennote_entrance)
    Spinner opennoteEntrance;
    @BindView(R.id.opennote_other)
    EditText opennoteOther;

    /**
     * 出入场条件部分
     */
    private ArrayList<EntranceTypeDTO> entranceTypeInfos;
    /**
     * Display texts of entranceTypeInfos in the same order, plus one hint entry at the end, so
     * index i in both lists names the same type.
     */
    private ArrayList<String> entranceList;

    /**
     * 服务类型(目前无用)
     */
    private ArrayList<ServiceDTO> serviceInfos;
    private ArrayList<String> serviceList;



    private ArrayAdapter<String> serviceAdapter;
    private ArrayAdapter<String> entranceAdapter;
    /**
     * The last DTO sent, kept so the dialog's confirm button can resend it unchanged apart from
     * ignore.
     */
    private OpenNoteDTO info;

    @Override
    protected int getLayout() {
        return R.layout.act_barrier_opennote_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        initHeaderView(mRootView);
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
        // getEntrancetype and commit both dereference this entry directly, so it has to be read
        // here before they run.
        entranceItem = (EntranceDTO.ListBean)getIntent().getSerializableExtra("opennote_dto");
    }

    @Override
    protected void initIntent(Bundle savedInstanceState) {
        super.initIntent(savedInstanceState);
    }
    /**
     * The vehicle entry this note is for, set from the "opennote_dto" extra in initData.
     */
    private EntranceDTO.ListBean entranceItem;

    @OnClick(R.id.opennote_ok)
    public void commit(){

        //验证出门类型是否选择
        if (opennoteEntrance.getSelectedItemPosition() == -1){
            WidgetUtil.getInstance().showWarnToast("请选择出门条类型！");
            return;
        }

        // ignore starts as "" for a normal submission; only the dialog's confirm path sets it to
        // "1".
        info = new OpenNoteDTO();
        // Plate and VIN are sent only when non-empty and in upper case, so a plate "ab123" goes
        // out as "AB123".
        if (!TextUtils.isEmpty(entranceItem.getNumberPlate())){
            //车牌大写
            info.numberPlate = entranceItem.getNumberPlate().toUpperCase();
        }

        if (!TextUtils.isEmpty(entranceItem.getVin())){
            info.vin = entranceItem.getVin().toUpperCase();
        }
        info.carEntranceId = entranceItem.getId();

        info.outTypeIds = entranceTypeInfos.get(opennoteEntrance.getSelectedItemPosition()).getId();
        info.outTypeNames = entranceTypeInfos.get(opennoteEntrance.getSelectedItemPosition()).getText();
        info.ignore = "";

        // specificBusiness is set only when text was typed; otherwise it keeps OpenNoteDTO's
        // default.
        if (!TextUtils.isEmpty(opennoteOther.getText())){
            info.specificBusiness = opennoteOther.getText().toString();
        }
        mPresenter.openNote(info);

    }

    @Override
    public void getProvinceList(ArrayList<String> provinceList){

    }

    @Override
    public void getEntrancetype(ArrayList<EntranceTypeDTO> entranceTypeInfos) {
        //设置车牌/VIN
        if (TextUtils.isEmpty(entranceItem.getNumberPlate())){
            opennotePlateTitle.setText("VIN：");
            opennotePlate.setText(entranceItem.getVin());
        } else {
            opennotePlateTitle.setText("车牌号：");
            opennotePlate.setText(entranceItem.getNumberPlate());
        }
        //设置闸口信息
        if (TextUtils.isEmpty(entranceItem.getEntranceStatus())){
            opennoteWatchhouse.setText("闸     口：未知");
        } else {
            opennoteWatchhouse.setText("闸     口：" + entranceItem.getEntranceStatus());
        }
        // The year is the current system year, not taken from the entry; entranceTime must be a
        // numeric string, or parseLong throws NumberFormatException.
        opennoteTime.setText("进店时间：" + DateUtil.getSysYear() + "-" + DateUtil.formatMDHM(Long.parseLong(entranceItem.getEntranceTime())));
        // With an empty or null list the labels are still filled, but entranceTypeInfos and the
        // spinner keep their previous contents.
        if (entranceTypeInfos == null || entranceTypeInfos.size() == 0){
            return;
        }
        this.entranceTypeInfos = entranceTypeInfos;
        entranceList = new ArrayList<>();
        int len = entranceTypeInfos.size();
        for(int i = 0; i <len; i++){
            entranceList.add(entranceTypeInfos.get(i).getText());
        }
        // The hint goes last: with 3 types the list holds 4 items, the adapter reports 3, and the
        // hint sits at index 3, outside the dropdown.
        entranceList.add("选择出门类型");
        // The first call creates and attaches the adapter; later calls on each resume refill the
        // existing adapter instead of replacing it.
        if (entranceAdapter == null){
            entranceAdapter = new SpinnerArrayAdapter<>(mContext,R.layout.view_spinner_item_select ,entranceList);
            // 设置下拉列表的风格
            entranceAdapter.setDropDownViewResource(R.layout.view_spinner_dropdown);
            opennoteEntrance.setAdapter(entranceAdapter);
        } else {
            entranceAdapter.clear();
            entranceAdapter.addAll(entranceList);
        }
        entranceAdapter.notifyDataSetChanged();
    }

    @Override
    public void checkAddNoteSuccess(AddNoteResultDTO dto) {
        // The message is shown as the server sent it; confirming resubmits the same note and
        // cancelling just closes the dialog.
        showNoteDiaglog(dto.message);
    }

    /**
     * 显示提示框，确认后忽略提示重新提交
     * @param message
     */

    private void showNoteDiaglog(String message) {
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        };

        DialogInterface.OnClickListener commitListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // This changes the shared info in place, so the resent DTO matches the first
                // submission except for ignore.
                info.ignore = "1";
                mPresenter.openNote(info);
                dialog.dismiss();
            }
        };

        BaseDialog.Builder dialogBuilder = new BaseDialog.Builder(this);
        dialogBuilder.setTitle("提示");
        dialogBuilder.setHeight(600);
        dialogBuilder.setCancelEnable(false);
        dialogBuilder.setMessage(message);
        dialogBuilder.setNegativeButton("取消", cancelListener);
        dialogBuilder.setPositiveButton("确定", commitListener);
        dialogBuilder.setNegativeButton("取消", cancelListener);
        dialogBuilder.createDialog().show();

    }

    @Override
    public void openNoteSuccess() {
        startActivity(new Intent(this,LiftSuccessActivity.class));
        finish();
    }

    @Override
    public void addNoteSuccess() {
    }

    private void showSuccess() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Types are fetched on every resume, so coming back to this screen reloads the spinner and
        // header labels.
        mPresenter.getEntranceType();
    }

    @Override
    public void onLogout(String message) {
        // Called through StateEventListener, which this activity registers with in initListener.
        AppUtil.logout(this);
    }

    /**
     * 最后一项作为提示文字，不计入下拉列表的条目数
     */
    public class SpinnerArrayAdapter<T> extends ArrayAdapter {
        private ArrayList<String> data;

        public SpinnerArrayAdapter(Context context, int resource, ArrayList<String> data) {
            super(context, resource,data);
            this.data = data;
        }

        @Override
        public int getCount(){
            // An empty list reports 0 instead of -1; otherwise the count is one less than the list
            // size, which hides the trailing hint.
            int len = super.getCount();
            return len>0 ? (super.getCount()-1) : 0;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The text comes from data by position rather than from the item's toString, and data
            // also holds the hint entry.
            View v = super.getView(position, convertView, parent);
            TextView textView = (TextView)v.findViewById(R.id.spinner_select_tv);
            textView.setText(data.get(position));
            return v;
        }

    }

    /**
     * 初始化标题栏
     */
    public void initHeaderView(View fragmentView) {
        HeaderView headerView = (HeaderView) fragmentView.findViewById(R.id.base_fragment_headerview);
        headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            public void OnHeaderClick(View v, int mIndex) {
                if (mIndex == HeaderView.CODE_BACK){
                    // Back hands result code 2 to the caller before finishing; home closes all
                    // activities through ActivityCollector.
                    setResult(2);
                    finish();
                } else if (mIndex == HeaderView.CODE_HOME){
                    ActivityCollector.finishAll(false);
                }
            }
        });
    }

}
