/*
 * Logs failures of the per-role permission query under the "rendy" tag.
 * RoleBasePresenter.loadRolePermissions uses the shared instance.
 */
package com.yy.onepiece.personalcenter.storemem.presenter

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

class QueryRolePermissionErrorConsumer<T> : Consumer<T> {
  
  override fun accept(it: T) {
    logQueryRolePermissionError(it as Throwable)
  }
	
	fun logQueryRolePermissionError(it: Throwable) {
		// The full throwable string is logged, not just its message.
		LogHelper.logInfo("rendy", "RoleBasePresenter.queryRolePermission $it")
  }

  companion object {
    val instance = QueryRolePermissionErrorConsumer<Any>()
  }
}
