/*
 * Builds explicit Intents to the app's screens, one static helper per destination, and starts each
 * one at once before returning that same Intent to the caller. Data travels only as extras under
 * fixed string keys, so each key written here must match the key the target activity reads.
 * Helpers typed on Activity call startActivityForResult with request code 1, and the Context-typed
 * ones call startActivityForResult or startActivity depending on the helper. gotoLift is the one
 * exception on both counts: it takes a Context, starts for a result, and uses the caller's request
 * code. A caller handling results by code 1 alone cannot tell which helper launched the screen.
 * Every extra is set before the start call, because the launch uses the Intent as it stands at
 * that moment.
 */
package com.zenrilin.barriergate.app.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talralor.znlock.library.base.BaseIntent;
import com.zenrilin.barriergate.app.barrier.act.AddCustomerActivity;
import com.zenrilin.barriergate.app.barrier.act.AddNoteActivity;
import com.zenrilin.barriergate.app.barrier.act.AddOrderActivity;
import com.zenrilin.barriergate.app.barrier.act.AddWorksheetActivity;
import com.zenrilin.barriergate.app.barrier.act.AssessListActivity;
import com.zenrilin.barriergate.app.barrier.act.CarDetailActivity;
import com.zenrilin.barriergate.app.barrier.act.CarRecordActivity;
import com.zenrilin.barriergate.app.barrier.act.CustomerDetailActivity;
import com.zenrilin.barriergate.app.barrier.act.CustomerListActivity;
import com.zenrilin.barriergate.app.barrier.act.EntranceListActivity;
import com.zenrilin.barriergate.app.barrier.act.FeedbackActivity;
import com.zenrilin.barriergate.app.barrier.act.LiftActivity;
import com.zenrilin.barriergate.app.barrier.act.LiftListActivity;
import com.zenrilin.barriergate.app.barrier.act.LiftRecordActivity;
import com.zenrilin.barriergate.app.barrier.act.OpenNoteActivity;
import com.zenrilin.barriergate.app.barrier.act.OrderListActivity;
import com.zenrilin.barriergate.app.barrier.act.ReceptionListActivity;
import com.zenrilin.barriergate.app.barrier.act.RouteDetailActivity;
import com.zenrilin.barriergate.app.barrier.act.WorksheetListActivity;
import com.zenrilin.barriergate.app.barrier.dto.AddCustomerDTO;
import com.zenrilin.barriergate.app.barrier.dto.CustomerDetailDTO;
import com.zenrilin.barriergate.app.barrier.dto.EntranceDTO;
import com.zenrilin.barriergate.app.barrier.dto.LiftDTO;
import com.zenrilin.barriergate.app.barrier.dto.MessageDTO;
import com.zenrilin.barriergate.app.barrier.dto.ReceptionDTO;
import com.zenrilin.barriergate.app.base.jpush.JPushInfo;
import com.zenrilin.barriergate.app.base.webview.InnerWebActivity;
import com.zenrilin.barriergate.app.base.widget.BasePhotoAct;
import com.zenrilin.barriergate.app.businesscollection.act.BusinessCollectionActivity;
import com.zenrilin.barriergate.app.businesscollection.act.BusinessCollectionCancelActivity;
import com.zenrilin.barriergate.app.businesscollection.act.BusinessCollectionDetailActivity;
import com.zenrilin.barriergate.app.businesscollection.act.CollectionInfoActivity;
import com.zenrilin.barriergate.app.businesscollection.act.MyReceiptListActivity;
import com.zenrilin.barriergate.app.businesscollection.act.PaySuccessActivity;
import com.zenrilin.barriergate.app.businesscollection.dto.CollectionInfoDTO;
import com.zenrilin.barriergate.app.confirmentrance.act.ConfirmEntranceCarDetailActivity;
import com.zenrilin.barriergate.app.confirmentrance.act.ConfirmEntranceListActivity;
import com.zenrilin.barriergate.app.confirmentrance.act.ConfirmEntranceSuccessActivity;
import com.zenrilin.barriergate.app.confirmentrance.dto.ConfirmEntranceDTO;
import com.zenrilin.barriergate.app.deposit.act.DepositAddActivity;
import com.zenrilin.barriergate.app.deposit.act.DepositCancelActivity;
import com.zenrilin.barriergate.app.deposit.act.DepositDetailActivity;
import com.zenrilin.barriergate.app.deposit.act.DepositListActivity;
import com.zenrilin.barriergate.app.deposit.act.DepositSearchActivity;
import com.zenrilin.barriergate.app.deposit.dto.CustomerDTO;
import com.zenrilin.barriergate.app.deposit.dto.DepositDetailDTO;
import com.zenrilin.barriergate.app.login.LoginActivity;
import com.zenrilin.barriergate.app.main.ui.DevActivity;
import com.zenrilin.barriergate.app.main.ui.MainActivity;
import com.zenrilin.barriergate.app.main.ui.MessageDetailActivity;
import com.zenrilin.barriergate.app.setting.EditionActivity;
import com.zenrilin.barriergate.app.setting.ResetPwdActivity;
import com.zenrilin.barriergate.app.setting.SettingActivity;
import com.zenrilin.barriergate.app.shoppingmallgoods.act.GoodsShareActivity;
import com.zenrilin.barriergate.app.shoppingmallgoods.act.MyRecommendedOrderListActivity;
import com.zenrilin.barriergate.app.shoppingmallgoods.act.ShoppingMallGoodsListActivity;
import com.zenrilin.barriergate.app.shoppingmallgoods.dto.ShoppingMallGoodsDTO;

