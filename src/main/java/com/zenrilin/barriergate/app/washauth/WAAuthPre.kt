/*
 * Drives wash authorisation through the WAModel singleton: it fetches wash types, sends an
 * authorisation, loads a member's tickets and queries a code. Each request gets its own
 * RxObserver, whose success forwards the result straight to the matching WAAuthView callback. The
 * view is attached in init, so mView is set before any request runs. Wash types and tickets leave
 * failures to the base observer, while sendAuth and queryCode route ApiException states to view
 * callbacks.
 */
package com.zenrilin.barriergate.app.washauth

import com.talralor.znlock.library.api.ApiException
import com.talralor.znlock.library.base.RxObserver
import com.talralor.znlock.library.base.RxPresenter

class WAAuthPre(baseview: WAAuthView) : RxPresenter<WAAuthView>() {
    init {
        super.attachView(baseview)
    }

    fun getWashType() {
        WAModel.getInstance().getWashType(object : RxObserver<WashTypeDTO>(mView) {
            override fun onSuccess(dto: WashTypeDTO) {
                mView.onTypeSuccess(dto)
            }

            override fun onFailed(e: Throwable) {
                super.onFailed(e)
            }
        })
    }

    /**
     * Sends the filled entity; on success the raw response, typed as Any, goes to onAuthSuccess.
     */
    fun sendAuth(entity: WAAuthEntity) {
        WAModel.getInstance().sendAuth(entity, object : RxObserver<Any>(mView, true, false) {
            override fun onSuccess(dto: Any) {
                mView.onAuthSuccess(dto)
            }

            override fun onFailed(e: Throwable) {
                if (e is ApiException) {
                    // Every branch, else included, calls onAutFail with the message, so any
                    // ApiException state ends there; other errors reach no view callback because
                    // the base onFailed is not called.
                    when (e.state) {
                        401 -> {
                            mView.onAutFail(e.message)
                        }
                        402 -> {
                            mView.onAutFail(e.message)
                        }
                        410 -> {
                            mView.onAutFail(e.message)
                        }
                        412 -> {
                            mView.onAutFail(e.message)
                        }
                        else -> {
                            mView.onAutFail(e.message)
                        }
                    }
                }
            }
        })
    }

    /**
     * The member id is a Long here, while WAAuthEntity holds memberId as a String.
     */
    fun getTicketList(memberId: Long) {
        WAModel.getInstance().getTicketList(memberId, object : RxObserver<WATicketDTO>(mView) {
            override fun onSuccess(dto: WATicketDTO) {
                mView.onTicketSuccess(dto)
            }

            override fun onFailed(e: Throwable) {
                super.onFailed(e)
            }
        })
    }

    fun queryCode(code: String, type: Int) {
        WAModel.getInstance().queryCode(code, type, object : RxObserver<WAQueryDTO>(mView) {
            override fun onSuccess(dto: WAQueryDTO) {
                mView.onQuerySuccess(dto)
            }

            override fun onFailed(e: Throwable) {
                if (e is ApiException) {
                    // States 401 and 402 go to onQueryFail; any other state, such as 500, goes to
                    // showError instead.
                    when (e.state) {
                        401 -> {
                            mView.onQueryFail(e.message)
                        }
                        402 -> {
                            mView.onQueryFail(e.message)
                        }
                        else -> {
                            mView.showError(e.message)
                        }
                    }
                }
            }
        })
    }
}
