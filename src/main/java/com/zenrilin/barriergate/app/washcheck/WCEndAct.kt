/*
 * Confirms a wash check-in for one car. initData reads the code and its type from the Intent and
 * asks WCEndPre to look up the authorized wash; onQuerySuccess stores the result and shows the
 * info block and commit button. A photo taken through the base class is uploaded and its URL kept,
 * and the commit sends both in a WCCheckEntity. queryDTO and photoUrl are the shared state: commit
 * does nothing until queryDTO is set and refuses to send without photoUrl. A failed lookup shows a
 * dialog whose button closes the screen.
 */
package com.zenrilin.barriergate.app.washcheck

import android.content.DialogInterface
import android.view.View

import com.jph.takephoto.model.TResult
import com.talralor.znlock.library.base.BaseTakePhotoActivity
import com.talralor.znlock.library.utils.GlideUtil
import com.zenrilin.barriergate.app.R
import com.zenrilin.barriergate.app.base.util.AppUtil
import com.zenrilin.barriergate.app.base.widget.HeaderView
import com.zenrilin.barriergate.app.base.widget.WidgetUtil
import kotlinx.android.synthetic.main.act_washcheck_end_layout.*

/**
 * 洗车打卡确认界面：按扫描或录入的车牌号/VIN码查询已授权的洗车，拍摄车辆照片后确认打卡
 */
class WCEndAct : BaseTakePhotoActivity<WCEndPre>(), WCEndView {

    companion object {
        /**
         * Both keys are built from the class name; the type key is the same name with "type"
         * appended.
         */
        var INTENT_TAG = WCEndAct::class.java.name
        var INTENT_TAG_TYPE = WCEndAct::class.java.name + "type"
    }

    // 车牌号或VIN码
    private var code: String = ""
    // 0 车牌号   1 主页扫描vin码   2 录入vin码   3 录入页扫描vin码
    private var type: Int = 0
    // 查询到的授权洗车，查询成功前为空
    var queryDTO: WCQueryDTO? = null
    // 已上传的车辆照片地址
    private var photoUrl: String? = null

    override fun getLayout(): Int {
        return R.layout.act_washcheck_end_layout
    }

    override fun createPresenter(): WCEndPre {
        return WCEndPre(this)
    }

    override fun initData() {
        // The code extra is required; if it is missing, the !! throws here.
        code = intent.getStringExtra(INTENT_TAG)!!
        // Defaults to 0, the plate-number case, when the extra is absent.
        type = intent.getIntExtra(INTENT_TAG_TYPE, 0)
        // Only type 0 gets the plate label; types 1 to 3 all show as a VIN.
        if (type == 0) {
            wce_code_tv.text = "车牌号：$code"
        } else {
            wce_code_tv.text = "VIN码：$code"
        }
        // The lookup starts here, and its callbacks use views that initView has already set up.
        mPresenter.queryCode(code, type)
    }

    override fun initView() {
        wce_headerview.setOnHeaderClickListener { view, i ->
            if (i == HeaderView.CODE_BACK)
                finish()
            else if (i == HeaderView.CODE_RIGHT_TEXT)
                WCIntentUtil.gotoRecord(this)
        }
        wce_headerview.setRightText("洗车记录")
        // 查询成功前不显示授权信息和打卡按钮
        wce_info_layout.visibility = View.GONE
        // Hidden until onQuerySuccess, so in the normal flow the button cannot be tapped before
        // queryDTO is set.
        wce_commit_btn.visibility = View.GONE

        //车辆照片
        wce_photo_iv.setOnClickListener {
            // The chosen or captured image comes back through takeSuccess.
            AppUtil.getInstance().beginALLPhoto(this@WCEndAct, takePhoto)
        }
        wce_photo_delete_iv.setOnClickListener {
            wce_photo_iv.setImageResource(R.mipmap.deposit_photo_add)
            // Clearing photoUrl makes the commit check ask for a new photo.
            photoUrl = null
            wce_photo_delete_iv.visibility = View.GONE
        }
        wce_photo_delete_iv.visibility = View.GONE

        //确认打卡
        wce_commit_btn.setOnClickListener {
            // Returns on a tap before the lookup has succeeded; otherwise dto.id would be read
            // from null.
            val dto = queryDTO ?: return@setOnClickListener
            if (photoUrl.isNullOrEmpty()) {
                WidgetUtil.getInstance().showToast("请拍摄车辆照片")
                return@setOnClickListener
            }
            // Exactly one of the two is filled and the other stays empty: type 0 puts the code
            // into numberPlate, and types 1 to 3 put it into vin.
            var numberPlate = ""
            var vin = ""
            if (type == 0) {
                numberPlate = code
            } else {
                vin = code
            }
            // photoUrl has just passed the non-empty check, so this !! does not throw.
            mPresenter.sendCheck(WCCheckEntity(photoUrl!!, dto.id, dto.consumeType, numberPlate, vin))
        }
    }

    override fun initListener() {
    }

    override fun onQuerySuccess(dto: WCQueryDTO) {
        queryDTO = dto
        wce_info_layout.visibility = View.VISIBLE
        wce_commit_btn.visibility = View.VISIBLE
        wce_type_tv.text = "洗车类型：" + dto.authTypeName
        // A null or empty remark hides the line instead of showing a bare label.
        if (dto.authDesc.isNullOrEmpty()) {
            wce_remark_tv.visibility = View.GONE
        } else {
            wce_remark_tv.visibility = View.VISIBLE
            wce_remark_tv.text = "授权备注：" + dto.authDesc
        }
    }

    override fun onQueryFail(msg: String?) {
        // The dialog's button runs onClickListener, which dismisses the dialog and closes this
        // screen.
        WidgetUtil.getInstance().getWarnDialog(this, msg, "知道了", onClickListener).show()
    }

    /**
     * 无可用的洗车授权时，关闭提示即关闭此界面
     */
    internal var onClickListener: DialogInterface.OnClickListener = DialogInterface.OnClickListener { dialog, which ->
        dialog.dismiss()
        // After a failed lookup the screen is closed, and the user starts again from the scan or
        // entry step.
        finish()
    }

    override fun onCheckSuccess(dto: Any) {
        WidgetUtil.getInstance().showWarnToast("打卡成功", R.mipmap.state_success)
        // Closing after success keeps the same check-in from being submitted twice from this
        // screen.
        finish()
    }

    override fun onCheckFail(msg: String?) {
        // On failure the screen stays open, with the photo and the lookup kept, so the user can
        // retry.
        WidgetUtil.getInstance().showWarnToast(msg, R.mipmap.state_error_null)
    }

    /**拍照或选图成功后上传*/
    override fun takeSuccess(result: TResult) {
        super.takeSuccess(result)
        // The compressed file is uploaded, not the original image.
        mPresenter.uploadPhoto(result.image.compressPath)
    }

    override fun uploadSuccess(bean: Any) {
        // The upload result is taken as the photo's URL string; a result that is not a String
        // would throw ClassCastException.
        photoUrl = bean as String?
        GlideUtil.showImage(this, R.mipmap.deposit_photo_add, photoUrl, wce_photo_iv)
        wce_photo_delete_iv.visibility = View.VISIBLE
    }

    override fun uploadFailure(filePath: String) {
        // photoUrl keeps its previous value, so a photo uploaded earlier still counts for the
        // commit.
        WidgetUtil.getInstance().showWarnToast("图片上传失败，请重试")
    }
}
