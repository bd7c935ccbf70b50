/*
 * Callbacks for the paged message list, a failure signal without details, and a loaded message
 * image link.
 */
package com.zenrilin.barriergate.app.barrier.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.barrier.dto.MessageDTO;

public interface MessageListView extends BaseView {
    void messageSuccess(MessageDTO messageDTO,int currentPageIndex);
    void messageFailure();
    void getMessagePicSuccess(String imgHref);
}
