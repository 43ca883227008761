/*
 * Presents the intended-users list: it fills a MultiTypeAdapter from IntendedUserCore, keeps one
 * selected user, and pushes that selection, the count and the visibility to the view.
 * setupRecyclerView must run first, since it registers the item binder and hands the adapter the
 * intendedUsers list, which updateUserList refills on every bus update. The button handlers all
 * act on selectedUser: they open the send-order or user-card popup, remove the user through the
 * core, and report statistics. A separate bus handler shows a double-tap tip at most three times,
 * and at most once per day.
 */
package com.yy.onepiece.mobilelive.template.component.presenter

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.assistant.bean.AcctPermissionType
import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.intendeduser.IntendedUser
import com.cynelix.core.intendeduser.IntendedUserCore
import com.cynelix.core.intendeduser.IntendedUserList
import com.cynelix.core.intendeduser.IntendedUserStatistic
import com.cynelix.core.mobilelive.MobileLiveCoreImpl
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.TimeFormatter
import com.yy.common.util.ToastUtil
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.mobilelive.template.component.MobileSendOrderPopupComponent
import com.yy.onepiece.mobilelive.template.component.presenterapi.IIntendedUsersView
import com.yy.onepiece.mobilelive.template.component.vb.IntendedUserVb
import com.yy.onepiece.personalcenter.AcctPermissionHelper
import com.yy.onepiece.watchlive.component.event.FirstChannelChatMessageShownEvent
import com.yy.onepiece.watchlive.component.popup.UserInfoCardPopupComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class IntendedUsersPresenter : TemplatePresenter<IIntendedUsersView>(),
        IntendedUserVb.SelectHandler {

    private val adapter = MultiTypeAdapter()
    /**
     * Cleared and refilled by updateUserList rather than reassigned, with notifyDataSetChanged
     * called afterwards.
     */
    private val intendedUsers = mutableListOf<IntendedUser>()
    private val intendedUserVb = IntendedUserVb(this)
    /**
     * An empty IntendedUser marks "nothing selected"; only its userId is compared against list
     * entries.
     */
    private var selectedUser: IntendedUser = IntendedUser()

    override fun attachView(view: IIntendedUsersView?) {
        super.attachView(view)
        view?.showSendOrder(
                AcctPermissionHelper.isPermissionShown(AcctPermissionType.ORDER_MANAGE))
    }

    fun setupRecyclerView(recyclerView: RecyclerView) {
        adapter.register(IntendedUser::class.java, intendedUserVb)
        adapter.setItems(intendedUsers)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = adapter
        // Initial fill from the core's current list; later lists arrive through onUserListUpdated.
        updateUserList(IntendedUserCore.instance.getIntendedUserList())
    }

    override fun onSelected(position: Int, item: IntendedUser) {
        selectedUser = item
        view.setSelectedUser(selectedUser)
    }

    @BusEvent
    fun onUserListUpdated(list: IntendedUserList) {
        updateUserList(list.list)
    }

    /**
     * A null list counts as empty. If the previous selection is still present, it is kept.
     * Example: selected id 5 and new ids [7, 9] give selection 7, while an empty list gives an
     * empty IntendedUser.
     */
    private fun updateUserList(list: List<IntendedUser>?) {
        intendedUsers.clear()
        if (list != null) {
            intendedUsers.addAll(list)
        }
        var theSelectedUser: IntendedUser = selectedUser
        if (intendedUsers.none { it.userId == theSelectedUser.userId }) {
            //原来选中的用户在列表中不存在，替换成第一个选中
            theSelectedUser = intendedUsers.run {
                if (isEmpty()) {
                    IntendedUser()
                } else {
                    get(0)
                }
            }
        }
        if (theSelectedUser.userId != selectedUser.userId) {
            selectedUser = theSelectedUser
        }
        // The binder gets the selected id so that the rows can mark it; count and visibility are
        // read from adapter.itemCount after the refill.
        intendedUserVb.selectedUserId = selectedUser.userId
        adapter.notifyDataSetChanged()
        view.setSelectedUser(selectedUser)
        view.setUserCount(adapter.itemCount)
        view.setVisible(adapter.itemCount > 0)
    }

    @BusEvent
    fun onFirstChannelChatMessageShown(event: FirstChannelChatMessageShownEvent) {
        val tipsShowTimes: Int = CommonPreferences.getInstance()
                .getInt("pref_tips_show_times", 0)
        val lastTipsShowTime: Long = CommonPreferences.getInstance()
                .getLong("pref_tips_last_show_time", 0L)
        LogHelper.logVerbose(
                "IntendedUsersPresenter",
                "onEvent $event tipsShowTimes:$tipsShowTimes lastTipsShowTime:$lastTipsShowTime")
        // Example: two earlier shows, the last one yesterday, so the tip shows and the counter
        // becomes 3; after that it never shows again. A show earlier the same day skips it.
        if (tipsShowTimes < 3 && !TimeFormatter.isSameDay(
                        lastTipsShowTime, System.currentTimeMillis())) {
            //显示提示
            view.getTipsWindow().run {
                setMessage("试试双击公屏，标记出有购买意向的用户，发单更方便。")
                showAt(event.view, true)
                dismissAfter(10L * 1000)
            }

            // The counter and timestamp are saved only when the tip was actually shown.
            CommonPreferences.getInstance()
                    .putInt("pref_tips_show_times",
                            tipsShowTimes + 1)
            CommonPreferences.getInstance()
                    .putLong("pref_tips_last_show_time",
                            System.currentTimeMillis())
        }
    }

    /**
     * Toasts only when the body reports failure; the server's message is preferred, with the given
     * text used when that message is empty.
     */
    private class ResultConsumer(private val message: String?) :
            Consumer<BaseHttpRespBody<String>> {
        override fun accept(o: BaseHttpRespBody<String>) {
            handleResult(o)
        }

        private fun handleResult(body: BaseHttpRespBody<String>) {
            if (!body.success()) {
                ToastUtil.show(if (TextUtils.isEmpty(body.message)) message else body.message)
            }
        }
    }

    /**
     * The throwable's details are not shown; the user always sees the fixed message.
     */
    private class ErrorConsumer(private val message: String?) : Consumer<Throwable> {
        override fun accept(o: Throwable) {
            showError(o)
        }

        private fun showError(e: Throwable) {
            ToastUtil.show(message)
        }
    }

    /**
     * Clears only the highlight in the binder; selectedUser is unchanged, so the buttons still act
     * on it until the next updateUserList.
     */
    fun resetIntendedUser() {
        intendedUserVb.selectedUserId = 0L
        adapter.notifyDataSetChanged()
    }

    fun onSendOrderClick() {
        template?.getComponent(MobileSendOrderPopupComponent::class.java)
                ?.showWithBuyer(!MobileLiveCoreImpl.getInstance().isLoginUserMobileLive, selectedUser.userId)
        IntendedUserStatistic.reportUserEventA(selectedUser.userId)
    }

    fun onShowUserInfoClick() {
        template?.getComponent(UserInfoCardPopupComponent::class.java)
                ?.show(UserInfoCardPopupComponent.createArguments(selectedUser.userId))
        IntendedUserStatistic.reportUserEventB(selectedUser.userId)
    }

    fun onRemoveClick() {
        // Observed on the main thread so the toast can show, and bound to the view's lifecycle.
        // The local list is not changed here; it changes only when updateUserList runs.
        IntendedUserCore.instance.removeIntendedUser(selectedUser.userId)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(view.bindToLifecycle())
                .subscribe(ResultConsumer("移除意向用户失败，请稍后重试"), ErrorConsumer("移除意向用户失败，请稍后重试"))
        IntendedUserStatistic.reportUserEventC(selectedUser.userId)
    }

    /**
     * Only reports statistics; the flag chooses which event is sent.
     */
    fun setIntendedUsersEnabled(entered: Boolean) {
        if (entered) {
            IntendedUserStatistic.reportUserEvent29()
        } else {
            IntendedUserStatistic.reportUserEvent30()
        }
    }

    val userCount: Int
        get() = adapter.itemCount
}
