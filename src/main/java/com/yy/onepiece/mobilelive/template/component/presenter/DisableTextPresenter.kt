/*
 * Lists the users whose uids appear in ChannelCore's disabledTextUsers and rebuilds the whole list
 * each time the view attaches, the channel changes or user info is reported. A uid with no cached
 * UserInfo gets a placeholder holding only the uid, and its basic info is requested, so a later
 * user-info notification can rebuild the list with fuller data.
 */
package com.yy.onepiece.mobilelive.template.component.presenter

import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.client.IChannelClient
import com.cynelix.core.consts.CoreError
import com.cynelix.core.user.IUserNotify
import com.cynelix.core.user.UserCoreImpl
import com.cynelix.core.user.bean.UserInfo
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.IDisableTextView
import com.yy.onepiece.mobilelive.template.component.vb.DisableTextVb

class DisableTextPresenter : TemplatePresenter<IDisableTextView>() {
    private val TAG = "DisableTextPresenter"

    /**
     * Cleared and refilled on every refresh, then handed to the adapter as its item list.
     */
    private val users = mutableListOf<UserInfo>()

    override fun attachView(view: IDisableTextView?) {
        super.attachView(view)
        refreshData()
    }

    fun registerAdapter(adapter: MultiTypeAdapter) {
        adapter.register(UserInfo::class.java, DisableTextVb())
    }

    fun refreshData() {
        users.clear()
        val un = mutableListOf<Long>()
        ChannelCore.getInstance()
                .disabledTextUsers
                .forEach {
                    // A cache miss yields a placeholder carrying only userId, and that uid is
                    // queued for a request.
                    var userInfo = UserCoreImpl.getInstance().getCacheUserInfoByUid(it)
                    if (userInfo == null) {
                        userInfo = UserInfo()
                        userInfo.userId = it
                        un.add(it)
                    }
                    users.add(userInfo)
                }
        // Asks only for uncached uids, but it is called even when every uid was cached and un is
        // empty.
        UserCoreImpl.getInstance().requestBasicUserInfo(un, true)

        view.getAdapter().setItems(users)
        view.getAdapter().notifyDataSetChanged()
        // The count reported is the adapter's item count after the new list is set.
        view.updateCount(view.getAdapter().itemCount)
    }

    @Observe(cls = IChannelClient::class)
    fun onChannelChanged(shield: Boolean, topId: Long, top2: Long, reason: String) {
        refreshData()
    }

    @Observe(cls = IUserNotify::class)
    fun onUserInfoNotify(userIdList: List<Long>,
                         userInfoList: List<UserInfo>,
                         success: Boolean,
                         error: CoreError?,
                         ctx: String) {
        // Refreshes on every notification, whatever the uids or the success flag, so placeholders
        // from an earlier refresh can be replaced.
        refreshData()
    }
}
