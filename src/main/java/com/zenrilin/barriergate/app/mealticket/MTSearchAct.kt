/*
 * Finds customers either by a typed phone number or by a scanned QR code, passing each lookup to
 * MTSearchPre, which answers through onSearchSuccess or onSearchFail. Matches appear in a
 * RecyclerView. Tapping one opens the confirm screen and resets the search. The empty layout
 * replaces the list whenever the phone field changes, at start-up, and when a search returns
 * nothing. The list is visible only after a non-empty result. The header's right icon opens the
 * record screen, and back returns RESULT_OK.
 */
package com.zenrilin.barriergate.app.mealticket

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talralor.znlock.library.base.BaseActivity
import com.talralor.znlock.library.base.BaseRcAdapter
import com.talralor.znlock.library.utils.GlideUtil
import com.zenrilin.barriergate.app.R
import com.zenrilin.barriergate.app.base.widget.HeaderView
import com.zenrilin.barriergate.app.base.widget.WidgetUtil
import com.zenrilin.barriergate.app.washauth.MTIntentUtil
import com.zenrilin.barriergate.app.washauth.MTSearchPre

import kotlinx.android.synthetic.main.act_mealticket_search_layout.*

class MTSearchAct : BaseActivity<MTSearchPre>(), MTSearchView, BaseQuickAdapter.OnItemClickListener {

    // An empty result shows the empty layout and leaves the adapter's old data untouched.
    // Otherwise the new list replaces the adapter's data.
    override fun onSearchSuccess(dto: MutableList<MTSearchDTO>) {
        if (dto.isEmpty()) {
            showEmpty(true)

        } else {
            showEmpty(false)
            adapter.setNewData(dto)
        }
    }

    override fun onSearchFail(msg: String?) {
        // The dialog's only button runs onClickListener, which just dismisses it.
        WidgetUtil.getInstance().getWarnDialog(this, msg, "知道了", onClickListener).show()
    }

    internal var onClickListener: DialogInterface.OnClickListener = object : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    override fun createPresenter(): MTSearchPre {
        return MTSearchPre(this)
    }


    private lateinit var adapter: Adapter
    // Set only in onItemClick, just before it is passed to the confirm screen.
    private lateinit var searchDTO: MTSearchDTO
    override fun initData() {
    }

    override fun getLayout(): Int {
        return R.layout.act_mealticket_search_layout
    }

    override fun initView() {

        mts_headerview.setOnHeaderClickListener { view, position ->
            when (position) {
                HeaderView.CODE_BACK -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                HeaderView.CODE_RIGHT_IMG -> {
                    MTIntentUtil.gotoRecord(this)
                }
            }

        }
        mts_headerview.setRightImg(R.mipmap.base_header_list)
        mts_search_btn.setOnClickListener {
            // The presenter is called only when isCheck passes, so invalid numbers never reach it.
            if (isCheck()) {//校验手机号
                mPresenter.searchCustomer(mts_phone_et.text.toString())
            }
        }
        mts_scan_iv.setOnClickListener {
            MTIntentUtil.gotoScan(this)
        }

        // Starts with no data; rows arrive only through onSearchSuccess.
        adapter = Adapter(null, 1)
        adapter.openLoadAnimation()
        mts_recycleview.layoutManager = LinearLayoutManager(this)
        mts_recycleview.adapter = adapter
        adapter.setOnItemClickListener(this)

        mts_phone_et.setText("")
        showEmpty(true)


        // Any edit hides the list, so results are never shown beside a number that no longer
        // matches them.
        mts_phone_et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                showEmpty(true)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        //点击item进入确认界面
        val item = (adapter as Adapter).getItem(position) as MTSearchDTO
        searchDTO = item
        MTIntentUtil.gotoConfirm(this, searchDTO)
        // Clearing the field also fires the watcher; the explicit showEmpty makes the reset
        // independent of that.
        mts_phone_et.setText("")
        showEmpty(true)
    }

    inner class Adapter(data: List<MTSearchDTO>?, beginPage: Int) : BaseRcAdapter<MTSearchDTO, BaseViewHolder>(R.layout.item_mealticket_search, data, beginPage) {
        override fun convert(helper: BaseViewHolder, item: MTSearchDTO) {

            // Shows the nickName when chinaeseName is null or empty, and the chinaeseName
            // otherwise.
            if (item.chinaeseName.isNullOrEmpty()) {
                helper.setText(R.id.mts_user_name_tv, item.nickName)
            } else {
                helper.setText(R.id.mts_user_name_tv, item.chinaeseName)
            }
            // For example, a customerPhone of 13812345678 is shown as "TEL:13812345678".
            helper.setText(R.id.mts_user_phone_tv, "TEL:${item.customerPhone}")
            val icon = item.headImgUrl
            GlideUtil.showCircleImage(mContext, R.mipmap.base_header_pic, icon, helper.getView<View>(R.id.mts_user_iv) as ImageView)
        }
    }


    // Checks the text in order: a blank field fails with a "please enter phone number" toast, then
    // a failed pattern match gives a "format is incorrect" toast.
    fun isCheck(): Boolean {
        if (mts_phone_et.text.toString().isBlank()) {
            WidgetUtil.getInstance().showWarnToast("请输入手机号")
            return false
        }

        // Requires exactly 11 characters: a 1, then one character from the bracket class, then
        // nine digits. For example, 13812345678 passes and 12812345678 fails.
        if (!mts_phone_et.text.toString().matches(Regex("^1[3|4|5|6|7|8|9][0-9]{9}$"))) {
            WidgetUtil.getInstance().showWarnToast("手机号码格式不正确")
            return false
        }
        return true
    }

    // Exactly one of the empty layout and the list is visible after each call.
    private fun showEmpty(isShown: Boolean) {
        if (isShown) {
            mts_empty_layout.visibility = View.VISIBLE
            mts_recycleview.visibility = View.GONE
        } else {
            mts_empty_layout.visibility = View.GONE
            mts_recycleview.visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A scan returns code 2, while backing out of the scanner returns RESULT_OK, which is
        // ignored here.
        if (requestCode == 1 && resultCode != Activity.RESULT_OK) {

            // Returns silently when there is no data Intent or no String under
            // MTScanAct.INTENT_TAG.
            val QRCode = data?.getSerializableExtra(MTScanAct.INTENT_TAG) as? String ?: return

            // An empty string is what MTScanAct sends when decoding fails.
            if (QRCode.isEmpty()) {
                WidgetUtil.getInstance().getWarnDialog(this, "当前二维码不正确", "知道了", onClickListener).show()
            } else {
                mPresenter.searchCustomerById(QRCode)
            }
        }
    }

}
