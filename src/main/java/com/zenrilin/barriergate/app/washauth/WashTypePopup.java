/*
 * Bottom popup that lists wash authorization types and marks one of them. When a row is tapped, it
 * posts the chosen item on RxBus with code 3 and closes itself. refreshList uses the recyclerView
 * that initView looks up, so initView must run first. The first refreshList builds the adapter,
 * and later calls only swap in new data. The inner adapter draws the mark by checking each row
 * against focusId.
 */
package com.zenrilin.barriergate.app.washauth;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.base.BasePopup;
import com.talralor.znlock.library.base.BaseRcAdapter;
import com.talralor.znlock.library.utils.RxBus;
import com.zenrilin.barriergate.app.R;

import java.util.List;

public class WashTypePopup extends BasePopup {

    private Adaper adaper;
    private Context mContext;
    /**
     * 0 means no row is marked, because convert needs a nonzero focusId before it compares ids.
     */
    private long focusId; /**需要选中的id**/
    RecyclerView recyclerView;
    ImageView closeBtn;
    public WashTypePopup(Context context) {
        super(context, R.layout.popup_washauth_type);
        mContext = context;
        setDefaultPopupWindow(R.style.bottom_popup);
    }


    public void refreshList(WashTypeDTO dto){
        // On the first call, this sets up the layout manager, the adapter and the tap handler
        // once. Later calls take the else branch.
        if(adaper == null){
            adaper = new Adaper(dto.getList(),1);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adaper);
            adaper.notifyDataSetChanged();
            adaper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    WashTypeBean washTypeBean = (WashTypeBean) adapter.getData().get(position);
                    // Any subscriber on code 3 receives the tapped WashTypeBean. The popup then
                    // dismisses, so one tap gives one selection.
                    RxBus.getInstance().post(3,washTypeBean);
                    dismiss();
                }
            });

        }
        else {
            // Reuses the existing adapter and its tap listener, and gives it only the new list.
            adaper.setNewData(dto.getList());
        }
    }

    /**
     * Refreshes the list, then sets which id is marked. Rows bound after this compare their ids
     * with the new focusId.
     */
    public void refreshList(WashTypeDTO dto,Long id) {
        refreshList(dto);
        // The Long is unboxed into a long field, so a null id throws NullPointerException.
        focusId = id;
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.area_recycleview);
        closeBtn = (ImageView) findViewById(R.id.close_iv);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * An inner, non-static class, so convert can read the popup's current focusId.
     */
    public class Adaper extends BaseRcAdapter<WashTypeBean,BaseViewHolder>{

        public Adaper(@Nullable List<WashTypeBean> data,int mode) {
            super(R.layout.item_washauth_type,data,mode);
        }

        @Override
        protected void convert(BaseViewHolder helper, WashTypeBean item) {
            helper.setText(R.id.item_wat_title,item.getAuthTypeName());
            ImageView checkBtn = helper.getView(R.id.item_wat_dto);
            // A row is marked only when focusId is nonzero and equals the item's id. For example,
            // focusId 5 marks the row with id 5, and focusId 0 marks none. INVISIBLE keeps the
            // icon's space, so the titles stay aligned whether or not a row is marked.
            if(focusId != 0 && item.getId() == focusId){
                checkBtn.setVisibility(View.VISIBLE);
            }
            else {
                checkBtn.setVisibility(View.INVISIBLE);
            }
        }
    }
}
