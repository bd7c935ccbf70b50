/*
 * Presenter for the ticket confirmation screen that loads the ticket list, uploads a photo and
 * sends a ticket. Sending takes two steps: a query with the ticket's presentNum runs first, and
 * sendRealTicket is called only if that query succeeds. Each request uses an RxObserver bound to
 * the attached view and reports back through MTConfirmView callbacks.
 */
package com.zenrilin.barriergate.app.washauth

import com.talralor.znlock.library.api.ApiException
import com.talralor.znlock.library.base.RxObserver
import com.talralor.znlock.library.base.RxPresenter
import com.zenrilin.barriergate.app.deposit.util.DepositModel
import com.zenrilin.barriergate.app.mealticket.MTConfirmView
import com.zenrilin.barriergate.app.mealticket.MTModel
import com.zenrilin.barriergate.app.mealticket.MTTicketBean
import com.zenrilin.barriergate.app.mealticket.MTTicketEntity

class MTConfirmPre(baseView:MTConfirmView):RxPresenter<MTConfirmView>(){
    /**
     * Attaching in init makes mView available before any request method runs.
     */
    init{
        attachView(baseView)
    }
    fun getTicketList(){
        MTModel.getInstance().getTicketList(object :RxObserver<MutableList<MTTicketBean>>(mView){
            override fun onSuccess(dto: MutableList<MTTicketBean>) {
                mView.onTicketListSuccess(dto)
            }
            override fun onFailed(e: Throwable) {
                super.onFailed(e)
            }

        })
    }
    fun uploadPhoto(filePath: String,showDialog:Boolean){
        // On failure the original filePath is handed back, so the view knows which upload to
        // retry.
        DepositModel.getInstance().uploadFile(filePath,1f,object :RxObserver<Any>(mView,showDialog){

            override fun onSuccess(bean: Any) {
                mView.uploadSuccess(bean)
            }

            override fun onFailed(e: Throwable) {
                super.onFailed(e)
                mView.uploadFailure(filePath)
            }
        })
    }
    fun sendTicket(bean: MTTicketEntity){
        // bean.presentNum must be non-null, or the call throws before any request is made.
        MTModel.getInstance().queryprovide(bean.presentNum!!,object :RxObserver<Any>(mView,true,false){
            override fun onSuccess(dto: Any?) {
                sendRealTicket(bean)
            }

            override fun onFailed(e: Throwable) {
                super.onFailed(e)
                // ApiException states 324, 325 and 326 go to onSendFail, and any other state goes
                // to showError. Errors that are not ApiException get only the base handling.
                if (e is ApiException){
                    when(e.state){
                        324,325,326 ->{
                            mView.onSendFail(e.message)
                        }
                        else ->{
                            mView.showError(e.message)
                        }
                    }
                }
            }
        })
    }
    private fun sendRealTicket(bean:MTTicketEntity){
        MTModel.getInstance().sendTicket(bean,object :RxObserver<Any>(mView,true,false){
            override fun onSuccess(dto: Any) {
                mView.onSendSuccess(dto)
            }

            override fun onFailed(e: Throwable) {
                // Uses the same state mapping as the query step, but without super.onFailed, so
                // errors that are not ApiException reach no view callback here.
                if (e is ApiException){
                    when(e.state){
                        324,325,326 ->{
                            mView.onSendFail(e.message)
                        }
                        else ->{
                            mView.showError(e.message)
                        }
                    }
                }
            }
        })
    }
}
