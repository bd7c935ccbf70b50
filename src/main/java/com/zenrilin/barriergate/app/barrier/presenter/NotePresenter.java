/*
 * Backs the add-note screen through the BarrierModel singleton and reports each outcome to
 * AddNoteView. It loads entrance types and province names for the form and submits either a new
 * note or an open-note request. addNote and openNote share the AddNoteResultDTO reply and branch
 * on its state field. State 0 calls the request's own success callback, and state 1 hands the
 * reply to checkAddNoteSuccess. Every request here passes true to RxObserver, and failures are
 * left to the base observer.
 */
package com.zenrilin.barriergate.app.barrier.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.barrier.dto.AddNoteDTO;
import com.zenrilin.barriergate.app.barrier.dto.AddNoteResultDTO;
import com.zenrilin.barriergate.app.barrier.dto.CheckAddNoteDTO;
import com.zenrilin.barriergate.app.barrier.dto.EntranceTypeDTO;
import com.zenrilin.barriergate.app.barrier.dto.OpenNoteDTO;
import com.zenrilin.barriergate.app.barrier.util.BarrierModel;
import com.zenrilin.barriergate.app.barrier.view.AddNoteView;

import java.util.ArrayList;

public class NotePresenter extends RxPresenter<AddNoteView> {
    public NotePresenter(AddNoteView view) {
        attachView(view);
    }
    public void getEntranceType(){
        // The entrance type list goes to the view as received.
        BarrierModel.getInstance().getEntranceType(
                new RxObserver<ArrayList<EntranceTypeDTO>>(mView,true) {
                    @Override
                    public void onSuccess(ArrayList<EntranceTypeDTO> entranceTypeDTOS) {
                        mView.getEntrancetype(entranceTypeDTOS);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                    }
                });
    }

    public void addNote(AddNoteDTO dto){
        BarrierModel.getInstance().addNote(dto,
                new RxObserver<AddNoteResultDTO>(mView,true) {
                    @Override
                    public void onSuccess(AddNoteResultDTO addNoteDTO) {
                        // State 0 calls addNoteSuccess with no data. State 1 passes the whole
                        // reply to checkAddNoteSuccess. Any other state, for example 2, calls
                        // neither, and the view gets no callback.
                        if (addNoteDTO.state == 0) {
                            mView.addNoteSuccess();
                        }else if(addNoteDTO.state ==1){
                            mView.checkAddNoteSuccess(addNoteDTO);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                    }
                });
    }

    /**
     * 此接口不使用了
     */
    @Deprecated
    public void checkAddNote(AddNoteDTO dto){
        BarrierModel.getInstance().checkAddNote(dto,
                new RxObserver<CheckAddNoteDTO>(mView,true) {
                    @Override
                    public void onSuccess(CheckAddNoteDTO checkAddNoteDTO) {

                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                    }
                });
    }

    public void openNote(OpenNoteDTO dto){
        // This branches the same way as addNote, except that state 0 calls openNoteSuccess. Both
        // requests share checkAddNoteSuccess for state 1, so the view handles that reply the same
        // way for either one.
        BarrierModel.getInstance().openNote(dto,
                new RxObserver<AddNoteResultDTO>(mView,true) {
                    @Override
                    public void onSuccess(AddNoteResultDTO dto) {
                        if (dto.state == 0) {
                            mView.openNoteSuccess();
                        }else if(dto.state ==1){
                            mView.checkAddNoteSuccess(dto);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                    }
                });
    }

    public void getProvinceList(){
        // Province names arrive as plain strings and are forwarded unchanged.
        BarrierModel.getInstance().getProvinceList(
                new RxObserver<ArrayList<String>>(mView,true) {
                    @Override
                    public void onSuccess(ArrayList<String> strings) {
                        mView.getProvinceList(strings);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                    }
                });
    }

}
