/*
 * Drives the repair-order form: each public method starts one request through BarrierModel, or
 * DepositModel for photos, and hands the result to the attached AddOrderView through a matching
 * callback. Every request uses an RxObserver built on mView with the fixed flag true, except
 * uploadPhoto, which forwards its own loading argument. The view is attached in the constructor,
 * before any request can be started.
 */
package com.zenrilin.barriergate.app.barrier.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.barrier.dto.AddOrderDTO;
import com.zenrilin.barriergate.app.barrier.dto.ServerDTO;
import com.zenrilin.barriergate.app.barrier.dto.ServiceDTO;
import com.zenrilin.barriergate.app.barrier.util.BarrierModel;
import com.zenrilin.barriergate.app.barrier.view.AddOrderView;
import com.zenrilin.barriergate.app.deposit.util.DepositModel;

import java.util.ArrayList;

public class OrderPresenter extends RxPresenter<AddOrderView> {


    public OrderPresenter(AddOrderView view) {
        super();
        // Attaching here means the presenter is ready for requests as soon as it is constructed.
        attachView(view);
    }

    /**
     * 获取建议停车位接口
     */
    public void getServer() {
        BarrierModel.getInstance().getServer(new RxObserver<ArrayList<ServerDTO>>(mView, true) {
            @Override
            public void onSuccess(ArrayList<ServerDTO> response) {
                // The list goes to the view as received; failures only reach the base observer
                // below.
                mView.getServer(response);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }

    /**
     * 获取业务类型接口
     */
    public void getServiceType() {
        BarrierModel.getInstance().getServiceType(new RxObserver<ArrayList<ServiceDTO>>(mView, true) {
            @Override
            public void onSuccess(ArrayList<ServiceDTO> response) {
                mView.getServicetype(response);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }


    /**
     * 保存维修单接口
     */
    public void addOrder(AddOrderDTO addOrderDTO) {
        // The DTO is passed to the model unchanged, and the raw response Object goes to
        // addOrderSuccess.
        BarrierModel.getInstance().addOrder(addOrderDTO, new RxObserver<Object>(mView, true) {
            @Override
            public void onSuccess(Object response) {
                mView.addOrderSuccess(response);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }

    /**
     * 修改保存维修单接口
     */
    public void modifyOrder(AddOrderDTO addOrderDTO) {
        // Takes the same AddOrderDTO as addOrder but uses a separate model call and reports
        // through modifyOrderSuccess.
        BarrierModel.getInstance().modifyOrder(addOrderDTO, new RxObserver<Object>(mView, true) {
            @Override
            public void onSuccess(Object response) {
                mView.modifyOrderSuccess(response);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }

    /**
     * 上传图片接口
     *
     * @param filePath
     * @param currentPhotoIndex
     */
    public void uploadPhoto(String filePath, final int currentPhotoIndex, boolean loading) {
        // The index is carried through untouched so the view can match each reply to its photo
        // slot; the loading argument sets the RxObserver flag instead of the true used elsewhere.
        DepositModel.getInstance().uploadFile(filePath, 1f, new RxObserver<Object>(mView, loading) {
            @Override
            public void onSuccess(Object response) {
                mView.uploadSuccess(response, currentPhotoIndex);
            }

            @Override
            public void onFailed(Throwable e) {
                // Base handling runs first, then the view learns which file and slot failed; a
                // failed upload for slot 2 calls uploadFailure(filePath, 2).
                super.onFailed(e);
                mView.uploadFailure(filePath, currentPhotoIndex);
            }
        });
    }

    /**
     * 获取省份列表
     */
    public void getProvinceList() {
        BarrierModel.getInstance().getProvinceList(new RxObserver<ArrayList<String>>(mView, true) {
            @Override
            public void onSuccess(ArrayList<String> response) {
                mView.getProvinceList(response);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }
}
