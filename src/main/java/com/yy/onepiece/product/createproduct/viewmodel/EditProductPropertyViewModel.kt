/*
 * Holds the property list for the product property editor and fills it from one of two queries: a
 * category's property definitions by category id, or a product's saved values by its sequence
 * string. Both write into the same observable list, so the last response to arrive decides what
 * observers see.
 */
package com.yy.onepiece.product.createproduct.viewmodel

import androidx.lifecycle.MutableLiveData
import com.cynelix.core.product.property.ProductPropertyControl
import com.cynelix.core.product.property.bean.CategoryProperty
import com.cynelix.core.product.property.bean.ProductCategoryProperty
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.base.mvvm.BaseViewModel

class EditProductPropertyViewModel : BaseViewModel() {
    private val tag = "EditProductPropertyViewModel"
    private val loading = MutableLiveData<Boolean>()
    /**
     * Starts as an empty list, so the clear and addAll calls in the callbacks always have a list
     * to act on.
     */
    val properties = MutableLiveData<ArrayList<CategoryProperty>>()

    init {
        loading.value = false
        properties.value = ArrayList()
    }

    fun loadCategoryProperties(cid: Long) {
        // Non-positive ids skip the query and leave the current list unchanged.
        if (cid > 0) {
            ProductPropertyControl.queryCategoryProperty(cid).subscribe {
                LogHelper.logVerbose(tag, "requestData $cid $it")
                properties.value?.clear()
                properties.value?.addAll(it)
                // re-assign the same list so observers are notified
                properties.value = properties.value
            }
        }

    }

    fun loadProductValues(productSeq: String) {
        if (productSeq.isNotBlank()) {
            ProductPropertyControl.queryProductValues(productSeq).subscribe { it ->
                if (it != null) {
                    properties.value?.clear()
                    properties.value?.addAll(it)
                    // re-assign the same list so observers are notified
                    properties.value = properties.value
                }

            }
        }

    }
}
