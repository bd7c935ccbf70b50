/*
 * Builds the drop-down filter panels: position 0 is a single-choice store list, position 1 is a
 * date wheel, and position 2 has no panel. Each choice is written to the FilterUrl singleton and
 * then forwarded to the optional OnFilterDoneListener. The date panel has two modes, tracked by
 * isDateSelect and isDateChange: "last three months" and a specific day. The lateinit views exist
 * only after getView has built positions 0 and 1, so setStoreList and setCurTime must run after
 * that.
 */
package com.zenrilin.barriergate.app.washcheck

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import com.baiiu.filter.adapter.MenuAdapter
import com.baiiu.filter.adapter.SimpleTextAdapter
import com.baiiu.filter.interfaces.OnFilterDoneListener
import com.baiiu.filter.typeview.SingleListView
import com.baiiu.filter.util.UIUtil
import com.baiiu.filter.view.FilterCheckedTextView
import com.talralor.znlock.library.utils.DateUtil
import com.zenrilin.barriergate.app.washcheck.util.FilterUrl

import java.util.Calendar
import java.util.Date

/**
 * 洗车打卡，搜索步骤的item adapter
 *
 */
class WCListDropAdapter(private val mContext: Context,
                        private val titles: Array<String>,
                        private val onFilterDoneListener: OnFilterDoneListener?) : MenuAdapter {

    /**
     * Assigned only in createStoreSingleListView; reading it before getView(0) throws
     * UninitializedPropertyAccessException.
     */
    lateinit var storeListView: SingleListView<WCStoreDTO>
    lateinit var storeAdapter : SimpleTextAdapter<WCStoreDTO>
    /**
     * Assigned only in createDateView, so setCurTime needs getView(1) to have run first.
     */
    lateinit var dateView: DateWheelView

    /*tag标志是否已选中日期或者近三个月*/
    var isDateSelect: Boolean = true
    /*标志是否改变了时间*/
    var isDateChange: Boolean = false
    companion object {
        /**
         * Sent as the listener's title, in place of a formatted day, when the three-month mode is
         * confirmed.
         */
        val dateSign : String= "3month"
    }

    override fun getMenuCount(): Int {
        return titles.size
    }

    override fun getMenuTitle(position: Int): String {
        return titles[position]
    }

    override fun getBottomMargin(position: Int): Int {
        // Position 2 gets no bottom margin; every other position gets 140dp, converted to pixels
        // by UIUtil.dp.
        if (position == 2) {
            return 0
        } else {
            return UIUtil.dp(mContext, 140)
        }
    }

    override fun getView(position: Int, parentContainer: FrameLayout): View? {
        // For positions 0 and 1, the existing child is replaced by a freshly built view on every
        // call, which also reassigns the lateinit fields; any other position returns the existing
        // child, which may be null.
        var view = parentContainer.getChildAt(position)
        when (position) {
            0 -> {
                view = createStoreSingleListView()
            }
            1 -> {
                view = createDateView()
            }
            2 ->{}
        }
        return view
    }

    fun setStoreList(storeList: ArrayList<WCStoreDTO>) {
        storeListView.setList(storeList, 100)
        storeAdapter.notifyDataSetChanged()
    }

    /*网点选择View*/
    private fun createStoreSingleListView(): View {

         // The adapter starts with no data; items arrive later through setStoreList.
         storeAdapter = object : SimpleTextAdapter<WCStoreDTO>(null, mContext) {
            override fun provideText(string: WCStoreDTO): String {
                return string.simpleName
            }

            override fun initCheckedTextView(checkedTextView: FilterCheckedTextView) {
                val padding = UIUtil.dp(mContext, 15)
                checkedTextView.setPadding(padding, padding, 0, padding)
            }
        }

         storeListView = SingleListView<WCStoreDTO>(mContext)
                .adapter(storeAdapter)
                .onItemClick { item, id ->
                    FilterUrl.instance().setPosition(0)
                    FilterUrl.instance().setPositionTitle(item.simpleName)
                    FilterUrl.instance().setPositionId(item.id)
                    onFilterDone(FilterUrl.instance().position,item.simpleName,item.id,true)
                }

        return storeListView
    }

    var curTime: Long = 0


    fun setCurTime(it: Long?) {
        // A null argument makes this cast throw, so callers must pass a real timestamp.
        this.curTime = it as Long

        val instance = Calendar.getInstance()
        instance.timeInMillis = this.curTime
        // Taken before Calendar.add because add mutates the same instance; the range ends at
        // curTime and starts three calendar months earlier.
        val date = instance.time
        instance.add(Calendar.MONTH, -3)
        val startDate = instance.time
        dateView.setDateArea(startDate, date, true)

        // The wheel opens on the end of the range, which is curTime itself.
        dateView.updateSelectedDate(date)
    }

    /*时间选择view*/
    private fun createDateView(): View {
        dateView = DateWheelView(mContext)

        dateView.getTvTitle().setText("近三月")
        dateView.refreshTitle(isDateSelect)
        dateView.configShowUI(2)
        dateView.setCancelButton("取消", DateWheelView.OnClickCallBack { v, date ->
            FilterUrl.instance().setPosition(1)
            // A cancel after an unconfirmed wheel change flips isDateSelect back once; OK and
            // cancel both clear isDateChange.
            if (isDateChange) {
                isDateSelect = !isDateSelect
                isDateChange = false
                dateView.refreshTitle(isDateSelect)
            }
            // Cancel always reports empty title and value with isChange false.
            onFilterDone(FilterUrl.instance().position, "", "", false)
            false
        })
        dateView.setOKButton("确定") { v, date ->
            FilterUrl.instance().setPosition(1)
            isDateChange = false
            if (isDateSelect)
            {
                FilterUrl.instance().setPositionTitle("近三月")
                onFilterDone(FilterUrl.instance().position, dateSign, "", true)

            }
            else {
                // In day mode, the formatted day is both the stored title and the reported value.
                FilterUrl.instance().setPositionTitle(DateUtil.formatYMD(date.time))
                onFilterDone(FilterUrl.instance().position, DateUtil.formatYMD(date.time), "", true)
            }
            false
        }
        dateView.setOnDateChangeListener {
            // Only the first change made in three-month mode switches modes; later scrolls find
            // isDateSelect already false and do nothing.
            if (isDateSelect) {
                isDateSelect = false
                isDateChange = true
                dateView.refreshTitle(isDateSelect)

            }
            false
        }
        dateView.getTvTitle().setOnClickListener {
            // Tapping the title returns to three-month mode without setting isDateChange, so a
            // later cancel does not flip the mode back.
            isDateSelect = true
            dateView.refreshTitle(isDateSelect)

        }

        return dateView
    }

    /*输入完成*/
    private fun onFilterDone(position: Int, title: String, urlValue: String, isChange: Boolean) {
        // The listener's second argument is always empty; title and value go into the third and
        // fourth arguments.
        onFilterDoneListener?.onFilterDone(position, "", title, urlValue, isChange)
    }
}
