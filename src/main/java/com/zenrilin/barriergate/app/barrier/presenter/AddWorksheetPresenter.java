/*
 * Backs the worksheet form through the BarrierModel singleton. addWorksheet submits the form's
 * data, which reuses the customer DTO type. getCustomerInfo loads one customer's details by id.
 * Each success goes unchanged to a matching AddWorksheetView callback, and each failure is left to
 * the base observer's handling.
 */
package com.zenrilin.barriergate.app.barrier.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.barrier.dto.AddCustomerDTO;
import com.zenrilin.barriergate.app.barrier.dto.CustomerDetailDTO;
import com.zenrilin.barriergate.app.barrier.util.BarrierModel;
import com.zenrilin.barriergate.app.barrier.view.AddWorksheetView;

public class AddWorksheetPresenter extends RxPresenter<AddWorksheetView> {

    public AddWorksheetPresenter(AddWorksheetView view) {
        attachView(view);
    }

    public void addWorksheet(AddCustomerDTO dto){
        BarrierModel.getInstance().addWorksheet(dto, new RxObserver<Object>(mView,true) {
            @Override
            public void onSuccess(Object o) {
                mView.addWorksheetSuccesss(o);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }
    /**
     * The id goes straight to the model with no zero or range check. This uses the model's
     * getCustomerInfo, a different call from the getCustomer used by CustomerPresenter, though
     * both yield a CustomerDetailDTO.
     */
    public void getCustomerInfo(long id){
        BarrierModel.getInstance().getCustomerInfo(id,new RxObserver<CustomerDetailDTO>(mView,true) {
            @Override
            public void onSuccess(CustomerDetailDTO customerDetailDTO) {
                mView.getCumstomerInfoSuccess(customerDetailDTO);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }

}
