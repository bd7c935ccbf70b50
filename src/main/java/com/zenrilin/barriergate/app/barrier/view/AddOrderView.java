/*
 * Callbacks for creating or editing a work order: service types, staff and provinces load as
 * lists, add and modify pass raw replies, and uploads report one item at a time.
 */
package com.zenrilin.barriergate.app.barrier.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.barrier.dto.ServerDTO;
import com.zenrilin.barriergate.app.barrier.dto.ServiceDTO;

import java.util.ArrayList;

public interface AddOrderView extends BaseView {
    void getServicetype(ArrayList<ServiceDTO> serviceDTO);
    void getServer(ArrayList<ServerDTO> serverDTO);
    void addOrderSuccess(Object object);
    void modifyOrderSuccess(Object object);
    void getProvinceList(ArrayList<String> provinceDTO);

    /**
     * currentIndex names the upload a result belongs to, so each success or failure can be matched
     * to its own item.
     */
    void uploadSuccess(Object object,int currentIndex);
    void uploadFailure(String errMsg,int currentIndex);
}
