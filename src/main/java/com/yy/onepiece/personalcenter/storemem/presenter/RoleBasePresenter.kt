/*
 * Backs the screen for creating, editing and deleting a store role. Two load methods fill the
 * view's permission list: one loads every store permission, and one loads the permissions of a
 * given role. loadRoleByCode fills in the role's name and remark. toGrantedJsonArray turns the
 * checked permissions into the code array that addRole and modifyRole send. The three write calls
 * share one flow: show a blocking dialog, call AssistantCore off the main thread, then dismiss the
 * dialog on the main thread before handling the result.
 */
package com.yy.onepiece.personalcenter.storemem.presenter

import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.assistant.bean.storemem.StorePermission
import com.yy.common.mLog.LogHelper
import com.yy.common.util.ToastUtil
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.personalcenter.storemem.IRoleBaseView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import java.util.HashMap

class RoleBasePresenter : BasePresenter<IRoleBaseView>() {
	/**
	 * Returned by reference, so callers that mutate the map change this presenter's copy.
	 */
	private val roleGrantMap = HashMap<String, Boolean>()
	fun getRoleGrantMap() : HashMap<String, Boolean> {
		return roleGrantMap
	}

	/**
	 * Items that are not StorePermission, or whose hasGrant is false or null, are skipped.
	 * Example: three permissions with hasGrant true, null and false give an array with only the
	 * first code. A null list gives an empty array.
	 */
	fun toGrantedJsonArray(list: List<*>?) : JSONArray {
		val jsonArray = JSONArray()
		list?.let{
			for (item in it) {
				if (item is StorePermission) {
					item.hasGrant?.let {
						if (it) {
							jsonArray.put(item.permissionCode)
						}
					}
				}
			}
		}
		return jsonArray
	}

	fun loadRolePermissions(roleCode: String) {
		AssistantCore.getInstance().queryRolePermission(roleCode)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.`as`(bindToLifecycle())
			.subscribe(Consumer {
				// A failed response is dropped silently: no toast and no view update.
				if (!it.success) {
					return@Consumer
				}
				view.updatePermissionList(it.data)
			}, QueryRolePermissionErrorConsumer.instance)
	}

	fun loadAllPermissions() {
		AssistantCore.getInstance().queryAllStorePermission()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.`as`(bindToLifecycle())
			.subscribe(Consumer {
				if (!it.success) {
					return@Consumer
				}
				view.updatePermissionList(it.data)
			}, QueryAllPermissionErrorConsumer.instance)
	}

	fun addRole(roleName: String, roleDesc: String?, permissionCode: JSONArray, cb: () -> Unit) {
		// The dialog has to be dismissed on both the success and the error path. Otherwise it
		// would stay on screen, so every new branch added here must dismiss it too.
		view.dialogManager.showPayingDialog("")
		AssistantCore.getInstance().addRole(roleName, roleDesc, permissionCode)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.`as`(bindToLifecycle())
			.subscribe(Consumer {
				view.dialogManager.dismissDialog()
				if (!it.success) {
					val msg = it.message
					// The server's message is shown when it is non-empty. Otherwise a fixed
					// creation-failure text is shown.
					ToastUtil.showToast(if (msg.isNullOrEmpty()) "创建失败" else it.message)
					return@Consumer
				}
				// cb runs only when success is true, so the caller's follow-up step happens only
				// after a confirmed create.
				cb.invoke()
			}, Consumer {
				// A transport error only logs and dismisses the dialog. The user sees no toast and
				// cb is not called.
				LogHelper.logInfo("rendy", "RoleBasePresenter.addRole " + it.message)
				view.dialogManager.dismissDialog()
			})
	}

	/**
	 * Same flow as addRole: hide the dialog on every path, toast on failure, and call cb only on
	 * success.
	 */
	fun modifyRole(roleCode: String, roleName: String, roleDesc: String?, permissionCode: JSONArray, cb: () -> Unit) {
		view.dialogManager.showPayingDialog("")
		AssistantCore.getInstance().modifyRole(roleCode, roleName, roleDesc, permissionCode)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.`as`(bindToLifecycle())
			.subscribe(Consumer {
				view.dialogManager.dismissDialog()
				if (!it.success) {
					val msg = it.message
					// The failure text here is the modify-specific fallback. It is used only when
					// the server message is null or empty.
					ToastUtil.showToast(if (msg.isNullOrEmpty()) "修改失败" else it.message)
					return@Consumer
				}
				cb.invoke()
			}, Consumer {
				LogHelper.logInfo("rendy", "RoleBasePresenter.modifyRole " + it.message)
				view.dialogManager.dismissDialog()
			})
	}

	/**
	 * Same flow as addRole, for deletion.
	 */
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
					// The failure text here is the delete-specific fallback.
					ToastUtil.showToast(if (msg.isNullOrEmpty()) "删除失败" else it.message)
					return@Consumer
				}
				cb.invoke()
			}, Consumer {
				LogHelper.logInfo("rendy", "RoleBasePresenter.deleteRole " + it.message)
				view.dialogManager.dismissDialog()
			})
	}

	/**
	 * Unlike the other loads, this one does not check success. The view is updated whenever data
	 * is non-null, and errors are discarded by RoleByCodeErrorConsumer.
	 */
	fun loadRoleByCode(roleCode: String) {
		AssistantCore.getInstance().queryRoleByCode(roleCode)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.`as`(bindToLifecycle())
			.subscribe(Consumer { res ->
				res?.let {
					it.data?.let {
						view.updateNameAndRemark(it.roleName, it.description)
					}
				}
			}, RoleByCodeErrorConsumer.instance)
	}
}
