/*
 * Wraps the barrier-related server requests: each method fills the inherited mParams map or takes
 * a body, calls one appService endpoint, passes it through RxUtils.handleResult() and hands it
 * with the caller's Observer to toSubscribe. The presenters reach it through getInstance, and
 * every method returns nothing. mParams is one field reused by every method, so each method that
 * fills it clears it first, keeping keys from an earlier call out of the next request. Parameters
 * go out as the map itself, as getJson() called after the map is filled, or as a DTO or String
 * passed straight to the service.
 */
package com.zenrilin.barriergate.app.barrier.util;

import com.talralor.znlock.library.utils.RxUtils;
import com.zenrilin.barriergate.app.barrier.dto.AddCustomerDTO;
import com.zenrilin.barriergate.app.barrier.dto.AddNoteDTO;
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
import com.zenrilin.barriergate.app.barrier.dto.OpenNoteDTO;
import com.zenrilin.barriergate.app.barrier.dto.OrderDTO;
import com.zenrilin.barriergate.app.barrier.dto.ReceptionDTO;
import com.zenrilin.barriergate.app.barrier.dto.RouteAssessDTO;
import com.zenrilin.barriergate.app.barrier.dto.RouteReceptionDTO;
import com.zenrilin.barriergate.app.barrier.dto.ServerDTO;
import com.zenrilin.barriergate.app.barrier.dto.ServiceDTO;
import com.zenrilin.barriergate.app.barrier.dto.WorksheetDTO;
import com.zenrilin.barriergate.app.base.util.BaseAppModel;

import io.reactivex.Observer;

import java.util.ArrayList;

public class BarrierModel extends BaseAppModel {

    /**
     * Created once in the constructor; every request method goes through it.
     */
    private BarrierService appService;

    public BarrierModel() {
        super();
        // The service comes from the inherited retrofit field, so the base constructor has to run
        // first, as super() does here.
        appService = retrofit.create(BarrierService.class);
    }

    public static BarrierModel getInstance() {
        // Returns whatever BaseAppModel.getPresent supplies for this class; presenters call this
        // per request instead of constructing the model.
        return BaseAppModel.getPresent(BarrierModel.class);
    }


    /**
     * 获取业务类型接口
     */
    public void getServiceType(Observer<ArrayList<ServiceDTO>> observer) {
        // Sends no parameters and leaves mParams untouched.
        toSubscribe(appService.getServiceType().compose(RxUtils.<ArrayList<ServiceDTO>>handleResult()), observer);
    }

    /**
     * 获取业务类型接口（修改状态）
     */
    public void getServiceType(String carEntranceId, Observer<ArrayList<ServiceDTO>> observer) {
        // Overload used when editing: same reply type as the no-argument version, but the request
        // carries carEntranceId in the map.
        mParams.clear();
        addParams("carEntranceId", carEntranceId);
        toSubscribe(appService.getServiceType(mParams).compose(RxUtils.<ArrayList<ServiceDTO>>handleResult()), observer);
    }

    /**
     * 获取建议停车位接口
     */
    public void getServer(Observer<ArrayList<ServerDTO>> observer) {
        toSubscribe(appService.getServer().compose(RxUtils.<ArrayList<ServerDTO>>handleResult()), observer);
    }

    /**
     * 获取入场类型列表
     */
    public void getEntranceType(Observer<ArrayList<EntranceTypeDTO>> observer) {
        toSubscribe(appService.getEntranceType().compose(RxUtils.<ArrayList<EntranceTypeDTO>>handleResult()), observer);
    }

    /**
     * 新增列表
     *
     * @param addNoteDTO
     * @param observer
     */
    public void addNote(AddNoteDTO addNoteDTO, Observer<AddNoteResultDTO> observer) {
        mParams.clear();
        // Field names differ from the wire keys: outTypeIds goes out as outTypeId and
        // specificBusiness as remarks, unlike checkAddNote, which uses their own names;
        // entranceTypeId and entranceTypeName are not sent here.
        addParams("numberPlate", addNoteDTO.numberPlate);
        addParams("vin", addNoteDTO.vin);
        addParams("outTypeId", addNoteDTO.outTypeIds);
        addParams("ignore", addNoteDTO.ignore);
        addParams("remarks", addNoteDTO.specificBusiness);
        // Uses the addNoteV2 endpoint with the map itself, not getJson().
        toSubscribe(appService.addNoteV2(mParams).compose(RxUtils.<AddNoteResultDTO>handleResult()), observer);
    }

