/*
 * Holds an observable, shared list of selected CpsPromoteSelectBean items, which starts as an
 * empty list rather than null.
 */
package com.yy.onepiece.productcps.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cynelix.core.product.bean.CpsPromoteSelectBean

class SelectCpsPromoteViewModel:ViewModel() {
    val selectBeans:MutableLiveData<MutableList<CpsPromoteSelectBean>> = MutableLiveData<MutableList<CpsPromoteSelectBean>>().apply {
        value = ArrayList()
    }
}