import java.util.ArrayList;

/**
 * Holds no state; every member is static and builds a new Intent per call, so calls never affect
 * one another.
 */
public class IntentUtil extends BaseIntent{
	/**
	 * Adds no extras or flags; any back-stack handling comes from the login activity's own setup.
	 */
	public static Intent goToLogin(Context context){
		Intent intent = new Intent();
		intent.setClass(context, LoginActivity.class);
		context.startActivity(intent);
		return intent;
	}
	
	/**
	 * Same launch as the two overloads below but with no extra at all, so MainActivity gets
	 * neither a push object nor a tab index.
	 */
	public static Intent gotoMain(Context context){
		Intent intent = new Intent();
		intent.setClass(context, MainActivity.class);
		context.startActivity(intent);
		return intent;
	}
	
	/**
	 * The push is passed under "jpushinfo"; the int overload below passes a tab index under
	 * MainActivity.INTENT_TAG instead.
	 */
	public static Intent gotoMain(Context context,JPushInfo jPushInfo){
		Intent intent = new Intent();
		// Because the push object goes through putExtra, JPushInfo has to stay Parcelable or
		// Serializable for this call to compile.
		intent.putExtra("jpushinfo", jPushInfo);
		intent.setClass(context, MainActivity.class);
		context.startActivity(intent);
		return intent;
	}

	/**
	 * The key is MainActivity's own constant, so renaming that constant keeps sender and receiver
	 * in step.
	 */
	public static Intent gotoMain(Context context,int jpushinfo){
		Intent intent = new Intent();
		intent.putExtra(MainActivity.INTENT_TAG, jpushinfo);
		intent.setClass(context, MainActivity.class);
		context.startActivity(intent);
		return intent;
	}

	/**
	 * 进入备注页面
	 * @param context
	 * @return
	 */
	public static Intent gotoAddNote(Activity context){
		Intent intent = new Intent();
		intent.setClass(context, AddNoteActivity.class);
		// Sends no input; whatever the note screen produces comes back only through the result for
		// request code 1.
		context.startActivityForResult(intent,1);
		return intent;
	}

	/**
	 * 开启备注
	 * @param context
	 * @return
	 */
	public static Intent gotoOpenNote(EntranceDTO.ListBean listBean,Activity context){
		Intent intent = new Intent();
		// The entrance row is sent whole, so its class must stay Parcelable or Serializable for
		// putExtra to accept it.
		intent.putExtra("opennote_dto",listBean);
		intent.setClass(context, OpenNoteActivity.class);
		context.startActivityForResult(intent, 1);
		return intent;
	}

	/**
	 * 进入通行记录列表
	 * @param context
	 * @return
	 */
	public static Intent gotoEntranceList(Context context){
		Intent intent = new Intent();
		intent.setClass(context, EntranceListActivity.class);
		context.startActivity(intent);
		return intent;
	}

	/**
	 * 进入接车待确认列表
	 * @param context
	 * @return
	 */
	public static Intent gotoConfirmEntranceList(Context context){
		Intent intent = new Intent();
		intent.setClass(context, ConfirmEntranceListActivity.class);
		context.startActivity(intent);
		return intent;
	}