    /**
     * 新增列表检测提示
     *
     * @param addNoteDTO
     * @param observer
     */
    public void checkAddNote(AddNoteDTO addNoteDTO, Observer<CheckAddNoteDTO> observer) {
        mParams.clear();
        // Sends seven fields, including the entrance and out type names, and yields a
        // CheckAddNoteDTO, a different reply type from the AddNoteResultDTO of addNote.
        addParams("numberPlate", addNoteDTO.numberPlate);
        addParams("vin", addNoteDTO.vin);
        addParams("entranceTypeId", addNoteDTO.entranceTypeId);
        addParams("entranceTypeName", addNoteDTO.entranceTypeName);
        addParams("outTypeIds", addNoteDTO.outTypeIds);
        addParams("outTypeNames", addNoteDTO.outTypeNames);
        addParams("specificBusiness", addNoteDTO.specificBusiness);
        toSubscribe(appService.checkAddNote(mParams).compose(RxUtils.<CheckAddNoteDTO>handleResult()), observer);
    }

    /**
     * 重新开启列表
     *
     * @param openNoteDTO
     * @param observer
     */
    public void openNote(OpenNoteDTO openNoteDTO, Observer<AddNoteResultDTO> observer) {
        mParams.clear();
        // Reopens by carEntranceId rather than plate and vin, with the same outTypeId and remarks
        // key mapping as addNote, and returns the same AddNoteResultDTO type.
        addParams("carEntranceId", openNoteDTO.carEntranceId);
        addParams("outTypeId", openNoteDTO.outTypeIds);
        addParams("remarks", openNoteDTO.specificBusiness);
        addParams("ignore", openNoteDTO.ignore);
        toSubscribe(appService.openNote2(mParams).compose(RxUtils.<AddNoteResultDTO>handleResult()), observer);
    }


    /**
     * 保存维修单
     *
     * @param addOrderDTO
     */
    public void addOrder(AddOrderDTO addOrderDTO, Observer<Object> observer) {
        // The DTO is the request body; mParams is neither cleared nor read.
        toSubscribe(appService.addOrder(addOrderDTO).compose(RxUtils.<Object>handleResult()), observer);
    }

    /**
     * 修改维修单
     *
     * @param addOrderDTO
     */
    public void modifyOrder(AddOrderDTO addOrderDTO, Observer<Object> observer) {
        toSubscribe(appService.modifyOrder(addOrderDTO).compose(RxUtils.<Object>handleResult()), observer);
    }

    /**
     * 获取入场列表
     *
     * @param search
     * @param pageNum
     * @param pageSize
     * @param observer
     */
    public void getEntranceList(String search, int pageNum, int pageSize, Observer<EntranceDTO> observer) {
        mParams.clear();
        addParams("search", search);
        addParams("pageNum", pageNum);
        // A pageSize of 0 leaves the key out: pageNum 1 with pageSize 0 sends only search and
        // pageNum, while pageSize 20 sends all three.
        if (pageSize != 0) {
            addParams("pageSize", pageSize);
        }
        // getJson() is called only after every key is added, so the body reflects this call's
        // values.
        toSubscribe(appService.getEntranceList(getJson()).compose(RxUtils.<EntranceDTO>handleResult()), observer);
    }

    /**
     * 获取入场搜索列表
     *
     * @param search
     * @param pageNum
     * @param pageSize
     * @param observer
     */
    public void getEntranceSearchList(String search, int pageNum, int pageSize, Observer<EntranceDTO> observer) {
        mParams.clear();
        // Only the keyword is sent; pageNum and pageSize are accepted but not used.
        addParams("search", search);
        toSubscribe(appService.getEntranceSearchList(getJson()).compose(RxUtils.<EntranceDTO>handleResult()), observer);
    }

