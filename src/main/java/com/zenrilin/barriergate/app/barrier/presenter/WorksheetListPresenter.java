/*
 * Loads two paged lists for the worksheet screen, chosen by a status value, and reports each reply
 * to WorksheetListView tagged with that same status. Both requests pass false as the RxObserver
 * flag and replace the base failure handling with getListFail.
 */
package com.zenrilin.barriergate.app.barrier.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.barrier.dto.WorksheetDTO;
import com.zenrilin.barriergate.app.barrier.util.BarrierModel;
import com.zenrilin.barriergate.app.barrier.view.WorksheetListView;

public class WorksheetListPresenter extends RxPresenter<WorksheetListView> {


    public WorksheetListPresenter(WorksheetListView view) {
        super();
        attachView(view);
    }

    /**
     * 获取配件待处理列表
     *
     * @param search
     * @param pageNum
     * @param pageSize
     */
    public void getList(String search, int status, int pageNum, int pageSize) {
        // Status 0 loads the worksheet list and 1 the assess-entrance list; any other value, such
        // as 2, starts no request and sends no callback.
        if (status == 0) {
            getWorksheetList(search, pageNum, pageSize);
        } else if (status == 1) {
            getAssessEntranceList(search, pageNum, pageSize);
        }
    }

    /**
     * 获取配件待处理
     *
     * @param search
     * @param pageNum
     * @param pageSize
     */
    private void getWorksheetList(String search, int pageNum, int pageSize) {
        BarrierModel.getInstance().getWorksheetList(search, pageNum, pageSize, new RxObserver<WorksheetDTO>(mView, false) {
            @Override
            public void onSuccess(WorksheetDTO response) {
                // Tag 0 matches the status that chose this request, so the view can tie the reply
                // to the caller's status.
                mView.getList(response, 0);
            }

            @Override
            public void onFailed(Throwable e) {
                // Failure is not passed to super.onFailed; the view only gets getListFail with the
                // same tag.
                mView.getListFail(0);
            }
        });
    }

    /**
     * 获取配件处理进度
     *
     * @param search
     * @param pageNum
     * @param pageSize
     */
    private void getAssessEntranceList(String search, int pageNum, int pageSize) {
        BarrierModel.getInstance().getAssessEntranceList(search, pageNum, pageSize, new RxObserver<WorksheetDTO>(mView, false) {
            @Override
            public void onSuccess(WorksheetDTO response) {
                mView.getList(response, 1);
            }

            @Override
            public void onFailed(Throwable e) {
                mView.getListFail(1);
            }
        });
    }
}