	/**
	 * 进入接车待确认页面成功
	 * @param context
	 * @return
	 */
	public static Intent gotoConfirmEntranceSuccess(Context context){
		Intent intent = new Intent();
		intent.setClass(context, ConfirmEntranceSuccessActivity.class);
		context.startActivity(intent);
		return intent;
	}

	/**
	 * 进入接车单列表位置
	 * @param context
	 * @return
	 */
	public static Intent gotoReceptionList(Context context){
		Intent intent = new Intent();
		intent.setClass(context, ReceptionListActivity.class);
		context.startActivity(intent);
		return intent;
	}

	/**
	 * 进入工单列表
	 * @param context
	 * @return
	 */
	public static Intent gotoOrderList(Context context){
		Intent intent = new Intent();
		intent.setClass(context, OrderListActivity.class);
		context.startActivity(intent);
		return intent;
	}

	/**
	 * 进入评估列表
	 * @param context
	 * @return
	 */
	public static Intent gotoAssessList(Context context){
		Intent intent = new Intent();
		intent.setClass(context, AssessListActivity.class);
		context.startActivity(intent);
		return intent;
	}

	/**
	 * 添加工单
	 * @param activity
	 * @return
	 */
	public static Intent gotoAddOrder(Activity activity){
		Intent intent = new Intent();
		intent.setClass(activity, AddOrderActivity.class);
		// One target and one key, "order_add", serve three modes. This helper sets ORDER_TYPE_ADD
		// and sends no reception row, while the dispatch and modify helpers below also send
		// "reception_dto".
		intent.putExtra("order_add",AddOrderActivity.ORDER_TYPE_ADD);
		activity.startActivityForResult(intent,1);
		return intent;
	}

	/**
	 * 派工
	 * @param listBean
	 * @param activity
	 * @return
	 */
	public static Intent gotoDispatchOrder(ReceptionDTO.ListBean listBean, Activity activity){
		Intent intent = new Intent();
		intent.putExtra("reception_dto",listBean);
		// Selects the dispatch mode; the row under "reception_dto" is the reception record that
		// mode applies to.
		intent.putExtra("order_add",AddOrderActivity.ORDER_TYPE_DISPATCH);
		intent.setClass(activity, AddOrderActivity.class);
		activity.startActivityForResult(intent,1);
		return intent;
	}

	/**
	 * Identical to gotoDispatchOrder except for the ORDER_TYPE_MODIFY value; the annotation makes
	 * every remaining caller get a compiler warning.
	 */
	@Deprecated
	/**
	 * 修改工单
	 */
	public static Intent gotoModifyOrder(ReceptionDTO.ListBean listBean, Activity activity){
		Intent intent = new Intent();
		intent.putExtra("reception_dto",listBean);
		intent.putExtra("order_add",AddOrderActivity.ORDER_TYPE_MODIFY);
		intent.setClass(activity, AddOrderActivity.class);
		activity.startActivityForResult(intent,1);
		return intent;
	}

	/**选择车主列表
	 */
	public static Intent gotoCustomerList(Context context){
		Intent intent = new Intent();
		intent.setClass(context, CustomerListActivity.class);
		context.startActivity(intent);
		return intent;
	}

	/**
	 * 添加车主
	 * @param context
	 * @return
	 */
	public static Intent gotoAddCustomer(Activity context){
		Intent intent = new Intent();
		intent.setClass(context, AddCustomerActivity.class);
		// Starts for a result with no extras, so the add screen receives no prefilled owner data.
		context.startActivityForResult(intent,1);
		return intent;
	}
	/**
	 * 点击车牌，添加工单
	 * @param context 上下文
	 * @param numberPlate 车牌号
	 * @param entranceId 车id
	 * @param isModify 是否修改车牌号
	 */
	public static Intent gotoAddWorksheet(Activity context,String numberPlate,long entranceId,boolean isModify){
		Intent intent = new Intent();
		intent.setClass(context, AddWorksheetActivity.class);
		// The three arguments are packed into one AddCustomerDTO under "customer_add" rather than
		// sent as separate extras, so the target must read that single object. For example,
		// entranceId 42 and isModify true both arrive inside the same DTO.
		AddCustomerDTO addCustomerDTO = new AddCustomerDTO();
		addCustomerDTO.numberPlate = numberPlate;
		addCustomerDTO.isModify = isModify;
		addCustomerDTO.entranceId = entranceId;
		intent.putExtra("customer_add",addCustomerDTO);
		context.startActivityForResult(intent,1);
		return intent;
	}

