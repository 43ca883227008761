/*
 * A full-width dialog that lists the chats one user has sent and lets that user be removed from
 * the intended list. newInstance puts the uid into the arguments, onCreate reads it back, and
 * initViews registers the chat row binder and starts loadChats. Each loaded list goes through
 * ChatParsePredicate, which fills parsedText, and then replaces the chats on the main thread.
 * Removal asks for confirmation, calls removeIntendedUser, and closes the dialog only when the
 * response body reports success.
 */
package com.yy.onepiece.intendeduser

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelix.core.channel.ChannelMessage
import com.cynelix.core.db.bean.IntendedUserChat
import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.intendeduser.IntendedUserCore
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.ToastHelperHolder.ToastUtils
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.watchlive.component.chatmessage.ChannelChatMessageParser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_dialog_intended_user_chat.*

class IntendedUserChatDialogFragment: BaseFullDialogFragment() {
    companion object {
        private const val TAG = "IntendedUserChatDialogFragment"

        @JvmStatic
        fun newInstance(uid: Long): IntendedUserChatDialogFragment {
            val fragment = IntendedUserChatDialogFragment()
            // This key must match the one read in onCreate.
            fragment.arguments = bundleOf("extra_long_uid" to uid)
            return fragment
        }
    }
    // It stays 0 if the arguments carry no uid, and that 0 is then used for both the chat query
    // and the removal.
    private var uid: Long = 0

    private val adapter = MultiTypeAdapter()
    // The list is typed Any so the MultiTypeAdapter can hold any registered row type, though only
    // IntendedUserChat is registered here.
    private val chats = ArrayList<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // It falls back to the current value when the arguments or the key are missing.
        uid = arguments?.getLong("extra_long_uid", uid) ?: uid
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The width fills the screen and the height comes from a dimension resource. This runs
        // after super has created the dialog and its window.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.getDimenPixelSize(R.dimen.intended_user_chat_dialog_height))
        return dialog
    }

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.fragment_dialog_intended_user_chat, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        tvRemove.setOnClickListener {
            dialogManager.showOkCancelDialog("确认要移除该意向用户吗？", object: DialogManager.OkCancelDialogListener {
                override fun onOk() {
                    removeIntendedUser()
                    // The statistic is reported as soon as the user confirms, before the removal
                    // result is known.
                    EventStatisticReporter.reportKeyType("30")
                }

                override fun cancel() {
                }
            }, true)
        }

        adapter.setItems(chats)
        adapter.register(IntendedUserChat::class.java, IntendedUserChatDetailVb())

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        loadChats()
    }

    @SuppressLint("CheckResult")
    private fun loadChats() {
        // Each emitted list is parsed by ChatParsePredicate before it reaches the main thread and
        // replaces the chats.
        IntendedUserCore.getInstance().getSentChats(uid)
            .filter(ChatParsePredicate)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe(Consumer<List<IntendedUserChat>> { chatList ->
                chats.clear()
                // The whole list is replaced on each emission, so a later emission does not
                // duplicate rows.
                chats.addAll(chatList)
                adapter.notifyDataSetChanged()
            }, ChatListErrorConsumer)
    }

    @SuppressLint("CheckResult")
    private fun removeIntendedUser() {
        IntendedUserCore.getInstance().removeIntendedUser(uid, "all")
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe(Consumer<BaseHttpRespBody<String>> { body ->
                if (body.success()) {
                    // dismissAllowingStateLoss does not throw if the response arrives after the
                    // fragment's state has been saved.
                    dismissAllowingStateLoss()
                } else {
                    ToastUtils.showToast(body.message, "移除失败，请稍后再试")
                }
            }, ToastErrorConsumer("移除失败，请稍后再试"))
    }

    /** Fills in each chat's parsed text before display; never filters anything out. */
    private object ChatParsePredicate: Predicate<Any> {
        /**
         * Upstream items are the same lists the subscriber in loadChats receives, so the unchecked
         * cast matches them.
         */
        override fun test(any: Any): Boolean {
            @Suppress("UNCHECKED_CAST")
            return parseChatTexts(any as List<IntendedUserChat>)
        }

        /**
         * It changes the chat objects in place, so the same instances later bound by
         * IntendedUserChatDetailVb carry the parsed text.
         */
        private fun parseChatTexts(list: List<IntendedUserChat>): Boolean {
            list.forEach { chat ->
                chat.parsedText = ChannelChatMessageParser.parseOnePieceChannelMessage(ChannelMessage().apply { content = chat.text }).chatContent
            }
            return true
        }
    }

    private object ChatListErrorConsumer: Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            // Load errors are only logged, and the list keeps whatever it showed before.
            logError(t)
        }

        private fun logError(error: Throwable?) {
            LogHelper.logVerbose(TAG, "queryChatList error! $error")
        }
    }

    // It ignores the throwable and shows the fixed message given at construction, so every kind of
    // failure shows the same text.
    private class ToastErrorConsumer(private val message: String): Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            ToastUtils.showToast(message)
        }
    }
}
