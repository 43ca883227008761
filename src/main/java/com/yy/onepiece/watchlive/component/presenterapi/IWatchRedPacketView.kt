/*
 * View contract that receives a red packet with a received flag, plus a callback with no arguments
 * for the xiaoer case.
 */
package com.yy.onepiece.watchlive.component.presenterapi

import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.redpacket.RedPacket

interface IWatchRedPacketView : PresenterView {
    //开启红包
    fun onReceiveRedPacket(isReceive:Boolean,redPacket: RedPacket)

    fun onIsXiaoer()
}