	/**
	 * 工单
	 * @param context 上下文
	 */
	public static Intent gotoWorksheet(Activity context,int type){
		Intent intent = new Intent();
		// The type is forwarded unchanged under "worksheet_type" with no range check, so the list
		// screen receives whatever int the caller passes.
		intent.putExtra("worksheet_type" , type);
		intent.setClass(context, WorksheetListActivity.class);
		context.startActivityForResult(intent,1);
		return intent;
	}

	/**
	 * 车主详情
	 * @param context 上下文
	 */
	public static Intent gotoCustomerDetail(Context context, CustomerDetailDTO detailDTO){
		Intent intent = new Intent();
		// Started without a result, so nothing done on the detail screen flows back through this
		// call.
		intent.putExtra("customer_detail_dto",detailDTO);
		intent.setClass(context, CustomerDetailActivity.class);
		context.startActivity(intent);
		return intent;
	}

	/**
	 * 进入车道列表(普通车道，专道车道)
	 * @param context 上下文
	 */
	public static Intent gotoLiftList(Context context){
		Intent intent = new Intent();
		intent.setClass(context, LiftListActivity.class);
		context.startActivity(intent);
		return intent;
	}

	/**
	 * 进入车辆记录列表
	 * @param context 上下文
	 */
	public static Intent gotoCarRecordList(Context context){
		Intent intent = new Intent();
		intent.setClass(context, CarRecordActivity.class);
		context.startActivity(intent);
		return intent;
	}

	/**
	 * 进入车道记录列表
	 * @param context 上下文
	 */
	public static Intent gotoLiftRecordList(Activity context){
		Intent intent = new Intent();
		// Started for a result although it sends no input.
		intent.setClass(context, LiftRecordActivity.class);
		context.startActivityForResult(intent, 1);
		return intent;
	}

	/**
	 * 进车道控制页面
	 * @param context 上下文
	 */
	public static Intent gotoLift(LiftDTO.ListBean listBean, Context context, int requestCode){
		Intent intent = new Intent();
		intent.putExtra("list_dto",listBean);
		// The launch casts the Context to Activity because only Activity has
		// startActivityForResult. Passing a non-Activity Context, such as the application context,
		// throws ClassCastException.
		intent.setClass(context, LiftActivity.class);
		((Activity)context).startActivityForResult(intent, requestCode);
		return intent;
	}

	/**
	 * 跳转到详情
	 * @param messageDTO
	 * @param context
	 * @return
	 */
	public static Intent gotoMessageDetail(MessageDTO messageDTO, Context context){
		Intent intent = new Intent();
		// Started without a result, so the message list gets no callback when the detail closes.
		intent.putExtra("message_dto",messageDTO);
		intent.setClass(context, MessageDetailActivity.class);
		context.startActivity(intent);
		return intent;
	}

	/**
	 * 车辆详情
	 * @param listBean
	 * @param context
	 * @return
	 */
	public static Intent gotoCarDetail(EntranceDTO.ListBean listBean, Activity context){
		Intent intent = new Intent();
		// EntranceDTO.ListBean also feeds gotoOpenNote, but under "opennote_dto", so each target
		// reads its own key.
		intent.putExtra("car_dto",listBean);
		intent.setClass(context, CarDetailActivity.class);
		context.startActivityForResult(intent,1);
		return intent;
	}

	/**
	 * 接车待确定详情
	 * @param listBean
	 * @param context
	 * @return
	 */
	public static Intent gotoConfirmEntranceCarDetail(ConfirmEntranceDTO.ListBean listBean, String type, Activity context){
		Intent intent = new Intent();
		intent.putExtra("confirm_entrance_detail_dto",listBean);
		// The second extra is a plain String even though its key ends in "_dto"; it must be read
		// with getStringExtra.
		intent.putExtra("confirm_entrance_detail_type_dto",type);
		intent.setClass(context, ConfirmEntranceCarDetailActivity.class);
		context.startActivityForResult(intent,1);
		return intent;
	}
	/**
	 * 进入路线详情
	 * @return
	 */
	public static Intent gotoRoutDetail(long id,int routeType,Activity context){
		Intent intent = new Intent();
		// The id goes in as a long and the route type as an int. The receiver must read them with
		// getLongExtra and getIntExtra, since reading a key with the wrong type yields the default
		// value.
		intent.putExtra("route_id", id);
		intent.putExtra("route_type",routeType);
		intent.setClass(context,RouteDetailActivity.class);
		context.startActivityForResult(intent,1);
		return intent;
	}

