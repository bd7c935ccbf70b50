/*
 * Callbacks for saving a work order and uploading its photos; upload results carry the photo's
 * index.
 */
package com.zenrilin.barriergate.app.workorder.view;

import com.talralor.znlock.library.base.BaseView;

/**
 * 添加 / 修改工单的回调；照片上传的结果带上照片位置 index
 */
public interface AddView extends BaseView {

    void onAddOrderSuccess(Object object);

    void onAddOrderFail();

    void uploadSuccess(Object object, int index);

    void uploadFailure(String msg, int index);

}
