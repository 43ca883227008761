/*
 * Shows the channel's blacklist page by page and keeps it in step with removals. Queries go out
 * through ChannelBlackUserListManager, and replies arrive through the @Observe callbacks. Those
 * callbacks edit blackList, the same list the adapter displays, and then refresh the adapter and
 * the shown count.
 */
package com.yy.onepiece.mobilelive.template.component.presenter

import com.cynelix.core.channel.bean.ChannelBlackUserInfo
import com.cynelix.core.channel.client.IChannelBlackUserNotify
import com.cynelix.core.channel.control.ChannelBlackUserListManager
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.ToastUtil
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.IDisableTextView
import com.yy.onepiece.mobilelive.template.component.vb.BlackUserVb

class BlackUserListPresenter : TemplatePresenter<IDisableTextView>() {

    private val pageSize = 20
    private val TAG = "UserBlackListPresenter"
    private val blackList = ArrayList<ChannelBlackUserInfo>()
    private var page = 1
    private var hasMore = true

    override fun attachView(view: IDisableTextView?) {
        super.attachView(view)
        // The adapter is handed blackList itself, so later edits to that list appear after
        // notifyDataSetChanged.
        view!!.getAdapter().setItems(blackList)
        loadPage(1)
    }

    fun bindAdapter(adapter: MultiTypeAdapter) {
        adapter.register(ChannelBlackUserInfo::class.java, BlackUserVb())
    }

    fun refreshList() {
        view.getAdapter().notifyDataSetChanged()
        view.updateCount(view.getAdapter().getItemCount())
    }


    fun loadPage(page: Int) {
        this.page = page
        ChannelBlackUserListManager.instance.queryChannelUserBlackList(this.page, pageSize)
    }


    fun loadNextPage() {
        if (hasMore) {
            page += 1
            loadPage(page)
        }
    }


    @Observe(cls = IChannelBlackUserNotify::class)
    fun onBlackListLoaded(code: Int, msg: String, blackList: List<ChannelBlackUserInfo>, hasMore: Boolean, pageNo: Int) {
        // Replies for any page other than the latest one requested change nothing but still
        // trigger a refresh. On failure page is stepped back: if page 3 fails, page becomes 2 and
        // the next loadNextPage asks for 3 again.
        if (code == 0 && pageNo == page) {
            this.hasMore = hasMore
            if (blackList.size > 0) {
                this.blackList.addAll(blackList)
            }
        } else if (code != 0 && pageNo == page) {
            page = pageNo - 1
        }
        refreshList()
    }

    @Observe(cls = IChannelBlackUserNotify::class)
    fun onBlackUserRemoved(code: Int, msg: String, uid: Long) {
        if (code == 0) {
            ToastUtil.showToast("已移除黑名单")
            for (user in blackList) {
                if (user.uid == uid) {
                    blackList.remove(user)
                    refreshList()
                    // Stops right after the removal so the loop does not continue over the changed
                    // list.
                    break
                }
            }
        }
    }
}
