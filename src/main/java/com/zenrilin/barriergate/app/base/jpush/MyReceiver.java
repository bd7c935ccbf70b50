/*
 * Receives JPush broadcasts and, while a user token is stored, turns them into logging, in-app
 * events or screen navigation. Custom messages are parsed twice: first the extras JSON into
 * JPushInfo, then its reserved string into deposit push data, which is posted on RxBus to whatever
 * subscribes to it. An opened notification is parsed into JPushInfo, and its openObjType picks a
 * detail screen, which is started on top of MainActivity when Util.isAppAlive reports the package
 * alive. Otherwise the app's launch intent is started with the whole JPushInfo attached. Every
 * exception inside onReceive is caught and only logged, so a bad payload opens nothing.
 */
package com.zenrilin.barriergate.app.base.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.talralor.znlock.library.base.ActivityCollector;
import com.talralor.znlock.library.utils.L;
import com.talralor.znlock.library.utils.RxBus;
import com.talralor.znlock.library.utils.Util;
import com.zenrilin.barriergate.app.barrier.act.RouteDetailActivity;
import com.zenrilin.barriergate.app.confirmentrance.act.ConfirmEntranceCarDetailActivity;
import com.zenrilin.barriergate.app.confirmentrance.dto.ConfirmEntranceDTO;
import com.zenrilin.barriergate.app.deposit.act.DepositDetailActivity;
import com.zenrilin.barriergate.app.deposit.dto.DepositDetailDTO;
import com.zenrilin.barriergate.app.login.UserUtil;
import com.zenrilin.barriergate.app.main.ui.MainActivity;
import com.zenrilin.barriergate.app.workorder.act.DetailAct;
import com.zenrilin.barriergate.app.workorder.dto.DetailDTO;

public class MyReceiver extends BroadcastReceiver {

