/*
 * Declares the barrier gate HTTP calls as a Retrofit service: release notes, entrance and
 * barrier-lift records, receptions, vehicle assessments, work orders, customers, staff and lookup
 * lists. Each method returns an RxJava Observable of BaseResponse holding the typed payload. With
 * Retrofit's RxJava adapter, the request is sent when that Observable is subscribed, not when the
 * method is called. Paged list queries take a prebuilt RequestBody. Single actions take a Map or a
 * DTO, which the configured converter serializes. Methods carrying the JSON headers send and
 * accept application/json; the rest leave the content type to the converter.
 */
package com.zenrilin.barriergate.app.barrier.util;

import com.talralor.znlock.library.api.BaseResponse;
import com.zenrilin.barriergate.app.barrier.dto.AddCustomerDTO;
import com.zenrilin.barriergate.app.barrier.dto.AddNoteResultDTO;
import com.zenrilin.barriergate.app.barrier.dto.AddOrderDTO;
import com.zenrilin.barriergate.app.barrier.dto.AssessDTO;
import com.zenrilin.barriergate.app.barrier.dto.CarDTO;
import com.zenrilin.barriergate.app.barrier.dto.CarDetailInDTO;
import com.zenrilin.barriergate.app.barrier.dto.CarRouteDTO;
import com.zenrilin.barriergate.app.barrier.dto.CheckAddNoteDTO;
import com.zenrilin.barriergate.app.barrier.dto.CustomerDTO;
import com.zenrilin.barriergate.app.barrier.dto.CustomerDetailDTO;
import com.zenrilin.barriergate.app.barrier.dto.DisposeDTO;
import com.zenrilin.barriergate.app.barrier.dto.EntranceDTO;
import com.zenrilin.barriergate.app.barrier.dto.EntranceTypeDTO;
import com.zenrilin.barriergate.app.barrier.dto.LiftDTO;
import com.zenrilin.barriergate.app.barrier.dto.OrderDTO;
import com.zenrilin.barriergate.app.barrier.dto.ReceptionDTO;
import com.zenrilin.barriergate.app.barrier.dto.RouteAssessDTO;
import com.zenrilin.barriergate.app.barrier.dto.RouteReceptionDTO;
import com.zenrilin.barriergate.app.barrier.dto.ServerDTO;
import com.zenrilin.barriergate.app.barrier.dto.ServiceDTO;
import com.zenrilin.barriergate.app.barrier.dto.WorksheetDTO;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Paths follow Retrofit's URL rules. A path starting with a slash, such as
 * /bsappapi/carOutVoucher/saveNewVoucher, drops any path in the base URL and resolves from the
 * host root. One without a slash, such as bsappapi/carDiscernRecord/dispose, resolves under the
 * base URL's path, so the two reach the same folder only when the base URL has no path of its own.
 * getServiceType is overloaded: the no-argument form is a GET and the Map form a POST, told apart
 * by signature. getRouteAssess URL-encodes its id string and puts it in place of {id}.
 */
public interface BarrierService {
    /**
     * 新增放行通知
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("/bsappapi/carOutVoucher/saveNewVoucher")
    Observable<BaseResponse<AddNoteResultDTO>> addNoteV2(@Body Map<String, String> newNoteJson);

    /**
     * 查询车辆记录信息
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("/bsappapi/carOutVoucher/queryAppOutVoucherPage")
    Observable<BaseResponse<CarDTO>> getCarRecordList(@Body RequestBody body);

    /**
     * 查询绿色通道、普通通行入场车辆
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("/bsappapi/carEntrance/queryAppCarEntrancePage")
    Observable<BaseResponse<EntranceDTO>> getEntranceList(@Body RequestBody body);
    /**
     * 查询入场路线
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("/bsappapi/carEntrance/queryAppCarEntranceDetails")
    Observable<BaseResponse<ArrayList<CarRouteDTO>>> getCarRoute(@Body Map<String, String> param);
    /**
     * 无牌车查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("bsappapi/carentrance/getentrancebynumnopermit")
    Observable<BaseResponse<EntranceDTO>> getEntranceSearchList(@Body RequestBody body);

    /**
     * 抬杆查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("/bsappapi/carDiscernRecord/page")
    Observable<BaseResponse<LiftDTO>> getLiftList(@Body RequestBody body);

    /**
     * 抬杆记录查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("/bsappapi/carDiscernRecord/pageRecord")
    Observable<BaseResponse<LiftDTO>> getLiftRecordList(@Body RequestBody body);

    /**
     * 抬杆处置
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("bsappapi/carDiscernRecord/dispose")
    Observable<BaseResponse<Object>> sendDispose(@Body DisposeDTO dispose);

    /**
     * 拒绝接待和中断接待
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("bsappapi/carreceptionprocessapi/ignoreorder")
    Observable<BaseResponse<Object>> sendReceptionCancel(@Body RequestBody body);

    /**
     * 我的接待查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("bsappapi/carreceptionprocessapi/getreceptionprocess")
    Observable<BaseResponse<ReceptionDTO>> getReceptionList(@Body RequestBody body);

    /**
     * 个人中心查询客户信息
     */
    @POST("bsappapi/workorder/getuserinfo")
    Observable<BaseResponse<CustomerDetailDTO>> getCustomerInfo(@Body Map<String, String> param);

    /**
     * 潜在客户详情查询
     */
    @POST("bsappapi/potentialcustomer/getpotentialbyid")
    Observable<BaseResponse<CustomerDetailDTO>> getCustomer(@Body Map<String, String> param);

