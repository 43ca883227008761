/*
 * Holds the selected products as LiveData whose first value is an empty ArrayList rather than
 * null.
 */
package com.yy.onepiece.mobilelive.template.component.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cynelix.core.product.bean.ProductInfo
import java.util.ArrayList

class SelectProductViewModel: ViewModel() {
    val products: MutableLiveData<MutableList<ProductInfo>> = MutableLiveData<MutableList<ProductInfo>>().apply { value = ArrayList() }
}
