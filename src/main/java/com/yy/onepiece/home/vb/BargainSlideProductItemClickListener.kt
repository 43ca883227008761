/*
 * Handles a tap on a card in the horizontal bargain strip by passing the card's context, action
 * type, action value and the item itself to HomeActionUtils.executeActionSimple.
 */
package com.yy.onepiece.home.vb

import android.view.View
import com.yy.onepiece.home.HomeActionUtils
import com.yy.onepiece.home.bean.BargainProductItemData

/**
 * 滑动商品项点击监听器
 */
internal class BargainSlideProductItemClickListener(
    private val holder: BargainSlideProductVb.BargainSlideProductItemVb.ViewHolder,
    private val item: BargainProductItemData
) : View.OnClickListener {

    /**
     * Unlike BargainProductClickListener, no sid, ssid or sale-status flag is passed.
     */
    override fun onClick(view: View) {
        // 执行跳转动作
        HomeActionUtils.executeActionSimple(
            holder.itemView.context,
           item.actionType,
            item.actionValue,
            item
        )
    }
}
