/*
 * Static helpers that start card cancellation screens from a given context and return the Intent
 * they built. Three of them use startActivity. The success screen takes an Activity because it is
 * opened for a result.
 */
package com.zenrilin.barriergate.app.cardcancel.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenrilin.barriergate.app.cardcancel.act.CardAct;
import com.zenrilin.barriergate.app.cardcancel.act.ListAct;
import com.zenrilin.barriergate.app.cardcancel.act.SuccessAct;

public class IntentUtil {
    public static Intent gotoCardCancel(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CardAct.class);
        context.startActivity(intent);
        return intent;
    }

    public static Intent gotoCardList(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ListAct.class);
        context.startActivity(intent);
        return intent;
    }

    public static Intent gotoScan(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CardAct.class);
        context.startActivity(intent);
        return intent;
    }
    public static Intent gotoCardScanSuccess(Activity context){
        Intent intent=new Intent();
        intent.setClass(context,SuccessAct.class);
        // The caller's onActivityResult sees request code 1. The result is RESULT_OK after
        // SuccessAct's header back and RESULT_CANCELED after its scan button.
        context.startActivityForResult(intent, 1);
        return intent;
    }
}
