/*
 * Callbacks for the add-note flow: province names and note types arrive as lists, add and open
 * report success without data, and the check step hands back an AddNoteResultDTO.
 */
package com.zenrilin.barriergate.app.barrier.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.barrier.dto.AddNoteResultDTO;
import com.zenrilin.barriergate.app.barrier.dto.EntranceTypeDTO;

import java.util.ArrayList;

public interface AddNoteView extends BaseView {

    void getProvinceList(ArrayList<String> provinceList);

    void getEntrancetype(ArrayList<EntranceTypeDTO> entrancetypeList);

    void addNoteSuccess();

    void checkAddNoteSuccess(AddNoteResultDTO carOutVoucherId);

    void openNoteSuccess();
}
