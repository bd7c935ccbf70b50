/*
 * Builds and starts the intents that move between the work-order screens. Add and modify both open
 * AddAct and differ by the "add" extra and by whether a DetailDTO is attached. Add, modify and
 * detail start for a result, while search and list use plain startActivity. Each method returns
 * the intent it has already started.
 */
package com.zenrilin.barriergate.app.workorder.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenrilin.barriergate.app.deposit.dto.CustomerDTO;
import com.zenrilin.barriergate.app.workorder.act.AddAct;
import com.zenrilin.barriergate.app.workorder.act.DetailAct;
import com.zenrilin.barriergate.app.workorder.act.ListAct;
import com.zenrilin.barriergate.app.workorder.act.SearchAct;
import com.zenrilin.barriergate.app.workorder.dto.DetailDTO;

public class IntentUtil {
    /**
     * 进入搜索界面
     */
    public static Intent gotoWorkorderSearch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SearchAct.class);
        context.startActivity(intent);
        return intent;
    }

    /**
     * 进入加单界面
     */
    public static Intent gotoWorkorderAdd(Activity context, CustomerDTO dto) {
        Intent intent = new Intent();
        // A value of 0 marks a new order; gotoWorkorderModify puts 1 under the same key.
        intent.putExtra("add", 0);
        intent.putExtra("customer_dto", dto);
        intent.setClass(context, AddAct.class);
        // Request code 1 is shared by add, modify and detail, so the caller's onActivityResult
        // cannot tell them apart by request code alone.
        context.startActivityForResult(intent, 1);
        return intent;
    }

    /**
     * 进入修改界面
     */
    public static Intent gotoWorkorderModify(DetailDTO detailDTO, Activity context) {
        Intent intent = new Intent();
        // Only name, avatar, phone and customer id are copied from the order. Other CustomerDTO fields stay at
        // their defaults.
        CustomerDTO dto = new CustomerDTO();
        dto.setChinaeseName(detailDTO.getCustomerName());
        dto.setHeadImgUrl(detailDTO.getHeadImgUrl());
        dto.setCustomerPhone(detailDTO.getCustomerPhone());
        dto.setId(detailDTO.getCustomerId());
        intent.putExtra("customer_dto", dto);
        intent.putExtra("add", 1);
        // The whole DetailDTO is attached as well, so AddAct can read order fields beyond the four
        // copied into CustomerDTO.
        intent.putExtra(DetailDTO.INTENT_TAG, detailDTO);
        intent.setClass(context, AddAct.class);
        context.startActivityForResult(intent, 1);
        return intent;
    }

    /**
     * 进入列表界面
     */
    public static Intent gotoWorkorderList(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ListAct.class);
        context.startActivity(intent);
        return intent;
    }


    /**
     * 进入详情界面
     */
    public static Intent gotoWorkorderDetail(Activity context, DetailDTO detailDTO) {
        Intent intent = new Intent();
        intent.putExtra(DetailDTO.INTENT_TAG, detailDTO);
        intent.setClass(context, DetailAct.class);
        context.startActivityForResult(intent, 1);
        return intent;
    }

}
