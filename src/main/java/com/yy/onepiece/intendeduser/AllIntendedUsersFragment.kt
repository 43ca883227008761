/*
 * Shows a paged list of intended users in a RecyclerView whose adapter shares the users list.
 * initViews sets up the adapter and a load-more scroll listener, then asks for page 1. loadPage
 * records the requested page before querying IntendedUserCore. onUserListLoaded uses that recorded
 * page to choose between replacing and appending rows, then calls queryLastChat for the new users
 * so their lastChat text can be filled in and redrawn. onIntendedUserChanged removes a row when a
 * user is no longer marked as intended.
 */
package com.yy.onepiece.intendeduser

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelix.core.channel.ChannelMessage
import com.cynelix.core.db.bean.IntendedUserChat
import com.cynelix.core.intendeduser.IntendedUser
import com.cynelix.core.intendeduser.IntendedUserCore
import com.cynelix.core.intendeduser.IntendedUserList
import com.cynelix.core.intendeduser.IsIntendedUser
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.onepiece.R
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.watchlive.component.chatmessage.ChannelChatMessageParser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_all_intended_users.*

class AllIntendedUsersFragment: BaseFragment() {
    companion object {
        private const val TAG = "AllIntendedUsersFragment"
    }

    // Load-more gate: it is taken from each loaded result and cleared just before a request, so
    // repeated scroll callbacks while a page is loading do not ask for it twice.
    private var hasNext = false

    private val adapter = MultiTypeAdapter()
    // The adapter holds this same list through setItems, so every change to it needs a matching
    // notify call.
    private val users = ArrayList<IntendedUser>()

    // The last requested page, starting at 1. onUserListLoaded compares it to 1 to decide whether
    // to replace or append.
    private var page = 1
    private var pageSize = 20

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.fragment_all_intended_users, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        titleBar.setLeftBtnWithListener(R.drawable.ic_back, View.OnClickListener {
            activity?.onBackPressed()
        })
        titleBar.setTitle("意向用户列表")

        adapter.setItems(users)
        adapter.register(IntendedUser::class.java, AllIntendedUserVb())

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        recyclerView.addOnScrollListener(object: OnLoadMoreScrollListener(2, 0) {
            override fun onLoadMore() {
                if (hasNext) {
                    hasNext = false
                    loadPage(page + 1, pageSize)
                }
            }

        })

        loadPage(page, pageSize)

        stateLayout.showLoading()
    }

    private fun loadPage(page: Int, pageSize: Int) {
        // It is stored before the query so the result handler knows which page the incoming list
        // belongs to.
        this.page = page
        IntendedUserCore.getInstance().queryVersion(page, pageSize, "all")
    }

    @BusEvent
    fun onUserListLoaded(userList: IntendedUserList) {
        LogHelper.logVerbose(TAG, "onQueryVersion $userList")

        hasNext = userList.hasNext

        userList.list?.let {
            // Page 1 replaces the whole list and later pages append. For example, with 20 users
            // shown and a second page of 20, oldSize is 20 and rows 20 to 39 are announced as
            // inserted.
            if (page == 1) {
                users.clear()
                users.addAll(it)
                adapter.notifyDataSetChanged()
            } else {
                val oldSize = adapter.itemCount
                users.addAll(it)
                adapter.notifyItemRangeInserted(oldSize, it.size)
            }

            // Only the newly loaded users' ids are queried, but the callback walks every user in
            // the list.
            queryLastChat(it)
        }

        // If no rows remain, for example because the first page came back empty or with a null
        // list, the error state is shown instead of an empty list.
        if (adapter.itemCount == 0) {
            stateLayout.showError()
        } else {
            stateLayout.showContent()
        }
    }

    @BusEvent
    fun onIntendedUserChanged(user: IsIntendedUser) {
        LogHelper.logVerbose(TAG, "onEvent $user")

        // A user changing to non-intended removes a row, but a user becoming intended is not added
        // here. If the id is not found, indexFirst gives -1, which fails the range check, so
        // nothing is removed.
        if (!user.isIntentionUser) {
            val index = users.indexOfFirst { it.userId == user.userId }
            if (index in 0 until adapter.itemCount) {
                users.removeAt(index)
                adapter.notifyItemRemoved(index)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun queryLastChat(list: List<IntendedUser>) {
        LogHelper.logVerbose(TAG, "queryLastChat $list")
        IntendedUserCore.getInstance()
            .getChatsForUids(list.map { it.userId })
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe(Consumer<List<IntendedUserChat>> { chatList ->
                // Show the first chat sent by each user, if it has any text
                users.forEach { user ->
                    val lastText = chatList.firstOrNull { it.sendUid == user.userId }?.text
                    if (!lastText.isNullOrEmpty()) {
                        user.lastChat = ChannelChatMessageParser.parseOnePieceChannelMessage(ChannelMessage().apply { content = lastText }).chatContent
                    }
                }
                // Every row is redrawn because any user's lastChat may have changed.
                adapter.notifyDataSetChanged()
            }, object: Consumer<Throwable> {
                // Errors are only logged, and users keep whatever lastChat they already had.
                override fun accept(t: Throwable?) {
                    LogHelper.logInfo(TAG, "queryLastChat error! $t")
                }
            })
    }
}
