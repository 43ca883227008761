/*
 * Shows the current channel anchor's name and icon, and opens that anchor's shop page. The anchor
 * uid comes from ChannelCore when the view attaches and from later anchor-change notifications. A
 * positive uid triggers a seller-level query and a user-info load. The info reaches the view
 * either straight from the user cache or through the IUserNotify detail-info callback.
 * currentAnchorUid filters which of those callbacks may update the view.
 */
package com.yy.onepiece.watchlive.component.presenter

import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.client.IChannelClient
import com.cynelix.core.consts.CoreError
import com.cynelix.core.order.OrderManager
import com.cynelix.core.user.IUserNotify
import com.cynelix.core.user.UserCoreImpl
import com.cynelix.core.user.bean.UserInfo
import com.yy.common.mLog.LogHelper
import com.yy.common.util.ImageLoader
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.watchlive.component.presenterapi.ICleanScreenView

class CleanScreenPresenter : TemplatePresenter<ICleanScreenView>() {

    companion object {

    }

    /**
     * The anchor whose info is shown. It is 0 until a uid arrives, and it also takes on a
     * non-positive uid when one is passed in.
     */
    private var currentAnchorUid: Long = 0

    override fun attachView(view: ICleanScreenView?) {
        super.attachView(view)
        val channelCore = ChannelCore.getInstance()
        // Runs the same handler as the change notification, so attaching and later anchor changes
        // behave alike.
        val currentAnchorUid = channelCore.currentChannelAnchorUid
        onCurrentChannelAnchorUidChange(currentAnchorUid)
    }

    @Observe(cls = IChannelClient::class)
    fun onCurrentChannelAnchorUidChange(uid: Long) {
        LogHelper.logVerbose("CleanScreenPresenter", "onCurrentChannelAnchorUidChange uid:$uid current:$currentAnchorUid")
        // The uid is stored before the check, so a non-positive uid clears the anchor. Detail-info
        // callbacks for the old anchor then no longer match and are dropped.
        currentAnchorUid = uid
        if (currentAnchorUid <= 0L) {
            return
        }
        OrderManager.getInstance().querySellerLevel(currentAnchorUid)
        loadUserInfo()
    }

    fun openUserProfile() {
        NavigationUtils.openShopPage(view?.context, currentAnchorUid, true)
    }

    private fun loadUserInfo() {
        if (currentAnchorUid <= 0L) {
            return
        }

        val userInfo = UserCoreImpl.getInstance().getCacheUserInfoByUid(currentAnchorUid)
        LogHelper.logVerbose("CleanScreenPresenter", "userInfo:$userInfo")
        // A cached entry with a blank nickname counts as a miss. On a hit, the cached info goes
        // through the same callback that a fresh request would reach.
        if (userInfo?.nickName.isNullOrEmpty()) {
            UserCoreImpl.getInstance().requestDetailUserInfo(currentAnchorUid, true)
        } else {
            onRequestDetailUserInfo(currentAnchorUid, userInfo, true, null)
        }
    }

    @Observe(cls = IUserNotify::class)
    fun onRequestDetailUserInfo(userId: Long, userInfo: UserInfo?, isGetCacheRefresh: Boolean, coreError: CoreError?) {
        LogHelper.logVerbose("ChannelTopInfoFragment", "onRequestDetailUserInfo currentUid:$currentAnchorUid userId:$userId")
        // Drops results meant for other users. For example, a reply for uid 100 that arrives after
        // the anchor switched to 200 is ignored.
        if (userId == 0L || userId != currentAnchorUid || coreError != null || userInfo == null) {
            return
        }
        val name = userInfo.nickName
        val logoIcon = ImageLoader.getIconUrl(userInfo.fixIconUrl, userInfo.iconIndex)
        updateUserView(name, logoIcon)
    }

    private fun updateUserView(name: String, icon: String) {
        view?.setName(name)
        view?.setUserIcon(icon)
    }
}
