package com.yy.onepiece.shop.viewapi

import com.cynelix.core.user.bean.ShopInstructionItem
import com.yy.onepiece.base.mvp.PresenterView

interface ISubShopInstructionView : PresenterView {
    fun showInstruction(itemList: MutableList<ShopInstructionItem>)
}
