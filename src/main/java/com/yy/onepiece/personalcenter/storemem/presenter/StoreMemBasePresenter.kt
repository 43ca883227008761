/*
 * Presenter for the store-member screens. It loads the role list, loads a member by uid or by
 * invite record, and sends invite, delete, update, close and open requests through AssistantCore.
 * Every request runs on the io scheduler, delivers on the main thread and is bound to the view's
 * lifecycle. The shared firstLoad flag is cleared by whichever role or member load succeeds first,
 * and the view is told which response was first. Every mutating action shows a dialog and
 * dismisses it on success and on error; the caller's callback runs only on success, and a failure
 * shows a toast. User details requested through loadUserDetail come back later through
 * onUserInfoChanged.
 */
package com.yy.onepiece.personalcenter.storemem.presenter

import android.text.TextUtils
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.consts.CoreError
import com.cynelix.core.user.IUserNotify
import com.cynelix.core.user.UserCoreImpl
import com.cynelix.core.user.bean.UserInfo
import com.yy.common.mLog.LogHelper
import com.yy.common.util.ToastUtil
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.personalcenter.storemem.IStoreMemBaseView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class StoreMemBasePresenter : BasePresenter<IStoreMemBaseView>() {

    /**
     * 角色选择器，第一次加载roleList或者storeMemInfo之后需要加载该成员信息
     */
    var firstLoad = true

    /**
     * 已选的角色code
     */
    var selectedRoleCode: String? = null

    /**
     * Adds nothing to the base class; it only delegates.
     */
    override fun attachView(view: IStoreMemBaseView?){
        super.attachView(view)
    }

    /**
     * Nothing is returned here; the result arrives through the IUserNotify observer
     * onUserInfoChanged.
     */
    fun loadUserDetail(uid : Long) {
        UserCoreImpl.getInstance().requestDetailUserInfo(uid, true)
    }

    fun loadRoles() {
        AssistantCore.getInstance().queryRole()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    // A failed response leaves firstLoad set, so a later successful load still
                    // counts as the first. The toast is skipped when the message is empty.
                    if (!it.success) {
                        if (!TextUtils.isEmpty(it.message)) {
                            ToastUtil.showToast(it.message)
                        }
                        return@subscribe
                    }

                    // The flag is read before it is cleared, so the view gets true only for the
                    // first successful response. For example, if roles succeed first,
                    // updateRoleList gets true and a later updateStoreMemInfo gets false. In that
                    // order selectedRoleCode is not set by the member load.
                    val firstLoad = firstLoad
                    if (this.firstLoad) {
                        this.firstLoad = false
                    }
                    view.updateRoleList(it.data, firstLoad)
                }, RoleErrorHandler)
    }

    fun loadStoreMember(uid: Long) {
        AssistantCore.getInstance().queryStoreMemberByUid(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    // Unlike loadRoles, a failed response here is dropped without a toast and
                    // without clearing firstLoad.
                    if (it.success){
                        val firstLoad = firstLoad
                        if (this.firstLoad) {
                            this.firstLoad = false
                            // Only the first successful load records the role code; later member
                            // loads leave the selection unchanged.
                            selectedRoleCode = it.data?.roleCode
                        }
                        view.updateStoreMemInfo(it.data, firstLoad)
                    }
                }, StoreMemUidErrorHandler)
    }


    /**
     * Same flow as loadStoreMember, but the member is found by invite record id and uid, and
     * errors go to InviteErrorHandler.
     */
    fun loadStoreMemberByInviteRecord(inviteRecordId: Long, uid: Long) {
        AssistantCore.getInstance().queryStoreMemberByInviteRecordId(inviteRecordId, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    if (it.success){
                        val firstLoad = firstLoad
                        if (this.firstLoad) {
                            this.firstLoad = false
                            selectedRoleCode = it.data?.roleCode
                        }
                        view.updateStoreMemInfo(it.data, firstLoad)
                    }
                }, InviteErrorHandler)
    }

    fun sponsorInvite(roleCode: String, description: String, uid: Long, callback : () -> Unit) {
        // The dialog is shown before subscribing so it covers the whole request. Both result
        // branches dismiss it.
        view.dialogManager.showPayingDialog("")
        AssistantCore.getInstance().sponsorStoreMemberInvite(roleCode, description, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    view.dialogManager.dismissDialog()
                    if (it.success) {
                        callback.invoke()
                    } else {
                        // The server message is preferred; the fixed text is used when the message
                        // is null or empty.
                        var msg = it.message
                        if (msg.isNullOrEmpty()) {
                            msg = "邀请失败"
                        }
                        ToastUtil.showToast(msg)
                    }
                }, {
                    // A stream error is only logged: no toast is shown and the callback is not
                    // invoked.
                    LogHelper.e("orvel", "SubAcctBasePresenter.sponsorStoreMemberInvite $it")
                    view.dialogManager.dismissDialog()
                })
    }

    fun deleteMember(uid: Long, callback : () -> Unit) {
        view.dialogManager.showPayingDialog("")
        AssistantCore.getInstance().deleteStoreMember(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    view.dialogManager.dismissDialog()
                    if (it.success) {
                        callback.invoke()
                    } else {
                        var msg = it.message
                        if (msg.isNullOrEmpty()) {
                            msg = "删除失败"
                        }
                        ToastUtil.showToast(msg)
                    }
                }, {
                    LogHelper.e("orvel", "StoreMemBasePresenter.deleteStoreMember $it")
                    view.dialogManager.dismissDialog()
                })
    }

    /**
     * Description, role code and enabled state are sent together in one request.
     */
    fun updateMember(uid: Long ,description: String, roleCode: String, enabled: Boolean, callback: () -> Unit) {
        view.dialogManager.showPayingDialog("")
        AssistantCore.getInstance().updateStoreMember(uid, description, roleCode, enabled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    view.dialogManager.dismissDialog()
                    if (it.success) {
                        callback.invoke()
                    } else {
                        var msg = it.message
                        if (msg.isNullOrEmpty()) {
                            msg = "保存失败"
                        }
                        ToastUtil.showToast(msg)
                    }
                }, {
                    view.dialogManager.dismissDialog()
                    LogHelper.e("orvel", "StoreMemBasePresenter.updateStoreMember $it")
                })
    }

    fun closeMember(uid: Long, callback: () -> Unit) {
        view.dialogManager.showPayingDialog("")
        AssistantCore.getInstance().closeStoreMember(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    view.dialogManager.dismissDialog()
                    if (it.success) {
                        callback.invoke()
                    } else {
                        var msg = it.message
                        if (msg.isNullOrEmpty()) {
                            msg = "关闭失败"
                        }
                        ToastUtil.showToast(msg)
                    }
                }, {
                    // An error here is neither logged nor shown; only the dialog is dismissed.
                    view.dialogManager.dismissDialog()
                })
    }

    fun openMember(uid: Long, callback: () -> Unit) {
        view.dialogManager.showPayingDialog("")
        AssistantCore.getInstance().openStoreMember(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    view.dialogManager.dismissDialog()
                    if (it.success) {
                        callback.invoke()
                    } else {
                        var msg = it.message
                        if (msg.isNullOrEmpty()) {
                            msg = "打开失败"
                        }
                        ToastUtil.showToast(msg)
                    }
                }, {
                    view.dialogManager.dismissDialog()
                })
    }

    /**
     * A stateless singleton shared by all presenter instances. It only logs, so a failed role
     * query changes neither the view nor firstLoad.
     */
    object RoleErrorHandler: Consumer<Throwable> {
        override fun accept(it: Throwable) {
            logError(it)
        }

        private fun logError(it: Throwable) {
            LogHelper.e("orvel", "RoleMgrPresenter.queryRole $it")
        }
    }

    /**
     * Logs a failed member-by-uid query; the view and firstLoad stay unchanged.
     */
    object StoreMemUidErrorHandler: Consumer<Throwable> {
        override fun accept(it: Throwable) {
            logError(it)
        }

        private fun logError(it: Throwable) {
            LogHelper.e("orvel", "StoreMemBasePresenter.queryStoreMemberByUid $it")
        }
    }

    /**
     * Logs a failed invite-record query; the view and firstLoad stay unchanged.
     */
    object InviteErrorHandler: Consumer<Throwable> {
        override fun accept(t: Throwable) {
            logError(t)
        }

        private fun logError(e: Throwable) {
            LogHelper.e("orvel", "StoreMemBasePresenter.queryStoreMemberByInviteRecordId $e")
        }
    }

    /**
     * 监听个人信息变化
     */
    @Observe(cls = IUserNotify::class)
    fun onUserInfoChanged(uid: Long, user: UserInfo?, fromCache: Boolean, error : CoreError?) {
        // Only a notification with no error and a non-null user reaches the view. The uid is
        // forwarded without checking it against the loaded member, and fromCache is ignored.
        if (null == error && user != null) {
            view.updateYYId(uid, user)
        }
    }
}
