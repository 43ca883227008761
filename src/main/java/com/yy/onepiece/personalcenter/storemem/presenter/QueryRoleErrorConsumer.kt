/*
 * Logs failures of the role list query under the "rendy" tag. RoleMgrPresenter.loadRoles passes
 * the shared instance as its error handler.
 */
package com.yy.onepiece.personalcenter.storemem.presenter

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

class QueryRoleErrorConsumer<T> : Consumer<T> {
  
  override fun accept(it: T) {
    logQueryRoleError(it as Throwable)
  }
	
	fun logQueryRoleError(it: Throwable) {
		// The whole throwable is interpolated, so its class name appears in the log as well as its
		// message.
		LogHelper.logInfo("rendy", "RoleMgrPresenter.queryRole $it")
  }

  companion object {
    val instance = QueryRoleErrorConsumer<Any>()
  }
}
