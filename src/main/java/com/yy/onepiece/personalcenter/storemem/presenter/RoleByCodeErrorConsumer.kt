/*
 * Serves as the error handler for loading a role by code and discards every error without logging,
 * so the name and remark fields stay as they were.
 */
package com.yy.onepiece.personalcenter.storemem.presenter

import io.reactivex.functions.Consumer

class RoleByCodeErrorConsumer<T> : Consumer<T> {
  
  override fun accept(it: T) {
    ignoreError(it as Throwable)
  }
	
	fun ignoreError(it: Throwable) {
		// the error is ignored
  }

  companion object {
    val instance = RoleByCodeErrorConsumer<Any>()
  }
}
