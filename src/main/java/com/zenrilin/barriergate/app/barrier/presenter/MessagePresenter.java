/*
 * Fetches message detail for MessageView from MainModel with a request that takes no arguments.
 */
package com.zenrilin.barriergate.app.barrier.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.barrier.dto.MessageDetailDTO;
import com.zenrilin.barriergate.app.barrier.view.MessageView;
import com.zenrilin.barriergate.app.main.MainModel;

import java.util.ArrayList;
import java.util.List;

public class MessagePresenter extends RxPresenter<MessageView> {
    public MessagePresenter(MessageView view) {
        attachView(view);
    }
    public void getMessageInfo() {
        MainModel.getInstance().getMessageInfo(
                new RxObserver<MessageDetailDTO>(mView,false) {
                    @Override
                    public void onSuccess(MessageDetailDTO messageDetailDTO) {
                        mView.getMessageInfo(messageDetailDTO);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        // On failure, after the base handling, the view still gets getMessageInfo.
                        // It receives a new detail object whose list holds the same
                        // default-constructed ListBean instance five times. So the view gets a
                        // five-row list whether or not the request succeeded, and all five rows
                        // share one object.
                        MessageDetailDTO messageDetailDTO = new MessageDetailDTO();
                        MessageDetailDTO.ListBean dto = new MessageDetailDTO.ListBean();
                        List<MessageDetailDTO.ListBean> list = new ArrayList<>();
                        list.add(dto);list.add(dto);list.add(dto);list.add(dto);list.add(dto);
                        messageDetailDTO.setList(list);
                        mView.getMessageInfo(messageDetailDTO);
                    }
                });
    }
}
