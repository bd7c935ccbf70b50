/*
 * Drives the entrance record list through the BarrierModel singleton, with answers returned to
 * EntranceListView. It offers paged loads with or without a search term, a cancel action for one
 * record, and a check of whether adding notes is permitted. List loads tag results and failures
 * with 0 for plain and 1 for search. The permission check ends in getAddNoteState unless the
 * server returns a value it does not recognise.
 */
package com.zenrilin.barriergate.app.barrier.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.barrier.dto.EntranceDTO;
import com.zenrilin.barriergate.app.barrier.util.BarrierModel;
import com.zenrilin.barriergate.app.barrier.view.EntranceListView;

public class EntranceListPresenter extends RxPresenter<EntranceListView> {
    public EntranceListPresenter(EntranceListView view) {
        attachView(view);
    }
    public void getEntranceList(int page, int pageSize) {
        // The empty string selects the unfiltered list. getEntranceSearchList reuses the same
        // model call with tag 1.
        BarrierModel.getInstance().getEntranceList("",page, pageSize,
                new RxObserver<EntranceDTO>(mView,false) {
                    @Override
                    public void onSuccess(EntranceDTO entranceDTO) {
                        mView.getList(entranceDTO,0);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        mView.getListFail(0);
                    }
                });
    }

    public void getEntranceSearchList(String search,int page, int pageSize) {
        BarrierModel.getInstance().getEntranceList(search,page, pageSize,
                new RxObserver<EntranceDTO>(mView,false) {
                    @Override
                    public void onSuccess(EntranceDTO entranceDTO) {
                        mView.getList(entranceDTO,1);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        mView.getListFail(1);
                    }
                });
    }

    public void sendCancel(String id){
        // This calls the model's sendCancel, a separate request from the assessment cancel in
        // AssessListPresenter. Its onFailed override has an empty body, so a failure produces no
        // view callback.
        BarrierModel.getInstance().sendCancel(id,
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

    public void getAddNotePermission(){
        BarrierModel.getInstance().getAddNotePermission(
                new RxObserver<Object>(mView,false) {
                    @Override
                    public void onSuccess(Object o) {
                        // A null result counts as no permission.
                        if (o == null) {
                            mView.getAddNoteState(false);//无权限
                        }else{
                            // The result is compared by its String.valueOf text. Only the exact
                            // strings "2.0" (no permission) and "1.0" (permission) match. A value
                            // such as "1" or "2" matches neither branch, and the view is not told
                            // anything.
                            String msg = String.valueOf(o);
                            if (msg.equals("2.0")) {
                                mView.getAddNoteState(false);//无权限
                            }else if(msg.equals("1.0")){
                                mView.getAddNoteState(true);//有权限
                            }
                        }

                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // The view is told there is no permission after the base failure handling
                        // runs, so a failed check denies adding notes.
                        super.onFailed(e);
                        mView.getAddNoteState(false);
                    }
                });
    }

}
