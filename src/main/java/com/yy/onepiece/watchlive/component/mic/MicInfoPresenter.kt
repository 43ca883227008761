/*
 * Drives the mic queue panel of a live room: it turns the channel's MicInfo into one header row
 * plus one MicUser row per queued uid and hands that list to the view's adapter. It also keeps the
 * join, leave, edit-finish and open-mic buttons in step with the queue, the mic mode, login and
 * mobile-live state. Notifications arrive through the @Observe methods. A full queue change
 * rebuilds the list, while speaker, timer, user-info and follow changes refresh a single row with
 * a payload. Row clicks come back through MicUserHandler and become core requests, some behind a
 * confirmation dialog. The micInfo field and the micItems list are the shared state, and positions
 * found in micItems are used directly as adapter positions.
 */
package com.yy.onepiece.watchlive.component.mic

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.ChannelDetail
import com.cynelix.core.channel.client.IChannelClient
import com.cynelix.core.channel.mic.ChannelMicCoreHolder
import com.cynelix.core.channel.mic.IChannelMicNotify
import com.cynelix.core.channel.mic.MicInfo
import com.cynelix.core.channel.mic.MicMode
import com.cynelix.core.consts.CoreError
import com.cynelix.core.mobilelive.IMobileLiveNotify
import com.cynelix.core.mobilelive.MobileLiveCoreImpl
import com.cynelix.core.subscribe.ISubscribeNotify
import com.cynelix.core.subscribe.SubscribeCore
import com.cynelix.core.user.IUserNotify
import com.cynelix.core.user.UserCoreImpl
import com.cynelix.core.user.bean.UserInfo
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.ToastUtil
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.anchorauth.AnchorAuthDialogUtil
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.watchlive.component.mic.model.MicHeader
import com.yy.onepiece.watchlive.component.mic.model.MicUser
import com.yy.onepiece.watchlive.component.mic.vb.MicHeaderVb
import com.yy.onepiece.watchlive.component.mic.vb.MicUserVb
import com.yy.onepiece.watchlive.component.mic.vb.diff.MicUserPayload
import com.yy.onepiece.watchlive.component.mic.vb.handler.MicUserHandler
import com.yy.onepiece.watchlive.component.popup.UserInfoCardPopupComponent

/**
 * 麦序列表的展示与操作
 */
