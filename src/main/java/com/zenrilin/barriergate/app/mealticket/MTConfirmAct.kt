/*
 * Confirms handing out meal tickets to the customer whose MTSearchDTO arrives in the launching
 * Intent. The presenter loads the ticket types, and the user picks one, sets a count, optionally
 * picks a worker, writes a remark and attaches a photo. The commit button then builds an
 * MTTicketEntity from these fields and sends it. Presenter callbacks from MTConfirmView drive the
 * screen: the list result switches the empty state, upload results set photoUrl, and send results
 * close the screen or show a dialog. The adapter is a lateinit created in initView, so it must
 * exist before onTicketListSuccess fills it.
 */
package com.zenrilin.barriergate.app.mealticket

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jph.takephoto.model.TResult
import com.talralor.znlock.library.base.BaseRcAdapter
import com.talralor.znlock.library.base.BaseTakePhotoActivity
import com.talralor.znlock.library.utils.GlideUtil
import com.zenrilin.barriergate.app.R
import com.zenrilin.barriergate.app.base.util.AppUtil
import com.zenrilin.barriergate.app.base.widget.HeaderView
import com.zenrilin.barriergate.app.base.widget.WidgetUtil
import com.zenrilin.barriergate.app.login.UserUtil
import com.zenrilin.barriergate.app.washauth.MTConfirmPre
import com.zenrilin.barriergate.app.washauth.MTIntentUtil
import kotlinx.android.synthetic.main.act_mealticket_confirm_layout.*

/**
 * Title:派发营养餐券确认界面
 */
