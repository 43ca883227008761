/*
 * Drives the claim-red-packet dialog from the info given at construction: attachView fills the
 * view with it at once, and later view actions open the withdraw page or replace this dialog with
 * OpenRedPacketDialog.
 */
package com.yy.onepiece.games.redpacket.buyer.presenter

import androidx.fragment.app.Fragment

import com.yy.common.util.asFragmentActivity
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.games.redpacket.buyer.OpenRedPacketDialog
import com.yy.onepiece.games.redpacket.buyer.bean.GetRedPacketResponseInfo
import com.yy.onepiece.games.redpacket.buyer.viewapi.ReceiveRedPacketApi
import com.yy.onepiece.utils.NavigationUtils

/**
 *  @Description:    领取红包弹框的逻辑
 */
class ReceiveRedPacketPresenter(private var mGetRedPacketResponseInfo: GetRedPacketResponseInfo?) : BasePresenter<ReceiveRedPacketApi>() {

    private val tag = "ReceiveRedPacketPresenter"

    fun hasEnoughGoods(): Boolean {
        // A null info or goods list gives false; 2 goods gives false, 3 gives true.
        val goodsSize = mGetRedPacketResponseInfo?.goodsList?.size?.run {
            if (this >= 3) true else false
        } ?: false
        return goodsSize
    }

    override fun attachView(view: ReceiveRedPacketApi?) {
        super.attachView(view)
        view?.fillDataToViews(mGetRedPacketResponseInfo)
    }

    fun openRedPacketPage() {
        // Needs an attached view; call only after attachView.
        val receiveRedPacketApi = getView() as ReceiveRedPacketApi
        NavigationUtils.openRedPacketWithdraw(receiveRedPacketApi.getContext())
    }

    fun showOpenRedPacketDialog() {
        if (getView() !is Fragment) return

        val receiveRedPacketApi = getView() as ReceiveRedPacketApi

        // Skipped unless the context is a FragmentActivity; this dialog is dismissed before the
        // new one shows.
        receiveRedPacketApi.getContext()?.asFragmentActivity()?.run {
            view?.dismissSelf()
            val openRedPacketDialog = OpenRedPacketDialog()
            openRedPacketDialog.show(supportFragmentManager, "")
        }
    }
}