    /**
     * 获取接单列表
     *
     * @param search
     * @param pageNum
     * @param pageSize
     * @param observer
     */
    public void getReceptionList(String search, int pageNum, int pageSize, Observer<ReceptionDTO> observer) {
        mParams.clear();
        addParams("search", search);
        addParams("pageNum", pageNum);
        // Unlike getEntranceList, pageSize is sent even when it is 0.
        addParams("pageSize", pageSize);
        toSubscribe(appService.getReceptionList(getJson()).compose(RxUtils.<ReceptionDTO>handleResult()), observer);
    }

    /**
     * 获取维修单列表
     *
     * @param search
     * @param pageNum
     * @param pageSize
     * @param observer
     */
    public void getOrderList(String search, int pageNum, int pageSize, Observer<OrderDTO> observer) {
        mParams.clear();
        addParams("search", search);
        addParams("pageNum", pageNum);
        addParams("pageSize", pageSize);
        // getOrderList, getWorksheetList and getAssessEntranceList build the same search, pageNum
        // and pageSize params and differ only in endpoint and reply type.
        toSubscribe(appService.getOrderList(getJson()).compose(RxUtils.<OrderDTO>handleResult()), observer);
    }

    /**
     * 获取配件待处理列表
     *
     * @param search
     * @param pageNum
     * @param pageSize
     * @param observer
     */
    public void getWorksheetList(String search, int pageNum, int pageSize, Observer<WorksheetDTO> observer) {
        mParams.clear();
        addParams("search", search);
        addParams("pageNum", pageNum);
        addParams("pageSize", pageSize);
        toSubscribe(appService.getWorksheetList(getJson()).compose(RxUtils.<WorksheetDTO>handleResult()), observer);
    }

    /**
     * 获取配件处理进度
     *
     * @param search
     * @param pageNum
     * @param pageSize
     * @param observer
     */
    public void getAssessEntranceList(String search, int pageNum, int pageSize, Observer<WorksheetDTO> observer) {
        mParams.clear();
        addParams("search", search);
        addParams("pageNum", pageNum);
        addParams("pageSize", pageSize);
        toSubscribe(appService.getAssessEntranceList(getJson()).compose(RxUtils.<WorksheetDTO>handleResult()), observer);
    }

    /**
     * 接单接口
     *
     * @param observer
     */
    public void takeOrder(String carEntranceId, Observer<Object> observer) {
        mParams.clear();
        // The entrance id goes out under the key id, and the map itself is passed rather than
        // getJson().
        addParams("id", carEntranceId);
        toSubscribe(appService.takeOrder(mParams).compose(RxUtils.<Object>handleResult()), observer);
    }


    /**
     * 获取评估列表
     *
     * @param search
     * @param pageNum
     * @param pageSize
     * @param observer
     */
    public void getAssessList(String search, int pageNum, int pageSize, Observer<AssessDTO> observer) {
        mParams.clear();
        addParams("search", search);
        addParams("pageNum", pageNum);
        addParams("pageSize", pageSize);
        toSubscribe(appService.getAssessList(getJson()).compose(RxUtils.<AssessDTO>handleResult()), observer);
    }

    /**
     * 状态修改
     *
     * @param carAssessId
     * @param observer
     */
    public void sendAccess(String carAssessId, Observer<Object> observer) {
        mParams.clear();
        // Sends carAssessId to the sendAssess endpoint, whereas addAssess sends carEntranceId.
        addParams("carAssessId", carAssessId);
        toSubscribe(appService.sendAssess(getJson()).compose(RxUtils.<Object>handleResult()), observer);
    }

    /**
     * 添加评估
     *
     * @param carEntranceId
     * @param observer
     */
    public void addAssess(long carEntranceId, Observer<Object> observer) {
        mParams.clear();
        // The id is a long here, while takeOrder receives its id as a String.
        addParams("carEntranceId", carEntranceId);
        toSubscribe(appService.addAssess(getJson()).compose(RxUtils.<Object>handleResult()), observer);
    }

