/*
 * Serves as the error consumer for the wallet-protection status query and discards every error,
 * logging nothing; one shared instance is reused.
 */
package com.yy.onepiece.personalcenter.storemem.presenter

import io.reactivex.functions.Consumer

class FundProtectErrorIgnorer<T> : Consumer<T> {
  
  override fun accept(it: T) {
    // The cast assumes this is used only as an onError handler. Any other value would throw
    // ClassCastException.
    ignoreError(it as Throwable)
  }
	
	fun ignoreError(it: Throwable) {
		// the error is ignored
  }

  companion object {
    val instance = FundProtectErrorIgnorer<Any>()
  }
}
