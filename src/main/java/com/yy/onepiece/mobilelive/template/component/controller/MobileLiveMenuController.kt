/*
 * Builds the live-room menu that fits the signed-in user's role and caches it for lookups by key.
 * loadMenuFunctions picks one of three factories: the seller menu when the user is the current
 * channel's anchor, the XiaoerMenuFactory menu when the assistant account may send orders, and the
 * plain user menu otherwise. The factory runs on the io scheduler, and its list replaces
 * menuFunctions. findMenuFunction therefore sees only what the latest subscribed load produced,
 * and returns null for every key before that.
 */
package com.yy.onepiece.mobilelive.template.component.controller

import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.channel.ChannelCore
import com.yy.onepiece.mobilelive.template.component.bean.LiveRoomMenuFunction
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class MobileLiveMenuController {

    companion object

    var menuFunctions: List<LiveRoomMenuFunction> = ArrayList()

    fun findMenuFunction(key: String): LiveRoomMenuFunction? {
        // The first matching item wins, so if two items share a key, the earlier one in the list
        // is returned.
        return menuFunctions.firstOrNull { it.functionKey == key }
    }

    fun loadMenuFunctions(): Single<List<LiveRoomMenuFunction>> {
        return if (ChannelCore.getInstance().currentChannelAnchorUid
                        == AuthCoreImpl.getInstance().userId) {
            //当前房间主播
            sellerMenu()
        } else {
            val core = AssistantCore.getInstance()

            // Both role checks run when loadMenuFunctions is called, on the caller's thread, not
            // later when the Single is subscribed.
            val userMenu = if (core.is2Seller.is2Seller.isCanSendOrder) {
                xiaoerMenu()
            } else {
                userMenu()
            }
            userMenu
        }.map(io.reactivex.functions.Function {
            // The cache is only updated once the Single is subscribed and emits, and this map step
            // runs on the io thread that emitted the list.
            menuFunctions = it
            menuFunctions
        })
    }

    /**
     * just("") gives one emission that triggers the factory, which ignores its input;
     * singleOrError turns that single emission into a Single.
     */
    private fun xiaoerMenu() = Observable.just("")
            .map(XiaoerMenuFactory)
            .subscribeOn(Schedulers.io())
            .singleOrError()

    private fun userMenu(): Single<List<LiveRoomMenuFunction>> = Observable.just("")
            .map(UserMenuFactory)
            .subscribeOn(Schedulers.io())
            .singleOrError()

    private fun sellerMenu(): Single<List<LiveRoomMenuFunction>> = Observable.just("")
            .map(SellerMenuFactory)
            .subscribeOn(Schedulers.io())
            .singleOrError()
}
