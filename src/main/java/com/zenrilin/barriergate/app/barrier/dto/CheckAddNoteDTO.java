package com.zenrilin.barriergate.app.barrier.dto;

import java.io.Serializable;

/**
 * bsappapi/caroutvoucher/judgeDrawAndAdd 的返回（此接口不使用了，NotePresenter.checkAddNote 不读取任何字段）。
 * 新接口的同类结果见 AddNoteResultDTO。
 */
public class CheckAddNoteDTO implements Serializable {
}
