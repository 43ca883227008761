/*
 * Backs the role management list. loadRoles fetches all roles off the main thread, caches the
 * whole response in roleList, and hands its data to the view. deleteRole follows the same flow as
 * in RoleBasePresenter: it shows a blocking dialog, dismisses it on every outcome, toasts on
 * failure and runs cb only on success. Nothing is loaded on attach, so the screen must call
 * loadRoles itself. Callers can replace the cached list through setRoleList.
 */
package com.yy.onepiece.personalcenter.storemem.presenter

import android.text.TextUtils
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.assistant.bean.storemem.RoleList
import com.yy.common.mLog.LogHelper
import com.yy.common.util.ToastUtil
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.personalcenter.presenterview.IRoleMgrView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class RoleMgrPresenter : BasePresenter<IRoleMgrView>() {
	/**
	 * Holds the last successful response, or whatever setRoleList was given. It stays null until
	 * one of these happens.
	 */
	private var roleList : RoleList? = null
	fun setRoleList(roleList: RoleList?) {
		this.roleList = roleList
	}
	
	/**
	 * Only delegates to the base class. Loading roles here is left to the caller.
	 */
	override fun attachView(view: IRoleMgrView?) {
		super.attachView(view)
	}
	
	fun loadRoles() {
		AssistantCore.getInstance().queryRole()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.`as`(bindToLifecycle())
			.subscribe(Consumer {
				if (!it.success) {
					// A failure with an empty message produces no toast, and the cached list and
					// view are left unchanged.
					if (!TextUtils.isEmpty(it.message)) {
						ToastUtil.showToast(it.message)
					}
					return@Consumer
				}
				// The cache is updated before the view, so code run from updateRoleList already
				// sees the new response.
				setRoleList(it)
				view.updateRoleList(it.data)
			}, QueryRoleErrorConsumer.instance)
	}
	
	fun deleteRole(roleCode: String, cb: () -> Unit) {
		view.dialogManager.showPayingDialog("")
		AssistantCore.getInstance().deleteRole(roleCode)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.`as`(bindToLifecycle())
			.subscribe(Consumer {
				view.dialogManager.dismissDialog()
				if (!it.success) {
					val msg = it.message
					// The toast here uses showToastMessage rather than showToast. The fallback
					// text is used only when the server message is null or empty.
					ToastUtil.showToastMessage(if (msg.isNullOrEmpty()) "删除失败" else it.message)
					return@Consumer
				}
				cb.invoke()
			}, Consumer {
				// A transport error only logs and dismisses the dialog, and cb is not called.
				LogHelper.logInfo("rendy", "RoleBasePresenter.deleteRole " + it.message)
				view.dialogManager.dismissDialog()
			})
	}
}
