/*
 * Wraps the main-screen endpoints of MainService: the message list, the message picture, message
 * details and the latest version. Each method clears the shared mParams map, fills only its own
 * keys and subscribes the caller's observer to the unwrapped payload. Clearing first stops one
 * call's parameters from appearing in the next request.
 */
package com.zenrilin.barriergate.app.main;

import com.talralor.znlock.library.utils.RxUtils;
import com.zenrilin.barriergate.app.barrier.dto.MessageDTO;
import com.zenrilin.barriergate.app.barrier.dto.MessageDetailDTO;
import com.zenrilin.barriergate.app.base.util.BaseAppModel;

import io.reactivex.Observer;

/**
 * 消息中心和版本检查
 */
public class MainModel extends BaseAppModel {

    private MainService appService;

    public MainModel() {
        super();
        appService = retrofit.create(MainService.class);
    }

    public static MainModel getInstance() {
        return BaseAppModel.getPresent(MainModel.class);
    }

    /**
     * 消息列表
     *
     * @param type     消息分类（MessageTab.type()）
     * @param page     页码，从 0 开始
     * @param pageSize 每页条数
     */
    public void getMessageList(int type, int page, int pageSize, Observer<MessageDTO> observer) {
        mParams.clear();
        // The page argument is sent under the key pageNum, and numbering starts at 0.
        addParams("type", type);
        addParams("pageNum", page);
        addParams("pageSize", pageSize);
        toSubscribe(appService.getMessageList(mParams).compose(RxUtils.<MessageDTO>handleResult()), observer);
    }

    /**
     * 消息关联的图片地址
     */
    public void getMessagePic(long openObjId, Observer<String> observer) {
        mParams.clear();
        addParams("openObjId", openObjId);
        toSubscribe(appService.getMessagePic(mParams).compose(RxUtils.<String>handleResult()), observer);
    }

    /**
     * 消息详情
     */
    public void getMessageInfo(Observer<MessageDetailDTO> observer) {
        // Sends an empty body: the request names no message, and anything left in mParams from an
        // earlier call is discarded.
        mParams.clear();
        toSubscribe(appService.getMessageInfo(mParams).compose(RxUtils.<MessageDetailDTO>handleResult()), observer);
    }

    /**
     * 最新版本
     *
     * @param versionCode 当前版本号
     */
    public void getNewVersion(int versionCode, Observer<VersionDTO> observer) {
        mParams.clear();
        addParams("versionCode", versionCode);
        // The platform is fixed to "android", so every version request identifies this client as
        // Android along with its versionCode.
        addParams("platform", "android");
        toSubscribe(appService.getNewVersion(mParams).compose(RxUtils.<VersionDTO>handleResult()), observer);
    }
}
