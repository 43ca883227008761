/*
 * Holds the beauty and filter levels as observable LiveData; both start at 50 when the view model
 * is created.
 */
package com.yy.onepiece.smallvideo.viewmodel

import androidx.lifecycle.MutableLiveData

import com.yy.onepiece.base.mvvm.BaseViewModel

class SmallVideoSelectBeautyViewModel : BaseViewModel() {

    val beautyLevel = MutableLiveData<Int>()
    val filterLevel = MutableLiveData<Int>()

    init {
        beautyLevel.value = 50
        filterLevel.value = 50
    }
}