	public static Intent gotoDev(Context context){
		Intent intent = new Intent();
		intent.setClass(context, DevActivity.class);
		context.startActivity(intent);
		return intent;
	}

	/**
	 * 程序内嵌网页
	 */
	public static Intent gotoInnerWeb(Context context, String title, String url){
		Intent intent = new Intent();
		// Title and URL are stored as given; nothing here rejects null or empty values, so
		// InnerWebActivity sees exactly what the caller supplied.
		intent.putExtra("web_title", title);
		intent.putExtra("web_url", url);
		intent.setClass(context, InnerWebActivity.class);
		context.startActivity(intent);
		return intent;
	}

	public static Intent gotoFeedback(Context context){
		Intent intent = new Intent();
		intent.setClass(context, FeedbackActivity.class);
		context.startActivity(intent);
		return intent;
	}

	/**
	 * 定金列表
	 * @param context
	 * @return
	 */
	public static Intent gotoDepositList(Context context, boolean backMain){
		Intent intent = new Intent();
		// Stored as a boolean extra, so the list must read it with getBooleanExtra.
		intent.putExtra("depositlist_isbackmain",backMain);
		intent.setClass(context, DepositListActivity.class);
		context.startActivity(intent);
		return intent;
	}

	/**
	 * 增加定金信息
	 * @param customerDto
	 * @return
	 */
	public static Intent gotoAddDeposit(CustomerDTO customerDto, DepositDetailDTO dto, Activity context){
		Intent intent = new Intent();
		intent.putExtra("customer_dto",customerDto);
		// The mode value is the only difference from gotoModifyDeposit: 0 here, 1 there.
		// DepositAddActivity tells add from modify by this int under "deposit_add".
		intent.putExtra("deposit_add",0);
		intent.putExtra("deposit_add_detail_dto",dto);
		intent.setClass(context, DepositAddActivity.class);
		context.startActivityForResult(intent,1);
		return intent;
	}

	/**
	 * 修改定金信息
	 * @param customerDto
	 * @return
	 */
	public static Intent gotoModifyDeposit(CustomerDTO customerDto, DepositDetailDTO dto, Activity context){
		Intent intent = new Intent();
		intent.putExtra("customer_dto",customerDto);
		// Same extras and target as gotoAddDeposit apart from mode value 1.
		intent.putExtra("deposit_add",1);
		intent.putExtra("deposit_add_detail_dto",dto);
		intent.setClass(context, DepositAddActivity.class);
		context.startActivityForResult(intent,1);
		return intent;
	}
	/**
	 * 进入新增定金搜索按钮
	 * @param context
	 */
	public static Intent gotoAddSearchDeposit(Context context){
		Intent intent = new Intent();
		// Started with no input and no result.
		intent.setClass(context,DepositSearchActivity.class);
		context.startActivity(intent);
		return intent;
	}

	/**
	 * 定金详情
	 * @param context
	 * @return
	 */
	public static Intent gotoDepositDetail(Context context, DepositDetailDTO dto){
		Intent intent = new Intent();
		// Uses the same "deposit_add_detail_dto" key as the add and modify helpers, so one DTO
		// type and one key serve all three screens.
		intent.putExtra("deposit_add_detail_dto",dto);
		intent.setClass(context, DepositDetailActivity.class);
		context.startActivity(intent);
		return intent;
	}

	/**
	 * 查看定金照片
	 * @param context
	 * @return
	 */
	public static Intent gotoDepositPhoto(Context context, ArrayList<DepositDetailDTO.EarnestPhotosBean> list,int position){
		Intent intent = new Intent();
		// The photo list and the starting index go under keys that BasePhotoAct shares with every
		// photo helper here. The index is passed through without being checked against the list
		// size.
		intent.putExtra("deposit_add_detail_dto_photo",list);
		intent.putExtra("deposit_add_detail_dto_photo_position",position);
		intent.setClass(context, BasePhotoAct.class);
		context.startActivity(intent);
		return intent;
	}

