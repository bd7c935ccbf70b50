/*
 * Callback delivering the route entries loaded for a single vehicle as a list.
 */
package com.zenrilin.barriergate.app.barrier.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.barrier.dto.CarRouteDTO;

import java.util.ArrayList;

public interface CarView extends BaseView {
    void getCarRoute(ArrayList<CarRouteDTO> routeDTOList);
}
