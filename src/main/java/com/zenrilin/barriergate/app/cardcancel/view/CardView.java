/*
 * Declares the view callbacks for receiving card details or a card-lookup failure message.
 */
package com.zenrilin.barriergate.app.cardcancel.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.cardcancel.dto.CardDTO;

public interface CardView extends BaseView {
    void getCardInfo(CardDTO cardDTO);
    void getCardInfoFail(String msg);
}