	/**
	 * 查看定金照片
	 * @param context
	 * @return
	 */
	public static Intent gotoDepositPhoto(Context context, String[] pathList, int position){
		Intent intent = new Intent();
		// Wraps each path in an EarnestPhotosBean so BasePhotoAct gets the same list type as the
		// DTO overload. For example, {"a.jpg","b.jpg"} with position 1 yields two beans and
		// requests the second. A null array throws NullPointerException at pathList.length, and an
		// empty one sends an empty list.
		ArrayList<DepositDetailDTO.EarnestPhotosBean> list = new ArrayList<>();
		for(int i = 0;i < pathList.length;i++){
			DepositDetailDTO.EarnestPhotosBean photosBean = new DepositDetailDTO.EarnestPhotosBean();
			photosBean.setFilePath(pathList[i]);
			list.add(photosBean);
		}
		intent.putExtra("deposit_add_detail_dto_photo",list);
		intent.putExtra("deposit_add_detail_dto_photo_position",position);
		intent.setClass(context, BasePhotoAct.class);
		context.startActivity(intent);
		return intent;
	}
	/**
	 * 查看定金照片
	 * @param context
	 * @return
	 */
	public static Intent gotoDepositPhoto(Context context,String path,int i){
		Intent intent = new Intent();
		ArrayList<DepositDetailDTO.EarnestPhotosBean> list = new ArrayList<>();
		// Uses the bean's path constructor instead of setFilePath and yields a one-element list;
		// the int argument is passed through unchanged as the position.
		DepositDetailDTO.EarnestPhotosBean photosBean = new DepositDetailDTO.EarnestPhotosBean(path);
		list.add(photosBean);
		intent.putExtra("deposit_add_detail_dto_photo",list);
		intent.putExtra("deposit_add_detail_dto_photo_position",i);
		intent.setClass(context, BasePhotoAct.class);
		context.startActivity(intent);
		return intent;
	}

	/**
	 * 跳转到取消定金
	 * @param context
	 * @return
	 */
	public static Intent gotoCancel(Activity context, DepositDetailDTO addDepositOutput) {
		Intent intent = new Intent();
		// The cancel screen gets the detail under its own "_cancel" key, not the plain detail key
		// that the add and detail screens read.
		intent.putExtra("deposit_add_detail_dto_cancel",addDepositOutput);
		intent.setClass(context, DepositCancelActivity.class);
		context.startActivityForResult(intent,1);
		return intent;
	}

