/*
 * Handles the reply from the stop-bonus request. It casts the reply to SellerBonusAllowStatusRes.
 * On success it tells IStopBonusResultNotify observers through NotificationCenter; otherwise it
 * shows the server message as a toast. A single shared instance is used.
 */
package com.yy.onepiece.games.redpacket.popup

import com.yy.common.notification.NotificationCenter
import com.yy.common.util.ToastUtil
import com.yy.onepiece.games.redpacket.IStopBonusResultNotify
import com.yy.onepiece.games.redpacket.bean.SellerBonusAllowStatusRes
import io.reactivex.functions.Consumer

internal class StopBonusResultConsumer : Consumer<Any> {
    companion object {
        val instance = StopBonusResultConsumer()
    }

    override fun accept(t: Any?) {
        // Any other reply type throws ClassCastException here.
        val obj = t as SellerBonusAllowStatusRes

        onStopBonusResult(obj)
    }

    fun onStopBonusResult(res: SellerBonusAllowStatusRes) {
        if (res.success) {
            NotificationCenter.getObserver<IStopBonusResultNotify>(IStopBonusResultNotify::class.java).onStopBonusSuccess()
        } else {
            ToastUtil.show(res.message)
        }
    }
}
