/*
 * Holds a mutable ProductInfo list as LiveData plus a plain editing flag that observers cannot
 * watch.
 */
package com.yy.onepiece.mobilelive.template.component.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cynelix.core.product.bean.ProductInfo

class AddProductViewModel : ViewModel() {
    val productList = MutableLiveData<MutableList<ProductInfo>>()
    var isEditing: Boolean = false
}
