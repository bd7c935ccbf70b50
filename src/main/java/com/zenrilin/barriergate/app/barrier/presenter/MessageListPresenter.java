/*
 * Loads messages and message pictures for MessageListView through MainModel rather than
 * BarrierModel, and starts a phone call for a given number. Both loads run the base failure
 * handling and then call messageFailure, so that callback alone does not tell the view which
 * request failed.
 */
package com.zenrilin.barriergate.app.barrier.presenter;

import android.text.TextUtils;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.talralor.znlock.library.utils.UIUtils;
import com.zenrilin.barriergate.app.barrier.dto.MessageDTO;
import com.zenrilin.barriergate.app.barrier.view.MessageListView;
import com.zenrilin.barriergate.app.main.MainModel;

public class MessageListPresenter extends RxPresenter<MessageListView> {
    public MessageListPresenter(MessageListView view) {
        attachView(view);
    }
    public void getMessageList(int page, int type) {
        // The page size is fixed at 10. The model takes type before page, the reverse of this
        // method's parameter order. type is echoed back to messageSuccess.
        MainModel.getInstance().getMessageList(type,page, 10,
                new RxObserver<MessageDTO>(mView,false) {
                    @Override
                    public void onSuccess(MessageDTO messageDTO) {
                        mView.messageSuccess(messageDTO,type);
                    }
                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        mView.messageFailure();
                    }
                });
    }

    public void getMessagePic(long id){
        // The picture result arrives as a String and goes unchanged to getMessagePicSuccess.
        MainModel.getInstance().getMessagePic(id,
                new RxObserver<String>(mView,false) {
                    @Override
                    public void onSuccess(String s) {
                        mView.getMessagePicSuccess(s);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        mView.messageFailure();
                    }
                });
    }

    public void callPhone(String phone) {
        // A null or empty number shows a toast and returns without calling requestCallPhone.
        if(TextUtils.isEmpty(phone)){
            UIUtils.showToastShort("未获取电话信息");
            return;
        }
        requestCallPhone(phone);
    }
}
