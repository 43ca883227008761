package com.yy.onepiece.im

import com.yy.common.util.BasicConfig
import com.yy.onepiece.R

/**
 * The greeting tips a chat opens with, one for sellers and one for buyers.
 */
object OfficialTipsFactory {

    @JvmStatic
    fun createSellerTip(): OfficialTips = OfficialTips(BasicConfig.getInstance().appContext.getString(R.string.str_chat_seller_tip))

    @JvmStatic
    fun createBuyerTip(): OfficialTips = OfficialTips(BasicConfig.getInstance().appContext.getString(R.string.str_chat_buyer_tip))
}
