/*
 * A mutable property reference over WCEndAct.queryDTO, whose get and set read and write that
 * property on the bound receiver. set casts its argument to WCQueryDTO?, so any other type throws
 * ClassCastException.
 */
package com.zenrilin.barriergate.app.washcheck

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class WCEndActQueryDtoReference(act: WCEndAct) : MutablePropertyReference0(act) {
    override fun get(): Any? {
        return (this.receiver as WCEndAct).queryDTO
    }

    override fun set(value: Any?) {
        (this.receiver as WCEndAct).queryDTO = value as WCQueryDTO?
    }

    override val name: String get() {
        return "queryDTO"
    }

    /**
     * The owner and signature describe the WCQueryDTO getter declared on WCEndAct.
     */
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(WCEndAct::class.java)
    }

    override fun getSignature(): String {
        return "getQueryDTO()Lcom/zenrilin/barriergate/app/washcheck/WCQueryDTO;"
    }
}
