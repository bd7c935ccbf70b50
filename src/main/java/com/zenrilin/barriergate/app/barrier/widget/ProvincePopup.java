/*
 * Shows a bottom popup holding a six-column grid of province names and reports the tapped name to
 * a callback. initView builds the RecyclerView and an adapter with no data, setProvinceList later
 * swaps in the list, and each item tap reads the string at that position and passes it to the
 * SelectProvinceListener given to the constructor.
 */
package com.zenrilin.barriergate.app.barrier.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.base.BasePopup;
import com.zenrilin.barriergate.app.R;

import java.util.ArrayList;
import java.util.List;

public class ProvincePopup extends BasePopup{
    private Context mContext;
    private RecyclerView provinceList;
    private ProvinceAdapter provinceAdapter;
    private SelectProvinceListener selectProvinceListener;

    public ProvincePopup(Context mContext,SelectProvinceListener selectProvinceListener) {
        super(mContext, R.layout.popup_province);
        setDefaultPopupWindow(R.style.bottom_popup);
        this.selectProvinceListener=selectProvinceListener;
        this.mContext=mContext;

    }
    /**
     * Replaces the whole grid contents. provinceAdapter is created in initView, so this must only
     * be called after initView has run.
     */
    public void setProvinceList(ArrayList<String> list){
        provinceAdapter.setNewData(list);
    }

    @Override
    public void initView() {
        provinceList=(RecyclerView) contentView.findViewById(R.id.province_list);
        // Starts empty, so no cells appear until setProvinceList supplies data.
        provinceAdapter =new ProvinceAdapter(null);
        provinceAdapter.openLoadAnimation();
        provinceList.setLayoutManager(new GridLayoutManager(mContext,6));
        provinceList.setAdapter(provinceAdapter);
        provinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are the plain strings given to setProvinceList, so the cast yields the
                // province name shown in the tapped cell.
                String data=(String)adapter.getItem(position);
                // A null listener makes taps do nothing instead of throwing.
                if (selectProvinceListener!=null){
                    selectProvinceListener.selectProvince(data);
                }
            }
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }



    /**
     * Binds each string to the province_name text of one grid cell, one cell per list entry.
     */
    public class ProvinceAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

        public ProvinceAdapter(@Nullable List<String> data) {
            super(R.layout.item_barrier_provice, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.province_name,item);
        }
    }

    public interface SelectProvinceListener{
        void selectProvince(String province);
    }
}
