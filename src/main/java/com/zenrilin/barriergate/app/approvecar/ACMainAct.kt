/*
 * Runs the car-approval screen. It has two header tabs (pending and approved), a store list, a
 * multi-select pending list with approve and reject buttons, and an approved list. The flow is
 * always the same: uiType is set, the presenter fetches the header, and getApproveHeder switches
 * the panel, resets the selection, shows the counts and requests the list that matches uiType. The
 * list callbacks then fill the adapters. Sending an approval calls initApprove, which reloads the
 * header and returns to the left tab. selectIds and isAllselected together track which pending
 * items are picked.
 */
package com.zenrilin.barriergate.app.approvecar

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talralor.znlock.library.base.BaseActivity
import com.talralor.znlock.library.base.BaseRcAdapter
import com.talralor.znlock.library.utils.DateUtil
import com.talralor.znlock.library.utils.UIUtils
import com.zenrilin.barriergate.app.R
import com.zenrilin.barriergate.app.base.widget.HeaderView
import kotlinx.android.synthetic.main.act_approvecar_main_layout.*

class ACMainAct : BaseActivity<ACMainPre>(), ACMainView {

    //入口类型
    private var acType = ACUtils.AC_TYPE_STORE

    // Assigned in initView, initStoreView and initWaitView, so they must exist before any
    // presenter callback touches them.
    private lateinit var storeAdapter: StoreAdapter
    private lateinit var waitAdapter: ApproveAdapter
    private lateinit var finishAdapter: ApproveAdapter

    // Decides which panel getApproveHeder shows and which list it requests, so it is always set
    // before calling getApproveHeader.
    private var uiType = 0
    // Shares its instance with waitAdapter and is created on the first pending-list callback. The
    // select-all handler checks isInitialized first.
    private lateinit var waitData: ArrayList<ApproveBean>
    // Holds individually picked ids. getIdStr ignores it while isAllselected is true.
    var selectIds = ArrayList<Long>()

    fun getAcType(): Int {
        return acType
    }

    fun setAcType(acType: Int) {
        this.acType = acType
    }

    fun getUiType(): Int {
        return uiType
    }

    fun setUiType(uiType: Int) {
        this.uiType = uiType
    }

    override fun initListener() {
    }

    override fun createPresenter(): ACMainPre {
        return ACMainPre(this)
    }

    override fun getLayout(): Int {
        return R.layout.act_approvecar_main_layout
    }

    // The left tab opens the store list when ACUtils.isStore() holds, otherwise the flat pending
    // list.
    fun getLeftUIType(): Int {
        return if (ACUtils.isStore()) {
            ACUtils.UI_TYPE_STORE
        } else ACUtils.UI_TYPE_WAIT
    }

    // Only the header is fetched here. The matching list follows from getApproveHeder using
    // uiType.
    override fun initData() {
        acType = ACUtils.getType()
        mPresenter.getApproveHeader(acType)
    }

