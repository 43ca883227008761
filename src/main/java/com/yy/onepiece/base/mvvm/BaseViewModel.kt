/*
 * Common ViewModel base; onCleared adds nothing beyond the superclass.
 */
package com.yy.onepiece.base.mvvm

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {
    override fun onCleared() {
        super.onCleared()
    }
}
