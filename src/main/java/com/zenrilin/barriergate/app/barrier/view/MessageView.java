/*
 * Callback delivering the full details of one message as a MessageDetailDTO.
 */
package com.zenrilin.barriergate.app.barrier.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.barrier.dto.MessageDetailDTO;

public interface MessageView extends BaseView {
    void getMessageInfo(MessageDetailDTO messageDetailDTO);
}
