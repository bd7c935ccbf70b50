/*
 * Shows one meal-ticket issuance record. The record id comes in as a long intent extra and is
 * passed to the presenter, whose success callback fills a label/value list shown in the
 * RecyclerView. The same callback also sets up the remark panel and the evidence photo.
 * refreshView writes into the adapter that initView creates, so the lateinit adapter must already
 * be set when the callback arrives.
 */
package com.zenrilin.barriergate.app.mealticket

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseViewHolder
import com.talralor.znlock.library.base.BaseActivity
import com.talralor.znlock.library.base.BaseRcAdapter
import com.talralor.znlock.library.utils.DateUtil
import com.talralor.znlock.library.utils.GlideUtil
import com.zenrilin.barriergate.app.R
import com.zenrilin.barriergate.app.base.util.IntentUtil
import com.zenrilin.barriergate.app.base.widget.HeaderView
import com.zenrilin.barriergate.app.deposit.dto.DepositDetailDTO
import com.zenrilin.barriergate.app.washauth.MTDetailPre
import kotlinx.android.synthetic.main.act_mealticket_detail_layout.*

class MTDetailAct : BaseActivity<MTDetailPre>(), MTDetailView {

    companion object {
        /**
         * The class name string is the extra key under which the record id is read in initData.
         */
        var  INTENT_TAG=MTDetailAct::class.java.name
    }

    lateinit var adapter: Adapter

    // Stays 0 when the extra is missing, and that 0 is still passed to getDetail.
    var id: Long = 0

    // refreshView appends to this list without clearing it first.
    var detailTabs = ArrayList<DetailTab>()

    // right is nullable because several DTO fields are passed through unchanged.
    inner class DetailTab(var left: String, var right: String?)

    override fun createPresenter(): MTDetailPre {
        return MTDetailPre(this)
    }

    override fun initData() {
        id = intent.getLongExtra(INTENT_TAG, 0)
        mPresenter.getDetail(id)
    }

    override fun initView() {
        mtd_headerview.setOnHeaderClickListener(object :HeaderView.OnHeaderClickListener{
            override fun OnHeaderClick(view: View?, type: Int) {
                if(type==HeaderView.CODE_BACK){
                    finish()
                }
            }
        })
        // Starts with no data; the rows arrive later through setNewData in refreshView.
        adapter = Adapter(null, 1)
        adapter.openLoadAnimation()
        mtd_recyclerview.layoutManager = LinearLayoutManager(this)
        mtd_recyclerview.adapter = adapter
    }

    override fun getLayout(): Int {
        return R.layout.act_mealticket_detail_layout
    }

    override fun initListener() {
    }

    override fun onDetailSuccess(dto: MTDetailDTO) {
        refreshView(dto)
    }

    override fun onDetailFail() {

    }


    fun refreshView(detailDTO: MTDetailDTO) {

        detailTabs.add(DetailTab("所属店铺：", detailDTO.simpleName))
        detailTabs.add(DetailTab("餐券名称：", detailDTO.couponName))
        // Uses nickName as a fallback when chinaeseName is null or empty.
        if (detailDTO.chinaeseName.isNullOrEmpty()) {
            detailTabs.add(DetailTab("客户姓名：", detailDTO.nickName))
        } else {
            detailTabs.add(DetailTab("客户姓名：", detailDTO.chinaeseName))
        }
        detailTabs.add(DetailTab("客户电话：", detailDTO.customerPhone))
        // Adds a unit suffix to the count, so a provideNum of 3 shows as "3张".
        detailTabs.add(DetailTab("发放数量：", detailDTO.provideNum.toString() + "张"))
        detailTabs.add(DetailTab("业务人员：", detailDTO.recommendName))
        detailTabs.add(DetailTab("发放时间：", DateUtil.formatYMDHM(detailDTO.createTime)))
        detailTabs.add(DetailTab("发放人：", detailDTO.createPersonName))

        // Only a null remark adds the "无" row and hides the panel; an empty string still shows the
        // panel, just with blank text.
        if (detailDTO.provideDesc == null) {
            detailTabs.add(DetailTab("备注信息：", "无"))
            mtd_remark_layout.visibility = View.GONE
        } else {
            mtd_remark_layout.visibility = View.VISIBLE
            mtd_remark_content_tv.text = detailDTO.provideDesc
        }

        // A null evidence shows the placeholder layout, and any non-null value is loaded into
        // mtd_photo_iv.
        if (detailDTO.provideEvidence == null) {
            mtd_photo_none_layout.visibility = View.VISIBLE
            mtd_photo_layout.visibility = View.GONE
        } else {
            mtd_photo_none_layout.visibility = View.GONE
            mtd_photo_layout.visibility = View.VISIBLE
            GlideUtil.showRoundImage(this, 0, detailDTO.provideEvidence, mtd_photo_iv)
            // Open the evidence photo in the photo viewer
            mtd_photo_iv.setOnClickListener {
                // Checked again because an empty string passes the null test above; in that case
                // tapping the photo does nothing.
                if (!detailDTO.provideEvidence.isNullOrEmpty()) {
                    // Wraps the single path in a one-item list so the photo viewer can take it,
                    // opening at index 0.
                    var list = ArrayList<DepositDetailDTO.EarnestPhotosBean>()
                    var bean = DepositDetailDTO.EarnestPhotosBean()
                    bean.filePath = detailDTO.provideEvidence
                    list.add(bean)
                    IntentUtil.gotoDepositPhoto(this, list, 0)
                }
            }
        }
        // Hands the whole accumulated row list to the adapter.
        adapter.setNewData(detailTabs)

    }


    inner class Adapter(data: List<DetailTab>?, beginPage: Int) : BaseRcAdapter<DetailTab, BaseViewHolder>(R.layout.item_mealticket_detail, data, beginPage) {

        /**
         * Binds the label and the value into the two text views of one row.
         */
        override fun convert(helper: BaseViewHolder, item: DetailTab) {
            helper.setText(R.id.item_mtd_left, item.left)
            helper.setText(R.id.item_mtd_right, item.right)
        }

    }
}