    /**
     * 开始接待
     *
     * @param addCustomerDTO
     * @param observer
     */
    public void addCustomer(AddCustomerDTO addCustomerDTO, Observer<Object> observer) {
        // addCustomer and addWorksheet take the same AddCustomerDTO body and differ only in
        // endpoint.
        toSubscribe(appService.addCustomer(addCustomerDTO).compose(RxUtils.<Object>handleResult()), observer);
    }

    /**
     * 开始配件单
     *
     * @param addCustomerDTO
     * @param observer
     */
    public void addWorksheet(AddCustomerDTO addCustomerDTO, Observer<Object> observer) {
        toSubscribe(appService.addWorksheet(addCustomerDTO).compose(RxUtils.<Object>handleResult()), observer);
    }

    /**
     * 获取客户信息
     *
     * @param carEntranceId
     * @param observer
     */
    public void getCustomerInfo(long carEntranceId, Observer<CustomerDetailDTO> observer) {
        mParams.clear();
        // getCustomerInfo looks up by carEntranceId and getCustomer by id; both yield
        // CustomerDetailDTO and pass the map itself.
        addParams("carEntranceId", carEntranceId);
        toSubscribe(appService.getCustomerInfo(mParams).compose(RxUtils.<CustomerDetailDTO>handleResult()), observer);
    }


    /**
     * 新增客户详情
     *
     * @param id
     * @param observer
     */
    public void getCustomer(long id, Observer<CustomerDetailDTO> observer) {
        mParams.clear();
        addParams("id", id);
        toSubscribe(appService.getCustomer(mParams).compose(RxUtils.<CustomerDetailDTO>handleResult()), observer);
    }

    /**
     * 举升机列表
     *
     * @param pageNum
     * @param pageSize
     * @param observer
     */
    public void getLiftList(int pageNum, int pageSize, Observer<LiftDTO> observer) {
        mParams.clear();
        addParams("pageNum", pageNum);
        addParams("pageSize", pageSize);
        // No search key here; both paging values are always sent.
        toSubscribe(appService.getLiftList(getJson()).compose(RxUtils.<LiftDTO>handleResult()), observer);
    }

    /**
     * 举升机进出记录列表
     *
     * @param search
     * @param pageNum
     * @param pageSize
     * @param observer
     */
    public void getLiftRecordList(String search, int pageNum, int pageSize, Observer<LiftDTO> observer) {
        mParams.clear();
        addParams("search", search);
        addParams("pageNum", pageNum);
        addParams("pageSize", pageSize);
        toSubscribe(appService.getLiftRecordList(getJson()).compose(RxUtils.<LiftDTO>handleResult()), observer);
    }

    /**
     * 上下班记录列表
     *
     * @param search
     * @param pageNum
     * @param pageSize
     * @param observer
     */
    public void getCarRecordList(String search, int pageNum, int pageSize, Observer<CarDTO> observer) {
        mParams.clear();
        addParams("search", search);
        addParams("pageNum", pageNum);
        // Same rule as getEntranceList: a pageSize of 0 omits the key.
        if (pageSize != 0) {
            addParams("pageSize", pageSize);
        }
        toSubscribe(appService.getCarRecordList(getJson()).compose(RxUtils.<CarDTO>handleResult()), observer);
    }

    /**
     * 进场取消
     *
     * @param carEntranceId
     * @param observer
     */
    public void sendCancel(String carEntranceId, Observer<Object> observer) {
        mParams.clear();
        addParams("carEntranceId", carEntranceId);
        // Entrances are cancelled by carEntranceId, assessments by carAssessId and receptions by
        // id, each sent through getJson().
        toSubscribe(appService.sendCancel(getJson()).compose(RxUtils.<Object>handleResult()), observer);
    }


    /**
     * 评估取消
     *
     * @param carAssessId
     * @param observer
     */
    public void sendAssessCancel(String carAssessId, Observer<Object> observer) {
        mParams.clear();
        addParams("carAssessId", carAssessId);
        toSubscribe(appService.sendAssessCancel(getJson()).compose(RxUtils.<Object>handleResult()), observer);
    }