	/**
	 * 设置页面
	 * @param context
	 * @return
	 */
	public static Intent gotoSetting(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, SettingActivity.class);
		context.startActivity(intent);
		return intent;
	}

	/**
	 * 修改密码
	 * @param context
	 * @return
	 */
	public static Intent gotoResetPwd(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, ResetPwdActivity.class);
		context.startActivity(intent);
		return intent;
	}

	/**
	 * 版本更新页面
	 * @param context
	 * @return
	 */
	public static Intent gotoEdition(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, EditionActivity.class);
		context.startActivity(intent);
		return intent;
	}

	/**
	 * 商品列表
	 */
	public static Intent gotoListShoppingMallGoods(Context context){
		Intent intent = new Intent();
		intent.setClass(context,ShoppingMallGoodsListActivity.class);
		context.startActivity(intent);
		return intent;
	}

	/**
	 * 我的推荐单列表
	 */
	public static Intent gotoListMyRecommendedorder(Context context){
		Intent intent = new Intent();
		intent.setClass(context,MyRecommendedOrderListActivity.class);
		context.startActivity(intent);
		return intent;
	}

	/**
	 * 分享页面
	 * @param listBean
	 * @param context
	 * @return
	 */
	public static Intent gotoGoodsShare(ShoppingMallGoodsDTO.ListBean listBean, Activity context){
		Intent intent = new Intent();
		// The goods row goes under "goods_share_dto", and the share screen is started for a result
		// with code 1.
		intent.putExtra("goods_share_dto",listBean);
		intent.setClass(context, GoodsShareActivity.class);
		context.startActivityForResult(intent,1);
		return intent;
	}

	/**
	 * 业务收款
	 * @param context 上下文
	 */
	public static Intent gotoBusinessCollection(Context context,String addModifyBusinessCollection,String businessCollectionDto,int addOrModify){
		Intent intent = new Intent();
		// businessCollectionDto goes under "business_collection_dto", addModifyBusinessCollection
		// under "business_collection_dto_modif_dto", and the int mode under
		// "business_collection_dto_add_modif". Both DTO-named values are Strings, so swapping the
		// two String arguments still compiles but sends each value to the other key.
		intent.putExtra("business_collection_dto",businessCollectionDto);
		intent.putExtra("business_collection_dto_add_modif",addOrModify);
		intent.putExtra("business_collection_dto_modif_dto",addModifyBusinessCollection);
		intent.setClass(context, BusinessCollectionActivity.class);
		context.startActivity(intent);
		return intent;
	}

	/**
	 * 业务收款开单
	 * @param context 上下文
	 */
	public static Intent gotoCollectionInfo(String businessType,int businessCollectionType,CollectionInfoDTO infoDTO,Activity context){
		Intent intent = new Intent();
		// The business type String, the info DTO and the int type are sent together; the outcome
		// returns to the caller under request code 1.
		intent.putExtra("collection_info_type_businesscode",businessType);
		intent.putExtra("collection_info_dto",infoDTO);
		intent.putExtra("collection_info_type",businessCollectionType);
		intent.setClass(context, CollectionInfoActivity.class);
		context.startActivityForResult(intent,1);
		return intent;
	}


	/**
	 * 一键收款列表
	 * @param context 上下文
	 */
	public static Intent gotoListMyReceipt(Context context,String myreceiptListDto){
		Intent intent = new Intent();
		// The list's only input is a String, not an object.
		intent.putExtra("myreceipt_list_dto",myreceiptListDto);
		intent.setClass(context, MyReceiptListActivity.class);
		context.startActivity(intent);
		return intent;
	}

	/**
	 * 业务收款取消
	 * @param activity 上下文
	 */
	public static Intent gotoBusinessCancel(Activity activity,String businessCollectionCacelOutput,String businessCollectionDetailDTOOrderId){
		Intent intent = new Intent();
		// Both arguments are Strings, the first stored under the businesscode key and the second
		// under the orderid key. Their order matters because the compiler cannot catch a swap.
		intent.putExtra("business_collection_detail_dto_cancel_businesscode",businessCollectionCacelOutput);
		intent.putExtra("business_collection_detail_dto_cancel_orderid",businessCollectionDetailDTOOrderId);
		intent.setClass(activity, BusinessCollectionCancelActivity.class);
		activity.startActivityForResult(intent,1);
		return intent;
	}

	/**
	 * 业务收款详情
	 * @param context 上下文
	 */
	public static Intent gotoBusinessDetail(Context context,String businessCollectionDetailDTO,String businessCollectionCacelOutput){
		Intent intent = new Intent();
		// As with the cancel helper, two Strings go to two keys purely by argument position.
		intent.putExtra("business_collection_detail_dto",businessCollectionDetailDTO);
		intent.putExtra("business_collection_detail_dto_businesscode",businessCollectionCacelOutput);
		intent.setClass(context, BusinessCollectionDetailActivity.class);
		context.startActivity(intent);
		return intent;
	}
	/**
	 * 查看定金照片
	 * @param context
	 * @return
	 */
	public static Intent gotoBusinessCollectionPhoto(Context context, String[] pathList, int position){
		Intent intent = new Intent();
		// Same body and keys as the String[] gotoDepositPhoto, so business photos open in
		// BasePhotoAct exactly as deposit photos do. The same null-array and empty-array cases
		// apply.
		ArrayList<DepositDetailDTO.EarnestPhotosBean> list = new ArrayList<>();
		for(int i = 0;i < pathList.length;i++){
			DepositDetailDTO.EarnestPhotosBean photosBean = new DepositDetailDTO.EarnestPhotosBean();
			photosBean.setFilePath(pathList[i]);
			list.add(photosBean);
		}
		intent.putExtra("deposit_add_detail_dto_photo",list);
		intent.putExtra("deposit_add_detail_dto_photo_position",position);
		intent.setClass(context, BasePhotoAct.class);
		context.startActivity(intent);
		return intent;
	}

	/**
	 * 支付
	 * @param context
	 * @param paySuccessString
	 * @param payType
	 * @return
	 */
	public static Intent gotoPaySuccess(Context context,String paySuccessString,String payType){
		Intent intent = new Intent();
		// Both values are Strings stored under "pay_success" and "pay_success_type", and the
		// screen is started without a result.
		intent.putExtra("pay_success",paySuccessString);
		intent.putExtra("pay_success_type",payType);
		intent.setClass(context,PaySuccessActivity.class);
		context.startActivity(intent);
		return intent;
	}

}
