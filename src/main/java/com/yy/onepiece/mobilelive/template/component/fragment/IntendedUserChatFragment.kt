/*
 * Shows, for one user id taken from the arguments, a scrolling list of that user's intended-user
 * entries, each labelled with chat text parsed from its channel message. initViews wires the
 * adapter to the shared messages list and triggers the first load, and each later channel message
 * whose sender matches the id triggers a full reload. Loading runs on an IO thread, then replaces
 * the whole list on the main thread and scrolls to the last row. The subscription is tied to the
 * fragment lifecycle through bindToLifecycle.
 */
package com.yy.onepiece.mobilelive.template.component.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelix.core.channel.ChannelMessage
import com.cynelix.core.channel.client.IChannelMessageClient
import com.cynelix.core.intendeduser.IntendedUserCore
import com.cynelix.core.intendeduser.IntendedUserState
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.mobilelive.template.component.vb.IntendedUserChatVb
import com.yy.onepiece.watchlive.component.chatmessage.ChannelChatMessageParser
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_intended_user_chat.*

class IntendedUserChatFragment: BaseFragment() {

    // Stays 0 when no argument was given, and loadMessages does nothing while it is 0 or below.
    private var uid: Long = 0L

    companion object {
        fun create(uid: Long): IntendedUserChatFragment {
            val fragment = IntendedUserChatFragment()
            fragment.arguments = bundleOf("uid" to uid)
            return fragment
        }
    }

    private val adapter = MultiTypeAdapter()
    // The adapter holds this list directly, so each load clears and refills it rather than
    // swapping in a new list.
    private val messages = ArrayList<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            uid = it.getLong("uid", 0)
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_intended_user_chat, container, false)
    }

    override fun initViews(contentView: View?, savedInstanceState: Bundle?) {
        super.initViews(contentView, savedInstanceState)
        adapter.items = messages
        // Only IntendedUserState rows are registered with a binder.
        adapter.register(IntendedUserState::class.java, IntendedUserChatVb())
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        loadMessages()
    }

    // A matching message reloads the whole list rather than appending to it, and messages from any
    // other sender are ignored.
    @Observe(cls = IChannelMessageClient::class)
    fun onSessionTextMessage(sessOnText: ChannelMessage) {
        if (sessOnText.senderUid == uid) {
            loadMessages()
        }
    }

    private fun loadMessages() {
        if (uid <= 0) return
        Flowable.fromCallable {
            val intendedList = IntendedUserCore.instance.getIntendedInfoList(uid)
            intendedList.map {
                // Overwrites each item's name with the parsed chat text, changing the items in
                // place before they are returned.
                val name = ChannelChatMessageParser.parseOnePieceChannelMessage(it.channel).chatContent
                it.name = name
                it
            }
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    messages.clear()
                    messages.addAll(it)
                    adapter.notifyDataSetChanged()
                    recyclerView.scrollToPosition(adapter.itemCount - 1)
                }, ErrorConsumer)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private object ErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            LogHelper.e("IntendedUserChatFragment", "request error! " + e)
        }
    }
}
