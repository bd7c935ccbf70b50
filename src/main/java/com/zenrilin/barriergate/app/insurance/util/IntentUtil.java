/*
 * Builds and launches the intents that move between the insurance screens, putting the DTOs each
 * screen needs into named extras. AddAct serves both adding and modifying, told apart by the
 * insurance_add extra. AddAct and DetailAct are started for a result with request code 1. Each
 * method starts the activity itself and only then returns the intent.
 */
package com.zenrilin.barriergate.app.insurance.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenrilin.barriergate.app.deposit.dto.CustomerDTO;
import com.zenrilin.barriergate.app.insurance.act.AddAct;
import com.zenrilin.barriergate.app.insurance.act.ChooseStoreAct;
import com.zenrilin.barriergate.app.insurance.act.DetailAct;
import com.zenrilin.barriergate.app.insurance.act.ListAct;
import com.zenrilin.barriergate.app.insurance.act.SearchAct;
import com.zenrilin.barriergate.app.insurance.dto.DetailDTO;
import com.zenrilin.barriergate.app.insurance.dto.StoreDTO;

public class IntentUtil {


    public static Intent gotoInsuranceSearch(Context context, StoreDTO dto){
        Intent intent=new Intent();
        intent.putExtra("insurance_store_dto",dto);
        intent.setClass(context, SearchAct.class);
        context.startActivity(intent);
        return intent;
    }

    public static Intent gotoChooseStore(Context context){
        Intent intent=new Intent();
        intent.setClass(context, ChooseStoreAct.class);
        context.startActivity(intent);
        return intent;
    }

    public static Intent gotoAddInsurance(CustomerDTO dto, Activity context){
        Intent intent=new Intent();
        intent.putExtra("customer_dto",dto);
        // 0 marks a new order, and gotoModifyInsurance puts 1 under the same key.
        intent.putExtra("insurance_add",0);
        intent.setClass(context, AddAct.class);
        context.startActivityForResult(intent,1);
        return intent;
    }

    public static Intent gotoModifyInsurance(DetailDTO detailDTO, Activity context){
        Intent intent=new Intent();
        // A CustomerDTO is assembled from the order's customer fields so that AddAct receives the
        // same customer_dto extra as on the add path.
        CustomerDTO dto=new CustomerDTO();
        dto.setChinaeseName(detailDTO.getCustomerName());
        dto.setCustomerPhone(detailDTO.getCustomerMobile());
        dto.setWecatPlatformName(detailDTO.getWecatPlatformName());
        dto.setId(detailDTO.getCustomerId());
        dto.setHeadImgUrl(detailDTO.headImgUrl);
        intent.putExtra("customer_dto",dto);
        intent.putExtra("insurance_add",1);
        // The key spelling matches the one gotoInsuranceDetail uses, so both screens read the
        // DetailDTO under one name.
        intent.putExtra("insruance_add_detail_dto",detailDTO);
        intent.setClass(context, AddAct.class);
        context.startActivityForResult(intent,1);
        return intent;
    }

    public static Intent gotoInsuranceDetail(Context context, DetailDTO dto){
        Intent intent=new Intent();
        intent.putExtra("insruance_add_detail_dto",dto);
        intent.setClass(context, DetailAct.class);
        ((Activity) context).startActivityForResult(intent, 1);
        return intent;
    }

    public static Intent gotoInsuranceList(Context context){
        Intent intent=new Intent();
        intent.setClass(context, ListAct.class);
        context.startActivity(intent);
        return intent;
    }
}
