/*
 * Drives the collection-order screen: uploading a photo, submitting the order fields to obtain
 * collection info, loading the province list and fetching an existing order's detail. Each method
 * makes one call on a model singleton (DepositModel, BusinessCollectionModel or BarrierModel).
 * Each call uses an RxObserver bound to mView and sends the result to a matching view callback.
 * Every failure passes through the base observer's onFailed first. uploadPhoto and
 * getCollectionInfo then also notify the view, so it learns which step failed.
 */
package com.zenrilin.barriergate.app.businesscollection.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.barrier.util.BarrierModel;
import com.zenrilin.barriergate.app.businesscollection.dto.BusinessCollectionDetailDTO;
import com.zenrilin.barriergate.app.businesscollection.dto.CollectionInfoDTO;
import com.zenrilin.barriergate.app.businesscollection.util.BusinessCollectionModel;
import com.zenrilin.barriergate.app.businesscollection.view.BusinessCollectionView;
import com.zenrilin.barriergate.app.deposit.util.DepositModel;

import java.util.ArrayList;

/**
 * describe：收款单
 */

public class BusinessCollectionPresenter extends RxPresenter<BusinessCollectionView> {
    public BusinessCollectionPresenter(BusinessCollectionView view){
        attachView(view);
    }

    /**
     * 上传图片
     * @param imagePath
     * @param currentPhotoIndex
     * @param isShowProgressDialog
     */
    public void uploadPhoto(String imagePath, int currentPhotoIndex, boolean isShowProgressDialog){
        // The 1.0f argument is passed as a fixed value. isShowProgressDialog goes straight into
        // RxObserver's second argument, which the other methods fix at true or false. imagePath
        // and currentPhotoIndex are captured by the anonymous observer, so they must stay
        // effectively final. The index comes back on both paths so the view can tell which photo
        // slot a result belongs to.
        DepositModel.getInstance().uploadFile(imagePath, 1.0f,
                new RxObserver<Object>(mView,isShowProgressDialog) {
                    @Override
                    public void onSuccess(Object obj) {
                        mView.uploadSuccess(obj,currentPhotoIndex);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        // Runs after the base handling and passes back the original path, so the
                        // view still knows which file failed.
                        mView.uploadFailure(imagePath,currentPhotoIndex);
                    }
                });
    }

    /**
     * 获取收款单详情
     * @param businessId    资料库编号 必填 字符串
     * @param businessOrderNo  资料库收款单编号 必填
     * @param collectWay     收款途径 1商家 2 资料科
     * @param isKeepout         是否免占展位费  1免 0不免
     * @param onlyStage         是否仅缴纳参展保证金 0否  1是
     * @param showProject       是否显示参展项目  1是 0否
     * @param isKeepSafe        是否仅缴纳安全生产保证金(岳阳) 0否  1是
     * @param payExhibition     要付的款项 传按逗号分隔 例如"11,12"
     * @param serviceOrderPhoto 合同图片
     * @param customerName      客户名称 显示项目的时候必填 不然为null 字符串
     * @param customerTel       联系电话 显示项目的时候必填 不然为null 字符串
     * @param describe          服务内容描述
     * @param businessNetworkId
     */


    public void getCollectionInfo(String businessId, String businessOrderNo, String collectWay, String serviceOrderType,
                                  String isKeepout, String onlyStage, String showProject, String isKeepSafe,
                                  String payExhibition, String businessNetworkId,
                                  String serviceOrderPhoto, String customerName, String customerTel, String describe) {
        // The model takes customerName and customerTel before serviceOrderPhoto, while this method
        // takes serviceOrderPhoto first. All of these are Strings, so the compiler would not catch
        // a swap; keep this mapping when either signature changes.
        BusinessCollectionModel.getInstance().getCollectionInfo(businessId, businessOrderNo, collectWay,
                serviceOrderType, isKeepout, onlyStage, showProject,isKeepSafe, payExhibition,businessNetworkId, customerName,
                customerTel, serviceOrderPhoto, describe, new RxObserver<CollectionInfoDTO>(mView, true) {
                    @Override
                    public void onSuccess(CollectionInfoDTO data) {
                        mView.onConfirmSuccess(data);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        // Runs after super.onFailed, so the view hears that the submit failed on
                        // top of the base handling.
                        mView.onConfirmFail();
                    }
                });
    }
    /**
     * 获取省份列表
     *
     */
    public void getProvinceList() {
        // Uses BarrierModel rather than BusinessCollectionModel. The ArrayList<String> result is
        // passed to the view unchanged.
        BarrierModel.getInstance().getProvinceList(new RxObserver<ArrayList<String>>(mView, true) {
            @Override
            public void onSuccess(ArrayList<String> data) {
                mView.getProvinceList(data);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }

    /**
     * 获取收款单详情
     * @param serviceOrderNo
     */
    public void getBusinessCollectionOrder(String serviceOrderNo){
        // Same request as BusinessCollectionDetailPresenter.getBusinessCollectionOrder, with the
        // same true flag and no view-level failure callback.
        BusinessCollectionModel.getInstance().getDetail(serviceOrderNo,new RxObserver<BusinessCollectionDetailDTO>(mView,true) {
            @Override
            public void onSuccess(BusinessCollectionDetailDTO data) {
                mView.onGetOrderSuccess(data);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }
}