class MicInfoPresenter : TemplatePresenter<IMicInfoView>(),
    MicUserHandler {
    private val tag = "MicInfoPresenter"

    /**
     * Latest queue snapshot, replaced by each notification that carries a MicInfo and read by all
     * the button and queue checks.
     */
    private var micInfo = ChannelMicCoreHolder.getCore().getMicInfo()

    /**
     * Backing list for the adapter; index 0 is the MicHeader whenever the queue is non-empty, so
     * queue slot n sits at position n + 1.
     */
    private val micItems: ArrayList<Any> = arrayListOf()

    /**
     * The same LiveData instance is given to both view binders, so a change reaches the rows and,
     * through observeEditMode, the buttons.
     */
    private var editMode = MutableLiveData<Boolean>().apply {
        value = false
    }
    /**
     * Returned with index -1 by findMicUserWithIndex when a uid is not listed; callers check the
     * index before using it.
     */
    private val placeholderMicUser = MicUser(-1, -1)

    /**
     * The user binder gets this presenter as its MicUserHandler, so row actions land in the
     * overrides below.
     */
    fun registerViewBinders(adapter: MultiTypeAdapter) {
        adapter.register(MicHeader::class.java, MicHeaderVb(editMode))
        adapter.register(MicUser::class.java, MicUserVb(editMode, this))
    }

    /**
     * Shows the cached queue at once, then asks the core for a fresh one, which comes back through
     * onChannelInfoChanged and rebuilds the list.
     */
    override fun attachView(view: IMicInfoView) {
        super.attachView(view)
        applyMicInfo(ChannelMicCoreHolder.getCore().getMicInfo())
        updateMicButtons()
        ChannelMicCoreHolder.getCore().reqMicInfo()

        // observe needs the view's lifecycleOwner, so it runs after super.attachView; LiveData
        // then delivers the current value, running onEditModeChanged once the owner is active.
        observeEditMode()
        updateOpenMicVisibility()
    }

    private fun updateOpenMicVisibility() {
        view?.openMicBtn?.visibility = if (hasOpenMicPermission()) View.VISIBLE else View.GONE
        // The label names the action toggleOpenMic offers: a disabled mic shows the open label.
        view?.openMicBtn?.text = if (micInfo.isDisable) "开麦" else "闭麦"
    }

    private fun hasOpenMicPermission(): Boolean {
        // Either the open/close permission for the current channel sid or a role for which
        // isVPorOw holds is enough.
        return ChannelCore.getInstance().hasOpenAndCloseMicPermission(ChannelCore.getInstance().currentChannelInfo.sid)
                || ChannelCore.getInstance().userChannelPermission.channelRole.isVPorOw()
    }

    private fun observeEditMode() {
        view?.let { editMode.observe(it.lifecycleOwner, Observer { onEditModeChanged(it) }) }
    }

    private fun onEditModeChanged(editing: Boolean) {
        // 通知数据源变化
        view?.adapter?.let {
            // Every row is refreshed with a payload instead of rebuilding the list, then the
            // buttons switch between edit and normal layout.
            it.notifyItemRangeChanged(0, it.itemCount, MicUserPayload.UpdateEditStatus)
        }
        updateMicButtons()
    }

    @Observe(cls = IChannelMicNotify::class)
    fun onChannelInfoChanged(info: MicInfo) {
        // A full queue change rebuilds the rows before the buttons, which read the new uid list.
        applyMicInfo(info)
        updateMicButtons()
    }

    @Observe(cls = IChannelMicNotify::class)
    fun onMicTimeChanged(index: Int, info: MicInfo) {
        micInfo = info
        if (info.uidList.isNullOrEmpty()) {
            return
        }
        // Position 1 is the first queued user, right after the header; with an empty queue that
        // row does not exist, hence the early return.
        view?.adapter?.notifyItemChanged(1, MicUserPayload.UpdateMicTime)
    }

    @Observe(cls = IChannelMicNotify::class)
    fun onMicModeChanged(prevMicMode: MicMode, newMicMode: MicMode, info: MicInfo) {
        micInfo = info
        updateMicButtons()
    }

    @Observe(cls = IChannelMicNotify::class)
    fun onMicOpenStateChanged(isOpen: Boolean, uid: Long) {
        updateMicButtons()
        // Only the user whose uid matches gets the toast, and its wording follows the stored
        // micInfo.isDisable, not the isOpen argument.
        if (AuthCoreImpl.getInstance().isLogined && AuthCoreImpl.getInstance().uid == uid) {
            ToastUtil.showToast(if (!micInfo.isDisable) "开麦成功" else "禁麦成功")
        }
    }

    @Observe(cls = IChannelMicNotify::class)
    fun onMicStateChanged(isOpen: Boolean, uid: Long, info: MicInfo) {
        updateMicButtons()
    }

    @Observe(cls = IChannelMicNotify::class)
    fun onMicSpeakerChanged(uid: Long, speaking: Boolean, info: MicInfo) {
        micInfo = info
        val micUserWithIndex = findMicUserWithIndex(uid)
        // Index 0 is the header and -1 means not found, so only positions above 0 are refreshed.
        if (micUserWithIndex.first > 0) {
            view?.adapter?.notifyItemChanged(micUserWithIndex.first, MicUserPayload.UpdateSpeakerState)
        }
    }

    @Observe(cls = IChannelClient::class)
    fun onChannelDetailChanged(info: ChannelDetail) {
        updateMicButtons()
    }

    @Observe(cls = IUserNotify::class)
    fun onUserInfoUpdated(userIdList: List<Long>, userInfoList: List<UserInfo>, flag: Boolean, error: CoreError?, ctx: String) {
        // Handles info for the uids requested in rebuildMicItems; uids not in the list are
        // ignored.
        userIdList.forEach { uid ->
            val micUserWithIndex = findMicUserWithIndex(uid)
            if (micUserWithIndex.first > 0) {
                view?.adapter?.notifyItemChanged(micUserWithIndex.first, MicUserPayload.UpdateUserInfo)
            }
        }
    }

    @Observe(cls = ISubscribeNotify::class)
    fun onAttentionRelationChanged(type: Int, uid: Long, relationMap: Map<Long, Boolean>) {
        // Only type 0 results about the logged-in user's own relations are applied, one row per
        // map entry, without a toast.
        if (type == 0 && uid == AuthCoreImpl.getInstance().userId) {
            relationMap.forEach { entry ->
                setSubscribeState(entry.value, entry.key)
            }
        }
    }

    @Observe(cls = ISubscribeNotify::class)
    fun onSubscribed(success: Boolean, uid: Long) {
        // Only a successful result updates the row and shows a toast; a failure leaves the row as
        // it was.
        if (success) {
            setSubscribeState(true, uid, true)
        }
    }

    @Observe(cls = ISubscribeNotify::class)
    fun onUnsubscribed(success: Boolean, uid: Long) {
        if (success) {
            setSubscribeState(false, uid, true)
        }
    }

    @Observe(cls = IChannelClient::class)
    fun onMicOpenResult(success: Boolean) {
        if (!success) {
            // The failure wording is picked from micInfo.isDisable as stored when the result
            // arrives.
            ToastUtil.showToast(if (micInfo.isDisable) "开麦失败" else "禁麦失败")
        }
    }

    fun onMicActionClick() {
        if (!checkLoggedIn()) {
            return
        }
        // The first mic holder is sent to the start-live check, a user not yet queued requests to
        // join, and a queued user who is not first gets no action.
        if (isFirstOnMic()) {
            AnchorAuthDialogUtil.getInstance().startLiveWithMicCheck(view?.context)
        } else if (!isInMicQueue()) {
            ChannelMicCoreHolder.getCore().reqJoinMic()
        }
    }

    fun exitEditMode() {
        if (!checkLoggedIn()) {
            return
        }
        if (editMode.value == true) {
            editMode.value = false
        }
    }

    override fun leaveMic(micUser: MicUser) {
        if (!checkLoggedIn()) {
            return
        }
        if (micInfo.uidList.isNullOrEmpty()) {
            return
        }
        // Removing the first mic holder can end a live broadcast, so it goes through
        // confirmLeaveMic; any other queued user is kicked directly.
        if (micInfo.uidList[0] == micUser.uid) {
            confirmLeaveMic(micUser)
        } else {
            ChannelMicCoreHolder.getCore().reqKickMicQueueReq(micUser.uid)
        }
    }

    private fun confirmLeaveMic(micUser: MicUser) {
        if (!checkLoggedIn()) {
            return
        }
        // The dialog appears only while the logged-in user is mobile-live; otherwise the uid is
        // kicked without asking.
        if (isUserOnMobileLive()) {
            view?.dialogManager?.showOkCancelTwoButtonDialog("您当前正在首麦，下麦后将中断直播。确认要下麦吗？", "下麦", "取消",
                object : DialogManager.OkCancelDialogListener {
                    override fun onOk() {
                        ChannelMicCoreHolder.getCore().reqLeaveMic()
                    }

                    override fun cancel() {
                    }
                }, true)
        } else {
            ChannelMicCoreHolder.getCore().reqKickMicQueueReq(micUser.uid)
        }
    }

    override fun onSubscribeClick(position: Int, micUser: MicUser) {
        if (!checkLoggedIn()) {
            return
        }
        // Unfollowing asks for confirmation and following does not; the row itself changes later
        // in onSubscribed or onUnsubscribed.
        if (micUser.subscribed) {
            view?.dialogManager?.showOkCancelTwoButtonDialog("确定不再关注吗？", "不再关注", "取消",
                object : DialogManager.OkCancelDialogListener {
                    override fun onOk() {
                        SubscribeCore.getInstance().unsubscribe(micUser.uid)
                    }

                    override fun cancel() {
                    }
                }, true)
        } else {
            SubscribeCore.getInstance().subscribe(micUser.uid)
        }
    }

    override fun onMicUserClick(position: Int, micUser: MicUser) {
        // Does nothing if the template or the popup component is absent.
        view?.getTemplate()?.getComponent(UserInfoCardPopupComponent::class.java)?.show(UserInfoCardPopupComponent.createArguments(micUser.uid))
    }

    override fun addToTopMic(micUser: MicUser) {
        if (!checkLoggedIn()) {
            return
        }
        ChannelMicCoreHolder.getCore().reqAddToFirstMIcReq(micUser.uid, 9999)
    }

    override fun micQueueMove(micUser: MicUser, moveUp: Boolean) {
        if (!checkLoggedIn()) {
            return
        }
        // Position 2 is the second queued user (header at 0, first mic at 1); moving it up would
        // replace the live anchor, so after confirmation it goes through addToTopMic instead of a
        // plain move.
        if (moveUp && findMicUserWithIndex(micUser.uid).first == 2) {
            view?.dialogManager?.showOkCancelTwoButtonDialog("继续上移会下掉当前直播主播，请确认", "抱上首麦", "取消",
                object : DialogManager.OkCancelDialogListener {
                    override fun onOk() {
                        addToTopMic(micUser)
                    }

                    override fun cancel() {
                    }
                }, true)
        } else {
            ChannelMicCoreHolder.getCore().reqMoveMicQueueReq(moveUp, micUser.uid)
        }
    }

    private fun checkLoggedIn(): Boolean {
        // When logged out the action is dropped after the login dialog, not retried.
        if (!AuthCoreImpl.getInstance().isLogined) {
            view?.showLoginDialog()
            return false
        }
        return true
    }

    private fun applyMicInfo(d: MicInfo) {
        micInfo = d
        rebuildMicItems(micInfo)
        // setItems receives the same micItems object each time, so notifyDataSetChanged is needed;
        // an empty queue gives zero rows and shows the no-data view.
        view?.adapter?.setItems(micItems)
        view?.adapter?.notifyDataSetChanged()
        view?.showNoData(view?.adapter?.itemCount == 0)
    }

    private fun updateMicButtons() {
        // Edit mode shows only the finish button and returns before any queue checks.
        if (editMode.value == true) {
            view?.editFinishBtn?.apply {
                visibility = View.VISIBLE
                isEnabled = true
                text = "完成"
            }
            view?.micActionBtn?.visibility = View.GONE
            view?.leaveMicTv?.visibility = View.GONE
            view?.openMicBtn?.visibility = View.GONE
            return
        }

        updateOpenMicButton()
        view?.editFinishBtn?.visibility = View.GONE

        // Join and leave controls exist only in QUEUE mode; the open-mic button set above is left
        // as it is.
        if (micInfo.micMode != MicMode.QUEUE) {
            view?.micActionBtn?.visibility = View.GONE
            view?.leaveMicTv?.visibility = View.GONE
            return
        }
        view?.micActionBtn?.apply {
            visibility = View.VISIBLE
            // Branch order sets priority: first holder, already queued, mic disabled, canGrabMic,
            // then an enabled join. Example: a queued user who is not first sees a disabled 等待开播
            // even when the mic is disabled.
            if (isFirstOnMic()) {
                if (isUserOnMobileLive()) {
                    isEnabled = false
                    text = "直播中"
                } else {
                    isEnabled = true
                    text = "开始直播"
                }
            } else if (isInMicQueue()) {
                isEnabled = false
                text = "等待开播"
            } else if (micInfo.isDisable) {
                isEnabled = false
                text = "已禁麦"
            } else if (canGrabMic()) {
                isEnabled = false
                text = "抢麦"
            } else {
                isEnabled = true
                text = "抢麦"
            }
        }
        // Visible for every queued user, the first holder included.
        view?.leaveMicTv?.isVisible = isInMicQueue()
    }

    fun onLeaveMicClick() {
        // Only a first holder who is mobile-live must confirm; anyone else leaves at once.
        if (isFirstOnMic() && isUserOnMobileLive()) {
            view?.dialogManager?.showOkCancelTwoButtonDialog("您当前正在首麦，下麦后将中断直播。确认要下麦吗？", "下麦", "取消",
                object : DialogManager.OkCancelDialogListener {
                    override fun onOk() {
                        ChannelMicCoreHolder.getCore().reqLeaveMic()
                    }

                    override fun cancel() {
                    }
                }, true)
        } else {
            ChannelMicCoreHolder.getCore().reqLeaveMic()
        }
    }

    fun toggleOpenMic() {
        // Sends the negation of the stored isDisable flag, so the request depends on micInfo being
        // current.
        ChannelMicCoreHolder.getCore().enableOpenMic(!micInfo.isDisable)
    }

    private fun updateOpenMicButton() {
        if (hasOpenMicPermission()) {
            view?.openMicBtn?.visibility = View.VISIBLE
            view?.openMicBtn?.text = if (micInfo.isDisable) "开麦" else "闭麦"
        } else {
            view?.openMicBtn?.visibility = View.GONE
        }
    }

    private fun setSubscribeState(subscribed: Boolean, uid: Long, showToast: Boolean = false) {
        // The MicUser in micItems is changed in place, so the row redrawn with the payload reads
        // the new flag; uids not listed get neither the update nor the toast.
        val micUserWithIndex = findMicUserWithIndex(uid)
        if (micUserWithIndex.first > 0) {
            micUserWithIndex.second.subscribed = subscribed
            view?.adapter?.notifyItemChanged(micUserWithIndex.first, MicUserPayload.UpdateSubscribeState)
            if (showToast) {
                view?.toast(if (subscribed) "关注成功" else "取消关注成功")
            }
        }
    }

    private fun canGrabMic(): Boolean {
        // True only when the user is a guest and the channel has both guestLimit and
        // forbidGuestJoinMic set; updateMicButtons then shows a disabled join button.
        return ChannelCore.getInstance().userChannelPermission.channelRole.isGuest() && ChannelCore.getInstance().channelInfo.guestLimit && ChannelCore.getInstance().channelInfo.forbidGuestJoinMic
    }

    private fun isInMicQueue(uid: Long = AuthCoreImpl.getInstance().userId): Boolean {
        // The default uid is the logged-in user's id, read on each call.
        return micInfo.uidList.contains(uid)
    }

    private fun isFirstOnMic(uid: Long = AuthCoreImpl.getInstance().userId): Boolean {
        // The first uid is the first mic holder; an empty or null list means nobody holds it.
        return !micInfo.uidList.isNullOrEmpty() && micInfo.uidList[0] == uid
    }

    private fun isUserOnMobileLive() : Boolean {
        return MobileLiveCoreImpl.getInstance().isLoginUserMobileLive
    }

    /**
     * Besides building rows, it starts lookups for basic info of uids missing from the user cache
     * and for follow relations of all queued uids, handled in onUserInfoUpdated and
     * onAttentionRelationChanged. Example: uids [7, 9] give [MicHeader, MicUser(7, 0), MicUser(9,
     * 1)].
     */
    private fun rebuildMicItems(c: MicInfo): List<Any> {
        // 排麦列表 = 头部 + 麦上用户，头部只有排麦列表非空时才显示
        val items: MutableList<Any> = arrayListOf()

        // 头部
        if (!c.uidList.isNullOrEmpty()) {
            items.add(MicHeader(c))
        }

        val requestUidList = arrayListOf<Long>()
        c.uidList.forEachIndexed { index, uid ->
            items.add(MicUser(uid, index, c))
            if (UserCoreImpl.getInstance().getCacheUserInfoByUid(uid) == null) {
                requestUidList.add(uid)
            }
        }
        UserCoreImpl.getInstance().requestBasicUserInfo(requestUidList, true)
        SubscribeCore.getInstance().queryAttentionRelation(AuthCoreImpl.getInstance().userId, c.uidList)

        // Cleared and refilled in place, so the list the adapter holds stays the same object.
        micItems.clear()
        micItems.addAll(items)
        return micItems
    }

    private fun findMicUserWithIndex(uid: Long): Pair<Int, MicUser> {
        // Linear scan whose index is a position in micItems, and so an adapter position.
        micItems.forEachIndexed { index, any ->
            if (any is MicUser && any.uid == uid) {
                return Pair(index, any)
            }
        }
        return Pair(-1, placeholderMicUser)
    }

    @Observe(cls = IMobileLiveNotify::class)
    fun onMobileLiveChanged() {
        // Mobile-live state switches the first holder's button between 开始直播 and 直播中.
        updateMicButtons()
    }
}
