/*
 * Turns a tap on a bargain product card into a navigation action. onClick reads the item's action
 * fields and hands them, with the card's context and the item, to
 * HomeActionUtils.executeActionWhenOnSale.
 */
package com.yy.onepiece.home.vb

import android.view.View
import com.yy.onepiece.home.HomeActionUtils
import com.yy.onepiece.home.bean.BargainProductItemData

/**
 * 砍价商品点击监听器
 */
internal class BargainProductClickListener(
    private val item: BargainProductItemData,
    private val holder: BargainProductVb.ViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        // 执行跳转动作
        val actionType = item.actionType
        val sid = item.sid
        val ssid = item.ssid
        val actionValue = item.actionValue

        // The seventh argument is true for any saleStatus other than 1: saleStatus 0 or 2 gives
        // true, and 1 gives false. startTime is passed unchanged.
        HomeActionUtils.executeActionWhenOnSale(
            actionType,
            sid,
            ssid,
            actionValue,
            holder.itemView.context,
            item,
            item.saleStatus != 1,
            item.startTime
        )
    }
}
