package com.yy.onepiece.mobilelive.template.component.controller

import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.channel.ChannelCore
import com.yy.onepiece.mobilelive.template.component.bean.LiveRoomMenuFunction
import io.reactivex.e
import io.reactivex.g
import io.reactivex.schedulers.Schedulers

/**
 * Picks and builds the live-room bottom menu for the current user's role, and keeps the last built
 * list for lookups by key.
 */
class MobileLiveMenuController {

    companion object

    /**
     * Empty until the first loadMenuFunctions result arrives; each later load replaces it as a
     * whole.
     */
    var menuFunctions: List<LiveRoomMenuFunction> = ArrayList()

    /**
     * Returns the first item whose functionKey matches, or null when the key is absent from the
     * current role's menu or nothing has loaded yet.
     */
    fun findMenuFunction(key: String): LiveRoomMenuFunction? {
        return menuFunctions.firstOrNull { it.functionKey == key }
    }

    fun loadMenuFunctions(): g<List<LiveRoomMenuFunction>> {
        // The channel anchor always gets the seller menu. Anyone else gets the Xiaoer menu only
        // when isCanSendOrder is set, and the user menu otherwise.
        return if (ChannelCore.getInstance().currentChannelAnchorUid
                        == AuthCoreImpl.getInstance().userId) {
            //当前房间主播
            sellerMenu()
        } else {
            val core = AssistantCore.getInstance()

            val userMenu = if (core.is2Seller.is2Seller.isCanSendOrder) {
                xiaoerMenu()
            } else {
                userMenu()
            }
            userMenu
        }.b(io.reactivex.functions.Function {
            // Stores the built list as a side effect, so findMenuFunction searches the menu from
            // the latest load.
            menuFunctions = it
            menuFunctions
        })
    }

    private fun xiaoerMenu() = e.a("")
            .c(XiaoerMenuFactory)
            .subscribeOn(Schedulers.io())
            .n()

    private fun userMenu(): g<List<LiveRoomMenuFunction>> = e.a("")
            .c(UserMenuFactory)
            .subscribeOn(Schedulers.io())
            .n()

    private fun sellerMenu(): g<List<LiveRoomMenuFunction>> = e.a("")
            .c(SellerMenuFactory)
            .subscribeOn(Schedulers.io())
            .n()
}