class MTConfirmAct : BaseTakePhotoActivity<MTConfirmPre>(),
        MTConfirmView, BaseQuickAdapter.OnItemClickListener {
    // Extra key under which the launching Intent must carry the MTSearchDTO read in initData.
    companion object {
        var INTENT_TAG = MTConfirmAct::class.java.name
    }

    private lateinit var adapter: Adapter
    private lateinit var searchDto: MTSearchDTO
    // Selected ticket: set to the first entry when the list loads and replaced on each row tap;
    // while no list has arrived it stays null and the commit sends a null ticket id.
    private var ticketBean: MTTicketBean? = null
    // Worker returned from the worker screen; while null, the commit falls back to the logged-in
    // user's id and name.
    private var workerBean: MTWorkerBean? = null
    // URL from the last successful upload; the delete icon clears it, and it is sent even when
    // null.
    private var photoUrl: String? = null
    // Quantity to hand out; the minus button keeps it at 1 or more, and the plus button sets no
    // upper bound.
    private var count: Int = 1
    // Position of the checked row; it starts at 0 because onTicketListSuccess checks the first
    // entry, so the first tap on another row unchecks row 0.
    private var lastIndex: Int = 0

    override fun getLayout(): Int {
        return R.layout.act_mealticket_confirm_layout
    }

    override fun createPresenter(): MTConfirmPre {
        return MTConfirmPre(this)
    }

    override fun initData() {
        // The non-null cast throws if the extra is missing or of another type; the DTO fills the
        // header and supplies the customer id on commit.
        searchDto = intent.getSerializableExtra(INTENT_TAG) as MTSearchDTO
        mPresenter.getTicketList()
        refreshView(searchDto)
        // The empty state stays until onTicketListSuccess reports at least one ticket, which keeps
        // the commit button hidden meanwhile.
        showNOTicket(true)
    }

    override fun initView() {
        //标题
        mtc_headerview.setOnHeaderClickListener(object : HeaderView.OnHeaderClickListener {
            override fun OnHeaderClick(view: View, type: Int) {
                if (type == HeaderView.CODE_BACK) {
                    this@MTConfirmAct.finish()
                }
            }
        })
        //餐券
        adapter = Adapter(null, 1)
        adapter.openLoadAnimation()
        adapter.setOnItemClickListener(this)
        mtc_recyclerview.layoutManager = LinearLayoutManager(this)
        mtc_recyclerview.adapter = adapter
        //派发数量
        mtc_count_minus_iv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // At 1, minus leaves the value unchanged, e.g. 2 -> 1 -> 1.
                if (count > 1)
                    count--
                mtc_count_tv.text = count.toString()
            }
        })
        mtc_count_add_iv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                count++
                mtc_count_tv.text = count.toString()
            }
        })
        //业务人员
        mtc_worker_layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The chosen worker comes back through onActivityResult.
                MTIntentUtil.gotoWorker(this@MTConfirmAct)
            }
        })
        //备注
        mtc_remark_et.filters = arrayOf(InputFilter.LengthFilter(100))
        // temp holds the whole current text, so after typing "abc" the counter shows 已输入3/100; the
        // length filter above stops it at 100.
        mtc_remark_et.addTextChangedListener(object : TextWatcher {
            private var temp: CharSequence? = null

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                temp = s
            }

            override fun afterTextChanged(s: Editable) {
                mtc_remark_count_tv.setText(
                        "已输入" + temp!!.length.toString() + "/100"
                )
            }
        })
        //凭证
        mtc_photo_iv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                //打开图片选择界面
                AppUtil.getInstance().beginALLPhoto(this@MTConfirmAct, takePhoto)
            }
        })
        // Restores the add placeholder and clears photoUrl, so the next commit sends no photo.
        mtc_photo_delete_iv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                mtc_photo_iv.setImageResource(R.mipmap.deposit_photo_add)
                photoUrl = null
                mtc_photo_delete_iv.setVisibility(View.GONE)
            }
        })
        // Hidden until an upload succeeds.
        mtc_photo_delete_iv.setVisibility(View.GONE)
        //提交
        mtc_commit_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Values are read at tap time: ticket id, customer id, count, and the chosen
                // worker or else the logged-in user, then the remark and the photo URL.
                val entity = MTTicketEntity(
                        ticketBean?.id,
                        searchDto.id,
                        count,
                        workerBean?.id ?: UserUtil.getUserInfo().id,
                        workerBean?.userName ?: UserUtil.getUserInfo().userName,
                        mtc_remark_et.text.toString(),
                        photoUrl
                )
                mPresenter.sendTicket(entity)
            }
        })
    }

    override fun initListener() {

    }

    /**
     * 刷新此界面View
     */
    fun refreshView(dto: MTSearchDTO) {
        // Falls back from chinaeseName to nickName, and then to the bare label.
        if (!dto.chinaeseName.isNullOrEmpty()) {
            mtc_name_tv.text = "客户姓名：" + dto.chinaeseName
        } else if (!dto.nickName.isNullOrEmpty()) {
            mtc_name_tv.text = "客户姓名：" + dto.nickName
        } else {
            mtc_name_tv.text = "客户姓名："
        }
        mtc_phone_tv.text = "手机号码：" + dto.customerPhone
        // Null shows the logged-in user, which matches the commit's fallback when no worker is
        // chosen.
        refreshWorker(null)
        mtc_count_tv.text = count.toString()
    }

    /**
     * 刷新业务人员字段
     */
    fun refreshWorker(dto: MTWorkerBean?) {
        if (dto == null) {
            mtc_worker_tv.text = "业务人员：" + UserUtil.getUserInfo().userName
        } else {
            mtc_worker_tv.text = "业务人员：" + dto.userName
        }
    }

    /**
     * 是否显示无可用餐券
     */
    private fun showNOTicket(isShow: Boolean) {
        // INVISIBLE rather than GONE keeps the commit button's space in the layout while no ticket
        // exists.
        if (isShow) {
            mtc_ticket_none_tv.visibility = View.VISIBLE
            mtc_ticket_layout.visibility = View.GONE
            mtc_commit_btn.visibility = View.INVISIBLE
        } else {
            mtc_ticket_none_tv.visibility = View.GONE
            mtc_ticket_layout.visibility = View.VISIBLE
            mtc_commit_btn.visibility = View.VISIBLE
        }
    }

    override fun onTicketListFail() {
    }

    override fun onTicketListSuccess(dto: MutableList<MTTicketBean>) {
        if (dto.isEmpty()) {
            showNOTicket(true)
        } else {
            showNOTicket(false)
            // Preselects the first ticket, so a commit without any tap sends it; lastIndex
            // starting at 0 matches this.
            dto[0].isCheck = true
            ticketBean = dto[0]
            adapter.setNewData(dto)
        }
    }

    /**餐券点击事件*/
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val dto = adapter?.getItem(position) as MTTicketBean
        ticketBean = dto
        dto.isCheck = true
        this.adapter.setData(position, dto)
        // With row 0 checked, tapping row 2 checks row 2, unchecks row 0 and sets lastIndex to 2;
        // tapping the checked row again leaves it checked.
        if (lastIndex != -1 && lastIndex != position) {
            var temp = adapter!!.getItem(lastIndex)!! as MTTicketBean
            temp.isCheck = false
            this.adapter.data[lastIndex] = temp
        }
        lastIndex = position
        // A full refresh redraws both the newly checked row and the unchecked one.
        this.adapter.notifyDataSetChanged()
    }

    /**图片上传失败*/
    override fun uploadFailure(filePath: String) {
        WidgetUtil.getInstance().showWarnToast("图片上传失败，请重试")
    }

    /**图片上传成功*/
    override fun uploadSuccess(bean: Any) {
        // Stored for the commit and shown in the photo view, and the delete icon is revealed.
        photoUrl = bean as String?
        GlideUtil.showImage(this, R.mipmap.deposit_photo_add, photoUrl, mtc_photo_iv)
        mtc_photo_delete_iv.setVisibility(View.VISIBLE)
    }

    /**拍照或选图成功后回调*/
    override fun takeSuccess(result: TResult) {
        super.takeSuccess(result)
        // Uploads the compressed copy of the picked image; the result arrives in uploadSuccess or
        // uploadFailure.
        val compressPath = result.image.compressPath
        mPresenter.uploadPhoto(compressPath, true)
    }

    /**派发营养餐券失败*/
    override fun onSendFail(msg: String?) {
        WidgetUtil.getInstance().getWarnDialog(this, msg, "知道了", onClickListener).show()
    }

    /**派发营养餐券成功*/
    override fun onSendSuccess(dto: Any?) {
        finish()
        MTIntentUtil.gotoSendEnd(this@MTConfirmAct)
    }

    // Used by the failure dialog; it only dismisses the dialog and leaves the form as entered, so
    // the user can resend.
    internal var onClickListener: DialogInterface.OnClickListener = DialogInterface.OnClickListener { dialog, which ->
        dialog.dismiss()
    }

    /**选择业务人员返回的数据*/
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is the worker selection; the safe cast gives null for a missing or
        // wrongly typed extra, and then the current label is kept.
        if (requestCode == 1 && resultCode != Activity.RESULT_OK) {
            workerBean = data?.getSerializableExtra(MTWorkerAct.INTENT_TAG) as? MTWorkerBean
            if (workerBean != null) {//展示已选择的业务人员
                refreshWorker(workerBean)
            }
        }
    }

    /**
     * Title:营养餐券列表
     */
    inner class Adapter(data: MutableList<MTTicketBean>?, beginPage: Int) : BaseRcAdapter<MTTicketBean, BaseViewHolder>(R.layout.item_mealticket_ticket, data, beginPage) {
        /**
         * Binds one ticket row: dateType 1, 2 or 3 shows the validity in months, days or years
         * (useDays 3 with dateType 2 gives 有效期3天), and other values set no validity text. The
         * remaining count is hidden at 0, and the check icon follows isCheck.
         */
        override fun convert(helper: BaseViewHolder, item: MTTicketBean) {
            helper.setText(R.id.item_mtt_name_tv, item.couponName)
            if (item.dateType == 1) {
                helper.setText(R.id.item_mtt_limit_tv, "有效期" + item.useDays + "个月")
            } else if (item.dateType == 2) {
                helper.setText(R.id.item_mtt_limit_tv, "有效期" + item.useDays + "天")
            } else if (item.dateType == 3) {
                helper.setText(R.id.item_mtt_limit_tv, "有效期" + item.useDays + "年")
            }
            if (item.surplusNum == 0) {
                helper.setVisible(R.id.item_mtt_count_tv, false)
            } else {
                helper.setVisible(R.id.item_mtt_count_tv, true)
                helper.setText(R.id.item_mtt_count_tv, "剩余餐券张数：" + item.surplusNum)
            }
            if (item.isCheck) {
                helper.setImageResource(R.id.item_mtt_check_iv, R.mipmap.item_mtt_check_s)
            } else {
                helper.setImageResource(R.id.item_mtt_check_iv, R.mipmap.item_mtt_check_n)
            }
            GlideUtil.showImage(this@MTConfirmAct, R.mipmap.item_mtt_icon, R.mipmap.item_mtt_icon, helper.getView(R.id.item_mtt_pic_iv) as ImageView)
        }
    }
}
