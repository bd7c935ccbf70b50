/*
 * Drives an assessment list screen through the BarrierModel singleton and reports back to
 * AssessListView. It loads pages of assessments with or without a search term, sends cancel and
 * assess actions for one item by id, and starts a phone call. List loads tag each result or
 * failure with 0 for a plain page and 1 for a search, so the view can send both to the right
 * place.
 */
package com.zenrilin.barriergate.app.barrier.presenter;

import android.text.TextUtils;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.talralor.znlock.library.utils.UIUtils;
import com.zenrilin.barriergate.app.barrier.dto.AssessDTO;
import com.zenrilin.barriergate.app.barrier.util.BarrierModel;
import com.zenrilin.barriergate.app.barrier.view.AssessListView;

public class AssessListPresenter extends RxPresenter<AssessListView> {
    public AssessListPresenter(AssessListView view) {
        attachView(view);
    }
    public void getAssessList(int page, int pageSize) {
        // Passing an empty search string makes this the unfiltered load. It shares the model call
        // with getAssessSearchList.
        BarrierModel.getInstance().getAssessList("",page, pageSize,
                new RxObserver<AssessDTO>(mView,false) {
                    @Override
                    public void onSuccess(AssessDTO assessDTO) {
                        mView.getList(assessDTO,0);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        mView.getListFail(0);
                    }
                });
    }

    /**
     * This is the same request as getAssessList with the caller's term. Tag 1, on success and on
     * failure, marks it as a search result.
     */
    public void getAssessSearchList(String search,int page, int pageSize) {
        BarrierModel.getInstance().getAssessList(search, page, pageSize,
                new RxObserver<AssessDTO>(mView,false) {
                    @Override
                    public void onSuccess(AssessDTO assessDTO) {
                        mView.getList(assessDTO,1);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        mView.getListFail(1);
                    }
                });
    }

    /**
     * Unlike the list loads, both item actions pass true to RxObserver. Their onFailed overrides
     * have empty bodies, so no base failure handling runs and the view gets no callback.
     */
    public void sendCancel(String id){
        BarrierModel.getInstance().sendAssessCancel(id,
                new RxObserver<Object>(mView,true) {
                    @Override
                    public void onSuccess(Object o) {
                        mView.sendCancel(o);
                    }

                    @Override
                    public void onFailed(Throwable e) {

                    }
                });
    }

    public void sendAssess(String id){
        // The model method here is sendAccess. Its result goes to the view's sendAssess unchanged.
        BarrierModel.getInstance().sendAccess(id,
                new RxObserver<Object>(mView,true) {
                    @Override
                    public void onSuccess(Object o) {
                        mView.sendAssess(o);
                    }

                    @Override
                    public void onFailed(Throwable e) {

                    }
                });
    }

    public void callPhone(String phone) {
        // TextUtils.isEmpty covers both null and "". Either case shows a toast and returns before
        // requestCallPhone is reached.
        if(TextUtils.isEmpty(phone)){
            UIUtils.showToastShort("未获取电话信息");
            return;
        }
        requestCallPhone(phone);
    }
}
