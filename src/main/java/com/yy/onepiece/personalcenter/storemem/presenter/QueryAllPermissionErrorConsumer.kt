/*
 * Serves as the error handler for the all-permissions query and logs the throwable's message under
 * the "rendy" tag. After a failure the view receives no update.
 */
package com.yy.onepiece.personalcenter.storemem.presenter

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

class QueryAllPermissionErrorConsumer<T> : Consumer<T> {
  
  override fun accept(it: T) {
    // The cast assumes RxJava passes only Throwables to an error consumer.
    logQueryAllPermissionError(it as Throwable)
  }
	
	fun logQueryAllPermissionError(it: Throwable) {
		LogHelper.logInfo("rendy", "RoleBasePresenter.queryAllStorePermission " + it.message)
  }

  companion object {
    val instance = QueryAllPermissionErrorConsumer<Any>()
  }
}