    /**
     * 接单取消
     *
     * @param id
     * @param observer
     */
    public void sendReceptionCancel(String id, Observer<Object> observer) {
        mParams.clear();
        addParams("id", id);
        toSubscribe(appService.sendReceptionCancel(getJson()).compose(RxUtils.<Object>handleResult()), observer);
    }

    /**
     * 判断询价权限
     *
     * @param observer
     */
    public void getAddNotePermission(Observer<Object> observer) {
        // Sends no parameters, leaving mParams as the previous call left it.
        toSubscribe(appService.getAddNotePermission().compose(RxUtils.<Object>handleResult()), observer);
    }

    /**
     * 中转单详情
     *
     * @param observer
     */
    public void sendDispose(DisposeDTO body, Observer<Object> observer) {
        // The DisposeDTO is the request body; mParams is not used.
        toSubscribe(appService.sendDispose(body).compose(RxUtils.<Object>handleResult()), observer);
    }

    /**
     * 进出记录 - 进出时间信息
     *
     * @param observer
     */
    public void getCarInfo(long carEntranceId, Observer<ArrayList<CarDetailInDTO>> observer) {
        mParams.clear();
        // Puts the value straight into mParams as a String instead of using addParams; for example
        // 42 becomes "42".
        mParams.put("carEntranceId", String.valueOf(carEntranceId));
        toSubscribe(appService.getCarInfo(mParams).compose(RxUtils.<ArrayList<CarDetailInDTO>>handleResult()), observer);
    }

    /**
     * 进出记录 - 进场路线记录
     *
     * @param observer
     */
    public void getCarRoute(String carEntranceId, Observer<ArrayList<CarRouteDTO>> observer) {
        mParams.clear();
        // The id is already a String here, so it is stored unchanged.
        mParams.put("carEntranceId", carEntranceId);
        toSubscribe(appService.getCarRoute(mParams).compose(RxUtils.<ArrayList<CarRouteDTO>>handleResult()), observer);
    }

    /**
     * 路线接单信息接口
     *
     * @param carEntranceId
     * @param observer
     */
    public void getRouteReception(long carEntranceId, Observer<RouteReceptionDTO> observer) {
        mParams.clear();
        mParams.put("carEntranceId", String.valueOf(carEntranceId));
        toSubscribe(appService.getRouteReception(mParams).compose(RxUtils.<RouteReceptionDTO>handleResult()), observer);
    }

    /**
     * 路线评估信息接口
     *
     * @param carEntranceId
     * @param observer
     */
    public void getRouteAssess(long carEntranceId, Observer<RouteAssessDTO> observer) {
        // No map is used: the id is converted, e.g. 42 to "42", and passed straight to the
        // service, so mParams is not cleared.
        toSubscribe(appService.getRouteAssess(String.valueOf(carEntranceId)).compose(RxUtils.<RouteAssessDTO>handleResult()), observer);
    }

    /**
     * 退出清空数据
     *
     * @param observer
     */
    public void sendLogout(Observer<Object> observer) {
        // Clears mParams even though the logout request sends no parameters.
        mParams.clear();
        toSubscribe(appService.sendLogout().compose(RxUtils.<Object>handleResult()), observer);
    }

    /**
     * 获取省份列表
     *
     * @param observer
     */
    public void getProvinceList(Observer<ArrayList<String>> observer) {
        // Requests the province list with no parameters.
        toSubscribe(appService.getProviceList().compose(RxUtils.<ArrayList<String>>handleResult()), observer);
    }

    /**
     * 客户列表
     *
     * @param observer
     */
    public void getCustomerList(int pageNum, int pageSize, Observer<CustomerDTO> observer) {
        mParams.clear();
        // No search key here, unlike most other paged lists; both paging values are always sent.
        addParams("pageNum", pageNum);
        addParams("pageSize", pageSize);
        toSubscribe(appService.getCustomerList(getJson()).compose(RxUtils.<CustomerDTO>handleResult()), observer);
    }
}