    /**
     * 车辆检测查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("bsappapi/carassess/getcarassesslist")
    Observable<BaseResponse<AssessDTO>> getAssessList(@Body RequestBody body);

    /**
     * 车辆检测点赞
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("bsappapi/carassess/setcarassessevaluate")
    Observable<BaseResponse<Object>> sendAssess(@Body RequestBody body);
    /**
     * 车辆检测中修
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("bsappapi/carassess/savecarassess")
    Observable<BaseResponse<Object>> addAssess(@Body RequestBody body);
    /**
     * 车辆检测查看已上传车辆
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("bsappapi/carassess/getpotentialcustomerforassess")
    Observable<BaseResponse<WorksheetDTO>> getAssessEntranceList(@Body RequestBody body);
    /**
     * 车辆检测点赞取消
     * */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("bsappapi/carassess/setcarassessignore")
    Observable<BaseResponse<Object>> sendAssessCancel(@Body RequestBody body);

    /**
     * 拨打和接待记录获取
     */
    @POST("bsappapi/carentrance/selecentrancerecordlist")
    Observable<BaseResponse<ArrayList<CarDetailInDTO>>> getCarInfo(@Body Map<String, String> param);

    /**
     * 接待路线查询
     */
    @POST("bsappapi/carentrance/selectcardetail")
    Observable<BaseResponse<RouteReceptionDTO>> getRouteReception(@Body Map<String, String> param);

    /**
     * 车辆检测路线查询
     */
    @GET("bsappapi/carassess/detail/{id}")
    Observable<BaseResponse<RouteAssessDTO>> getRouteAssess(@Path("id")String id);

    /**
     * 检测取消和中断查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("bsappapi/carentrance/losecarentrance")
    Observable<BaseResponse<Object>> sendCancel(@Body RequestBody body);

    /**
     * 获取客户查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("bsappapi/workorder/getcarentrance")
    Observable<BaseResponse<WorksheetDTO>> getWorksheetList(@Body RequestBody body);

    /**
     * 工单查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("bsappapi/workorder/workorderlist")
    Observable<BaseResponse<OrderDTO>> getOrderList(@Body RequestBody body);

    /**
     * 潜在客户查询
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("bsappapi/potentialcustomer/getpotentialcustomer")
    Observable<BaseResponse<CustomerDTO>> getCustomerList(@Body RequestBody body);

    /**
     * 工单接单（派单）
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("bsappapi/carreceptionprocessapi/distributeorder")
    Observable<BaseResponse<Object>> addOrder(@Body AddOrderDTO order);
    /**
     * 生成工单
     */
    @POST("bsappapi/workorder/createworkorder")
    Observable<BaseResponse<Object>> addWorksheet(@Body AddCustomerDTO order);

    /**
     * 添加修改工单
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("bsappapi/carreceptionprocessapi/updatedistribute")
    Observable<BaseResponse<Object>> modifyOrder(@Body AddOrderDTO order);

    /**
     * 服务大厅工单接单
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("bsappapi/carreceptionprocessapi/receiptorder")
    Observable<BaseResponse<Object>> takeOrder(@Body Map<String, String> param);

    //创建潜在客户/用户
    @POST("bsappapi/potentialcustomer/savepotential")
    Observable<BaseResponse<Object>> addCustomer(@Body AddCustomerDTO addCustomerDTO);

    //获取服务人员列表
    @GET("bsappapi/userapi/getconsultantlist")
    Observable<BaseResponse<ArrayList<ServerDTO>>> getServer();

    //根据接待业务获取车辆出入方式
    @GET("bsappapi/carentrancetype/getcarentrancetypes")
    Observable<BaseResponse<ArrayList<ServiceDTO>>> getServiceType();
    //根据入场记录获取车辆出入方式
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("bsappapi/caroutvoucher/judgeentrancetypebyentranceid")
    Observable<BaseResponse<ArrayList<ServiceDTO>>> getServiceType(@Body Map<String, String> param);
    /**
     * 获取放行单类型
     */
    @POST("/bsappapi/carOutType/queryCarOutTypeSelect2")
    Observable<BaseResponse<ArrayList<EntranceTypeDTO>>> getEntranceType();
    /**
     * 获取省份
     */
    @GET("/bsappapi/carEntrance/getProvinceName")
    Observable<BaseResponse<ArrayList<String>>> getProviceList();

    /**
     * 退出接口
     */
    @POST("appapi/userapi/logout")
    Observable<BaseResponse<Object>> sendLogout();

    /**
     * 判断放行单权限
     */

    @POST("/bsappapi/positionAuth/judgePositionAuth")
    Observable<BaseResponse<Object>> getAddNotePermission();

    /**
     * 判断是否打开放行单界面，生成工单或维修工单
     */
    @POST("bsappapi/caroutvoucher/judgeDrawAndAdd")
    Observable<BaseResponse<CheckAddNoteDTO>> checkAddNote(@Body Map<String, String> permitId);

    /**
     * 发布放行单
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("/bsappapi/carOutVoucher/saveOpenVoucher")
    Observable<BaseResponse<AddNoteResultDTO>> openNote2(@Body Map<String, String> makerMap);

    /**
     * 发布放行单
     */
    @POST("bsappapi/caroutvoucher/makepremissionentrance")
    Observable<BaseResponse<Object>> openNote(@Body Map<String, String> map);

    /**
     * 新增放行单
     */
    @POST("bsappapi/caroutvoucher/insertpremissionentrance")
    Observable<BaseResponse<AddNoteResultDTO>> addNote(@Body Map<String, String> map);
}