    private static final String TAG = "barrier-push";
    public static final String NEED_REFRESH = "need_refresh";
    public static final String RECEIVER_BUNDLE = "receiver_bundle";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The single try covers every branch, so a Gson parse error, a NumberFormatException from
        // Long.parseLong or a null dereference ends the broadcast quietly at the catch below.
        try {

            // With no stored user token, every action is ignored, including the registration-id
            // and connection-change logs.
            if (TextUtils.isEmpty(UserUtil.getUserToken()))
                return;
            Bundle bundle = intent.getExtras();
            // The connection-change branch reads its flag from the intent, not from the bundle,
            // yet it still needs non-null extras to get this far.
            if (null == bundle) {
                return;
            }
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                L.d(TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                L.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
                // EXTRA_EXTRA holds a JSON string. For example, {"reserved":"{...}"} yields the
                // inner string, which the next line parses again into DepositPushData.
                String message = bundle.getString(JPushInterface.EXTRA_EXTRA);
                //解析message 获取reserved字段内容
                String reserved = new Gson().fromJson(message, JPushInfo.class).getReserved();
                JPushInfo.DepositPushData depositPushData = new Gson().fromJson(reserved, JPushInfo.DepositPushData.class);
                //直接通过rxjava将消息传到订阅了保证金设置帧被顶推送的界面
                RxBus.getInstance().post(depositPushData);
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                L.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // Bundle.getInt returns 0 when the key is absent, so a missing id logs as 0.
                int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                L.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                L.d(TAG, "[MyReceiver] 用户点击打开了通知");
                String json = bundle.getString(JPushInterface.EXTRA_EXTRA);
                Log.v("pushinfo", json);
                // Gson returns null for a null or empty JSON string, which is the case the
                // following guard handles.
                final JPushInfo info = new Gson().fromJson(json, JPushInfo.class);
                if (info == null) {
                    return;
                }
                final Context finalContext = context;
                if (Util.isAppAlive(finalContext, finalContext.getPackageName())) {

                    //主界面和 详情页面 同时进入 返回键按下去 主界面
                    Intent intent1 = new Intent(finalContext,
                            MainActivity.class);
                    // NEW_TASK is required because the context here is a receiver context, not an
                    // Activity. CLEAR_TOP reuses an existing MainActivity and finishes the
                    // activities stacked above it.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Intent intent2 = new Intent();
                    // Each listed type first requires a non-empty openObjId and returns otherwise.
                    // That early return also skips clearAllNotifications at the end of this
                    // branch.
                    if (info.getOpenObjType().equals("1")) {//押金
                        if (TextUtils.isEmpty(info.getOpenObjId())) {
                            return;
                        }
                        intent2.setClass(finalContext, DepositDetailActivity.class);
                        DepositDetailDTO dto = new DepositDetailDTO();
                        // The id must be a decimal long. A value such as "abc" throws and falls
                        // through to the outer catch without opening anything.
                        dto.setId(Long.parseLong(info.getOpenObjId()));
                        intent2.putExtra("deposit_add_detail_dto", dto);
                        // startActivities stacks MainActivity beneath the detail screen, so
                        // pressing back from the detail lands on the main screen.
                        finalContext.startActivities(new Intent[]{intent1, intent2});
                    } else if (info.getOpenObjType().equals("3")) {
                        if (TextUtils.isEmpty(info.getOpenObjId())) {
                            return;
                        }
                        // Route ids are passed as a plain long extra rather than inside a DTO,
                        // unlike the deposit, work-order and insurance branches.
                        intent2.putExtra("route_id", Long.parseLong(info.getOpenObjId()));
                        // Types 3, 4 and 6 all open RouteDetailActivity and differ only in
                        // route_type: reception, order message and assess.
                        intent2.putExtra("route_type", RouteDetailActivity.ROUTE_TYPE_RECEPTION);
                        intent2.setClass(finalContext, RouteDetailActivity.class);
                        finalContext.startActivities(new Intent[]{intent1, intent2});
                    } else if (info.getOpenObjType().equals("4")) {
                        if (TextUtils.isEmpty(info.getOpenObjId())) {
                            return;
                        }
                        // Same as type 3 except for the route_type constant.
                        intent2.putExtra("route_id", Long.parseLong(info.getOpenObjId()));
                        intent2.putExtra("route_type", RouteDetailActivity.ROUTE_TYPE_ORDER_MSG);
                        intent2.setClass(finalContext, RouteDetailActivity.class);
                        finalContext.startActivities(new Intent[]{intent1, intent2});
                    } else if (info.getOpenObjType().equals("6")) {
                        if (TextUtils.isEmpty(info.getOpenObjId())) {
                            return;
                        }
                        // Same as type 3 except for the route_type constant.
                        intent2.putExtra("route_id", Long.parseLong(info.getOpenObjId()));
                        intent2.putExtra("route_type", RouteDetailActivity.ROUTE_TYPE_ASSESS);
                        intent2.setClass(finalContext, RouteDetailActivity.class);
                        finalContext.startActivities(new Intent[]{intent1, intent2});
                    } else if (info.getOpenObjType().equals("7")) {//工单
                        if (TextUtils.isEmpty(info.getOpenObjId())) {
                            return;
                        }
                        // Work orders use the DetailDTO imported from the workorder package, sent
                        // under the "workorder_add_detail_dto" key.
                        DetailDTO dto = new DetailDTO();
                        dto.setId(Long.parseLong(info.getOpenObjId()));
                        intent2.putExtra("workorder_add_detail_dto", dto);
                        intent2.setClass(finalContext, DetailAct.class);
                        finalContext.startActivities(new Intent[]{intent1, intent2});
                    } else if (info.getOpenObjType().equals("8")) {//保险
                        if (TextUtils.isEmpty(info.getOpenObjId())) {
                            return;
                        }
                        // Fully qualified because this insurance DetailDTO shares its simple name
                        // with the imported work-order DetailDTO. The same applies to the
                        // insurance DetailAct below.
                        com.zenrilin.barriergate.app.insurance.dto.DetailDTO dto = new com.zenrilin.barriergate.app.insurance.dto.DetailDTO();
                        dto.setId(Long.parseLong(info.getOpenObjId()));
                        intent2.putExtra("insruance_add_detail_dto", dto);
                        intent2.setClass(finalContext, com.zenrilin.barriergate.app.insurance.act.DetailAct.class);
                        finalContext.startActivities(new Intent[]{intent1, intent2});
                    } else if (info.getOpenObjType().equals("11")) {//出门条确认
                        if (TextUtils.isEmpty(info.getOpenObjId())) {
                            return;
                        }
                        ConfirmEntranceDTO.ListBean dto = new ConfirmEntranceDTO.ListBean();
                        // ListBean takes the id as a string, so types 11 to 17 skip Long.parseLong
                        // and accept non-numeric ids.
                        dto.setId(info.getOpenObjId());
                        intent2.putExtra("confirm_entrance_detail_dto", dto);
                        // Type 11 sets no entranceTypeName. The screen's mode is carried only by
                        // this title extra.
                        intent2.putExtra("confirm_entrance_detail_type_dto", "出门条确认");
                        intent2.setClass(finalContext, ConfirmEntranceCarDetailActivity.class);
                        finalContext.startActivities(new Intent[]{intent1, intent2});
                    } else if (info.getOpenObjType().equals("12")) {//预警信息
                        if (TextUtils.isEmpty(info.getOpenObjId())) {
                            return;
                        }
                        ConfirmEntranceDTO.ListBean dto = new ConfirmEntranceDTO.ListBean();
                        dto.setId(info.getOpenObjId());
                        // entranceTypeName receives the raw type code, e.g. "12", so the detail
                        // screen can tell the warning types 12 to 16 apart even though they share
                        // one title.
                        dto.setEntranceTypeName(info.getOpenObjType());
                        intent2.putExtra("confirm_entrance_detail_dto", dto);
                        intent2.putExtra("confirm_entrance_detail_type_dto", "预警详情");
                        intent2.setClass(finalContext, ConfirmEntranceCarDetailActivity.class);
                        finalContext.startActivities(new Intent[]{intent1, intent2});
                    } else if (info.getOpenObjType().equals("13")) {//预警信息
                        if (TextUtils.isEmpty(info.getOpenObjId())) {
                            return;
                        }
                        ConfirmEntranceDTO.ListBean dto = new ConfirmEntranceDTO.ListBean();
                        dto.setId(info.getOpenObjId());
                        // Identical to type 12 apart from the code stored in entranceTypeName,
                        // here "13".
                        dto.setEntranceTypeName(info.getOpenObjType());
                        intent2.putExtra("confirm_entrance_detail_dto", dto);
                        intent2.putExtra("confirm_entrance_detail_type_dto", "预警详情");
                        intent2.setClass(finalContext, ConfirmEntranceCarDetailActivity.class);
                        finalContext.startActivities(new Intent[]{intent1, intent2});
                    } else if (info.getOpenObjType().equals("14")) {//预警信息
                        if (TextUtils.isEmpty(info.getOpenObjId())) {
                            return;
                        }
                        ConfirmEntranceDTO.ListBean dto = new ConfirmEntranceDTO.ListBean();
                        dto.setId(info.getOpenObjId());
                        // Identical to type 12 apart from the code stored in entranceTypeName,
                        // here "14".
                        dto.setEntranceTypeName(info.getOpenObjType());
                        intent2.putExtra("confirm_entrance_detail_dto", dto);
                        intent2.putExtra("confirm_entrance_detail_type_dto", "预警详情");
                        intent2.setClass(finalContext, ConfirmEntranceCarDetailActivity.class);
                        finalContext.startActivities(new Intent[]{intent1, intent2});
                    } else if (info.getOpenObjType().equals("15")) {//预警信息
                        if (TextUtils.isEmpty(info.getOpenObjId())) {
                            return;
                        }
                        ConfirmEntranceDTO.ListBean dto = new ConfirmEntranceDTO.ListBean();
                        dto.setId(info.getOpenObjId());
                        // Identical to type 12 apart from the code stored in entranceTypeName,
                        // here "15".
                        dto.setEntranceTypeName(info.getOpenObjType());
                        intent2.putExtra("confirm_entrance_detail_dto", dto);
                        intent2.putExtra("confirm_entrance_detail_type_dto", "预警详情");
                        intent2.setClass(finalContext, ConfirmEntranceCarDetailActivity.class);
                        finalContext.startActivities(new Intent[]{intent1, intent2});
                    } else if (info.getOpenObjType().equals("16")) {//预警信息
                        if (TextUtils.isEmpty(info.getOpenObjId())) {
                            return;
                        }
                        ConfirmEntranceDTO.ListBean dto = new ConfirmEntranceDTO.ListBean();
                        dto.setId(info.getOpenObjId());
                        // Identical to type 12 apart from the code stored in entranceTypeName,
                        // here "16".
                        dto.setEntranceTypeName(info.getOpenObjType());
                        intent2.putExtra("confirm_entrance_detail_dto", dto);
                        intent2.putExtra("confirm_entrance_detail_type_dto", "预警详情");
                        intent2.setClass(finalContext, ConfirmEntranceCarDetailActivity.class);
                        finalContext.startActivities(new Intent[]{intent1, intent2});
                    } else if (info.getOpenObjType().equals("17")) {//车辆进场
                        if (TextUtils.isEmpty(info.getOpenObjId())) {
                            return;
                        }
                        ConfirmEntranceDTO.ListBean dto = new ConfirmEntranceDTO.ListBean();
                        dto.setId(info.getOpenObjId());
                        // Type 17 uses the same screen and DTO as the warning types, but with the
                        // vehicle-entry title, and stores "17" as entranceTypeName.
                        dto.setEntranceTypeName(info.getOpenObjType());
                        intent2.putExtra("confirm_entrance_detail_dto", dto);
                        intent2.putExtra("confirm_entrance_detail_type_dto", "车辆进场详情");
                        intent2.setClass(finalContext, ConfirmEntranceCarDetailActivity.class);
                        finalContext.startActivities(new Intent[]{intent1, intent2});
                    } else {//其他
                        //关闭除了查看消息界面 之外的所有Activity
                        ActivityCollector.finishAllToMessage(false);
                        // Any type not matched above, such as "2" or "9", ends here without
                        // checking openObjId. ActivityCollector runs first, then MainActivity is
                        // started alone with INTENT_TAG set to 0.
                        intent1.putExtra(MainActivity.INTENT_TAG, 0);
                        finalContext.startActivity(intent1);
                    }

                } else {
                    // When the process is not alive, no detail screen is started from here. The
                    // parsed info travels with the launch intent instead.
                    L.i(TAG, "the app process is dead");
                    Intent launchIntent = finalContext.getPackageManager().getLaunchIntentForPackage(finalContext.getPackageName());
                    // RESET_TASK_IF_NEEDED together with NEW_TASK starts the app the way the
                    // launcher icon would, from this non-Activity context.
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Passing info as an extra requires JPushInfo to be storable in an Intent. The
                    // key "jpushinfo" is what the launched activity must read.
                    launchIntent.putExtra("jpushinfo", info);
                    finalContext.startActivity(launchIntent);
                }
                // Clears every notification of this app, not only the one that was opened. It is
                // reached only when no branch returned early.
                JPushInterface.clearAllNotifications(context);
            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                L.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // Defaults to false when the extra is missing, so an absent flag logs as
                // disconnected.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                L.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                // Any other JPush action is only logged.
                L.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            // Failures are logged at debug level only, so the push is dropped with no retry and no
            // user-visible error.
            L.d(TAG, e.toString());
        }

    }
}
