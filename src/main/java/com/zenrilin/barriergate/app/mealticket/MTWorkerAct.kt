/*
 * Lets the user pick a worker from a searchable list and returns the choice to the activity that
 * started it. The MTWorkerPre presenter fetches workers for a query string and passes them back
 * through onListSuccess, which loads them into the RecyclerView adapter. The first load uses an
 * empty query, and later loads run on each text edit and on the search icon. Tapping a row ends
 * the screen with result code 2 and the chosen MTWorkerBean attached under INTENT_TAG.
 */
package com.zenrilin.barriergate.app.mealticket

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import android.support.v7.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.talralor.znlock.library.base.BaseActivity
import com.talralor.znlock.library.base.BaseRcAdapter
import com.talralor.znlock.library.utils.SoftKeyUtil
import com.zenrilin.barriergate.app.R
import com.zenrilin.barriergate.app.base.widget.HeaderView
import com.zenrilin.barriergate.app.washauth.MTWorkerPre
import com.zenrilin.barriergate.app.washauth.MTWorkerView
import kotlinx.android.synthetic.main.act_mealticket_worker_layout.*

class MTWorkerAct : BaseActivity<MTWorkerPre>(),MTWorkerView {

    companion object {
        /**
         * Extra key under which the selected worker is put into the result Intent.
         */
        var INTENT_TAG = "com.zenrilin.barriergate.app.mealticket.MTWorkerAct"
    }

    override fun onOrderListFail() {

    }

    override fun onListSuccess(dto: List<MTWorkerBean>) {
        // Replaces the whole list on each response, so a new search result is never appended to an
        // earlier one.
        adapter.setNewData(dto)
    }

    private var isFromBtn:Boolean=false

    override fun createPresenter(): MTWorkerPre {
        return MTWorkerPre(this)
    }

    override fun initData() {
        mPresenter.getWorkerList("")

    }

    override fun initView() {
        mtw_headerview.setOnHeaderClickListener(object : HeaderView.OnHeaderClickListener {
            override fun OnHeaderClick(v: View, type: Int) {
                // Back finishes with RESULT_OK (-1) and no data, which is distinct from the code 2
                // sent when a worker is picked.
                if (type == HeaderView.CODE_BACK) {
                    setResult(Activity.RESULT_OK)
                    SoftKeyUtil.closeSoftInput(this@MTWorkerAct)
                    finish()
                }
            }
        })
        mtw_search_iv.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                isFromBtn=true
                mPresenter.getWorkerList(mtw_search_et.text.toString())
            }

        })
        mtw_search_et.addTextChangedListener(object : TextWatcher{

            private var temp: CharSequence? = null

            override fun afterTextChanged(s: Editable) {
                isFromBtn=false
                // temp is set by onTextChanged, which runs just before this callback, so it holds
                // the field's current text; every keystroke therefore sends a fresh query.
                mPresenter.getWorkerList(temp.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                temp=s
            }

        })
        // Starts with no data; onListSuccess fills it once the presenter answers.
        adapter = Adapter(null,1)
        mtw_recycleview.layoutManager = LinearLayoutManager(this)
        mtw_recycleview.adapter = adapter
    }

    override fun getLayout(): Int {
        return R.layout.act_mealticket_worker_layout
    }

    override fun initListener() {

    }

    // Assigned in initView; onListSuccess uses it, so results must not arrive before initView has
    // run.
    private lateinit var adapter: Adapter

    inner class Adapter(data: List<MTWorkerBean>?, beginPage: Int) : BaseRcAdapter<MTWorkerBean, BaseViewHolder>(R.layout.item_mealticket_worker, data, beginPage) {

        override fun convert(helper: BaseViewHolder, item: MTWorkerBean) {
            // The row label is the name followed by the phone in brackets; for example, userName A
            // with userPhone 555 shows as A(555).
            helper.setText(R.id.item_mtp_title, item.userName+"("+item.userPhone+")")
            helper.getView<TextView>(R.id.item_mtp_title).setOnClickListener(object :View.OnClickListener{
                override fun onClick(p0: View?) {
                    val intent = Intent()
                    intent.putExtra(INTENT_TAG,item)
                    // Result code 2 marks a pick, and the bean travels as a Serializable extra.
                    this@MTWorkerAct.setResult(2,intent)
                    SoftKeyUtil.closeSoftInput(mContext)
                    this@MTWorkerAct.finish()
                }

            })
        }
    }
}