    override fun initView() {
        // Sets uiType for the left tab, which getApproveHeder later reads to pick the panel and
        // the list request.
        uiType = getLeftUIType()

        refreshUI(uiType)
        refrehHeader(true)

        aam_headerview.setOnHeaderClickListener(object : HeaderView.OnHeaderClickListener {
            override fun OnHeaderClick(view: View, type: Int) {
                if (type == HeaderView.CODE_BACK) {
                    finish()
                }
            }
        })

        aam_title_left.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                initApprove()
            }
        })

        aam_title_right.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The panel does not switch here. It switches when the header callback calls
                // refreshUI with this uiType.
                uiType = ACUtils.UI_TYPE_FINISH
                mPresenter.getApproveHeader(acType)
            }
        })
        initStoreView()
        initWaitView()

        //初试化已审批adapter
        finishAdapter = ApproveAdapter(null, 1, false)
        finishAdapter.openLoadAnimation()
        aam_finish_rv.layoutManager = LinearLayoutManager(this)
        aam_finish_rv.adapter = finishAdapter
    }


    fun initApprove() {
        uiType = getLeftUIType()
        mPresenter.getApproveHeader(acType)
    }

    fun initStoreView() {
        storeAdapter = StoreAdapter(null, 1)
        storeAdapter.openLoadAnimation()
        aam_store_rv.layoutManager = LinearLayoutManager(this)
        aam_store_rv.adapter = storeAdapter
        storeAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val storeDTO: ApproveStoreDTO = adapter!!.getItem(position) as ApproveStoreDTO
                // A store with nothing pending does not open.
                if (storeDTO.approveCount == 0) {
                    return
                }
                // uiType must be set before refreshWaitStore, because refreshUI reads the field.
                // The store's serviceNetworkId is passed as a string filter.
                uiType = ACUtils.UI_TYPE_STORE_WAIT
                mPresenter.getApproveList(ACUtils.APPROVE_NO, acType, "" + storeDTO.serviceNetworkId, true)
                refreshWaitStore(storeDTO)
            }
        })
    }

    fun initWaitView() {
        waitAdapter = ApproveAdapter(null, 1, true)
        waitAdapter.openLoadAnimation()
        aam_wait_rv.layoutManager = LinearLayoutManager(this)
        aam_wait_rv.adapter = waitAdapter
        waitAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val approveBean = adapter!!.getItem(position) as ApproveBean
                // Leaving select-all mode turns it into explicit ids: every bean's id is added,
                // then the tapped one is toggled below. With 5 items all selected, tapping one
                // leaves 4 ids.
                if (isAllselected()) {
                    setAllselected(false)
                    waitData.forEach { selectIds.add(it.id) }
                    aam_wait_iv.setImageResource(R.mipmap.approvecar_wait_select_n)
                }

                // Id membership and the bean's selected flag flip together. The bean is written
                // back and the whole list redraws.
                if (selectIds.contains(approveBean.id)) {
                    selectIds.remove(approveBean.id)
                } else {
                    selectIds.add(approveBean.id)
                }
                approveBean.selected = !approveBean.selected
                waitData[position] = approveBean
                adapter.notifyDataSetChanged()

                aam_wait_count_tv.setText("已选${selectIds.size}个审批单")
            }
        })

        aam_wait_iv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Starts from an empty id list and sets every bean to the inverse of the current
                // flag, then flips the flag. With the flag false and 3 items, all become selected
                // and the label reads 3; a second tap clears them to 0. With no data the flag
                // stays unchanged.
                selectIds.clear()
                if (this@ACMainAct::waitData.isInitialized && !waitData.isNullOrEmpty()) {
                    var index = 0
                    for (bean in waitData) {
                        bean.selected = !isAllselected()
                        waitData.set(index, bean)
                        index++
                    }
                    setAllselected(!isAllselected())
                }
                waitAdapter.notifyDataSetChanged()
                if (isAllselected()) {
                    aam_wait_count_tv.setText("已选${waitData.size}个审批单")
                    aam_wait_iv.setImageResource(R.mipmap.approvecar_wait_select_y)
                } else {
                    aam_wait_count_tv.setText("已选0个审批单")
                    aam_wait_iv.setImageResource(R.mipmap.approvecar_wait_select_n)
                }
            }
        })

        // Reject and approve send the same id string, differing only by APPROVE_NO or APPROVE_YES.
        // The senddApprove callback then reloads the screen.
        aam_wait_btn_n.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                mPresenter.senddApprove(ACUtils.APPROVE_NO, acType, getIdStr())
            }
        })
        aam_wait_btn_y.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                mPresenter.senddApprove(ACUtils.APPROVE_YES, acType, getIdStr())
            }
        })
        // Tapping the store bar leaves that store's pending list and reloads from the left tab.
        aam_wait_store_layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                initApprove()
            }
        })
    }

    // Builds a comma-terminated id list. In select-all mode it uses every bean in waitData,
    // otherwise selectIds in the order they were added. For example, ids 7 and 9 give "7,9,".
    fun getIdStr(): String {
        var idStr: String = ""
        if (isAllselected()) {
            for (bean in waitData) {
                idStr += "${bean.id},"
            }
        } else {
            for (id in selectIds) {
                idStr += "${id},"
            }
        }
        return idStr
    }

    // Shows one panel per uiType. Store-wait and wait share the pending layout and differ only in
    // whether the store bar shows. Any other value changes nothing.
    fun refreshUI(uiType: Int) {
        if (uiType == ACUtils.UI_TYPE_STORE) {
            refrehHeader(true)
            aam_store_rv.visibility = View.VISIBLE
            aam_wait_layout.visibility = View.GONE
            aam_finish_rv.visibility = View.GONE
            aam_store_rv.scrollToPosition(0)
        } else if (uiType == ACUtils.UI_TYPE_STORE_WAIT) {
            refrehHeader(true)
            aam_store_rv.visibility = View.GONE
            aam_wait_layout.visibility = View.VISIBLE
            aam_wait_store_layout.visibility = View.VISIBLE
            aam_finish_rv.visibility = View.GONE
            aam_wait_rv.scrollToPosition(0)
        } else if (uiType == ACUtils.UI_TYPE_WAIT) {
            refrehHeader(true)
            aam_store_rv.visibility = View.GONE
            aam_wait_layout.visibility = View.VISIBLE
            aam_wait_store_layout.visibility = View.GONE
            aam_finish_rv.visibility = View.GONE
            aam_wait_rv.scrollToPosition(0)
        } else if (uiType == ACUtils.UI_TYPE_FINISH) {
            refrehHeader(false)

            aam_store_rv.visibility = View.GONE
            aam_wait_layout.visibility = View.GONE
            aam_finish_rv.visibility = View.VISIBLE
            aam_finish_rv.scrollToPosition(0)
        }
    }

    // Relies on uiType already being UI_TYPE_STORE_WAIT so the pending layout with its store bar
    // is shown.
    fun refreshWaitStore(item: ApproveStoreDTO) {
        refreshUI(uiType)
        aam_wait_store_tv.setText(item.simpleName)
        aam_wait_store_status_tv.setText("待审批${item.approveCount}个")
    }


    // true highlights the pending tab and its underline, and false highlights the approved tab.
    // INVISIBLE keeps the underline's space so the tabs do not shift.
    private fun refrehHeader(isLeft: Boolean) {
        if (isLeft) {
            aam_title_left.setTextColor(UIUtils.getColor(R.color.color_fe691f))
            aam_title_left_s.visibility = View.VISIBLE
            aam_title_right.setTextColor(UIUtils.getColor(R.color.color_666666))
            aam_title_right_s.visibility = View.INVISIBLE
        } else {
            aam_title_left.setTextColor(UIUtils.getColor(R.color.color_666666))
            aam_title_left_s.visibility = View.INVISIBLE
            aam_title_right.setTextColor(UIUtils.getColor(R.color.color_fe691f))
            aam_title_right_s.visibility = View.VISIBLE
        }
    }

    // Clears only the id list, the count label and the select-all icon and flag; the selected
    // flags on beans are left as they are.
    private fun refreshWait() {
        selectIds.clear()
        setAllselected(false)
        aam_wait_count_tv.setText("已选0个审批单")
        aam_wait_iv.setImageResource(R.mipmap.approvecar_wait_select_n)
    }

    // The pending adapter is given this waitData instance, so it is cleared in place and refilled
    // rather than replaced; the approved adapter gets its own list. A null dto empties whichever
    // list is showing, chosen by isWait.
    override fun getApproveList(dto: ApproveDTO?, isWait: Boolean) {
        // Approved items go into a new ArrayList copy of dto.list. A dto whose list is null throws
        // at the !! operator.
        if (!isWait) {
            finishAdapter.setNewData(if (dto != null) ArrayList(dto.list!!) else null)
            return
        }
        if (this::waitData.isInitialized) {
            waitData.clear()
        } else {
            waitData = ArrayList()
        }

        if (dto != null) {
            waitData.addAll(dto.list!!)
            waitAdapter.setNewData(waitData)
        } else {
            waitAdapter.setNewData(null)
        }
    }

    override fun getApproveStoreList(storeDto: List<ApproveStoreDTO?>?) {
        // The list is handed straight to the adapter, and a null clears it.
        storeAdapter.setNewData(storeDto)
    }

    override fun getApproveHeder(dto: ApproveHeaderDTO?) {
        // The order is: show the panel for uiType, reset the selection state, write the counts,
        // then request data. A null dto leaves the old counts.
        refreshUI(uiType)
        refreshWait()
        if (dto != null) {
            aam_title_left.setText("待审批（${dto.waitCount}）")
            aam_title_right.setText("已审批（${dto.alreadyCount}）")
        }
        // UI_TYPE_STORE_WAIT has no branch here, because its list is requested directly by the
        // store click.
        if (uiType == ACUtils.UI_TYPE_STORE) {
            mPresenter.getApproveStoreList(acType)
        } else if (uiType == ACUtils.UI_TYPE_WAIT) {
            mPresenter.getApproveList(ACUtils.APPROVE_NO, acType, "", true)
        } else if (uiType == ACUtils.UI_TYPE_FINISH) {
            mPresenter.getApproveList(ACUtils.APPROVE_YES, acType, "", false)
        }
    }

    override fun senddApprove(msg: Any?) {
        // msg is ignored. Any completed send returns to the left tab and refetches the header,
        // which also resets the selection.
        initApprove()
    }

    // When true, every pending bean counts as chosen and selectIds is not consulted.
    private var isAllselected = false

    fun isAllselected(): Boolean {
        return isAllselected
    }

    fun setAllselected(isAllselected: Boolean) {
        this.isAllselected = isAllselected
    }

    // Each store row shows its name and pending count. A count of zero is greyed, otherwise it
    // uses the accent colour.
    inner class StoreAdapter(data: MutableList<ApproveStoreDTO>?, beginPage: Int)
        : BaseRcAdapter<ApproveStoreDTO, BaseViewHolder>(R.layout.item_approvecar_wait_store, data, beginPage) {

        override fun convert(helper: BaseViewHolder, item: ApproveStoreDTO) {
            helper.setText(R.id.aws_left, item.simpleName)
            val localTextView = helper.getView<TextView>(R.id.aws_right)
            localTextView.text = "待审批${item.approveCount}个"
            if (item.approveCount == 0) {
                localTextView.setTextColor(UIUtils.getColor(R.color.color_c4c4c4))
            } else {
                localTextView.setTextColor(UIUtils.getColor(R.color.color_fe691f))
            }
        }
    }

    // Serves both the pending and approved lists. isWait shows or hides the selection icon, and
    // the inner class reads the activity's acType through getAcType().
    inner class ApproveAdapter(data: MutableList<ApproveBean>?, beginPage: Int, var isWait: Boolean)
        : BaseRcAdapter<ApproveBean, BaseViewHolder>(R.layout.item_approvecar_list, data, beginPage) {

        override fun convert(helper: BaseViewHolder, item: ApproveBean) {
            helper.setText(R.id.apf_time, DateUtil.formatFullData(item.createTime))
            helper.setText(R.id.apf_name, "提交人：${item.createUserName}")
            helper.setText(R.id.apf_car, "预约车辆：${item.autoStyleName}")
            helper.setText(R.id.apf_booktime, "预约时间：${DateUtil.formatFullData(item.upkeepTime)}")
            helper.setText(R.id.apf_vin, "车架号：${item.autoVinNumber}")
            helper.setText(R.id.apf_status, item.status)

            // The store entry type labels banlance as a fee, and any other type labels the same
            // field as an account balance.
            if (getAcType() == ACUtils.AC_TYPE_STORE) {
                helper.setText(R.id.apf_amount, "验车费用：${item.banlance}")
            } else {
                helper.setText(R.id.apf_amount, "验车账户余额：${item.banlance}")
            }

            val localImage = helper.getView<ImageView>(R.id.apf_iv)
            if (isWait) {
                localImage.visibility = View.VISIBLE
                if (item.selected) {
                    localImage.setImageResource(R.mipmap.approvecar_wait_select_y)
                } else {
                    localImage.setImageResource(R.mipmap.approvecar_wait_select_n)
                }
            } else {
                // INVISIBLE rather than GONE keeps approved rows laid out like pending ones.
                localImage.visibility = View.INVISIBLE
            }
        }
    }
}
