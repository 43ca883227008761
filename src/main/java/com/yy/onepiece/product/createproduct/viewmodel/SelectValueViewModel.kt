/*
 * Empty view model with no state or behaviour of its own.
 */
package com.yy.onepiece.product.createproduct.viewmodel

import com.yy.onepiece.base.mvvm.BaseViewModel

class SelectValueViewModel : BaseViewModel() {
}
