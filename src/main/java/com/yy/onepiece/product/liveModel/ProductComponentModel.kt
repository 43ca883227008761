/*
 * Keeps a list of SparseArray<BaseFragment> in a ViewModel so it outlives the views that use it.
 * The LiveData is created lazily on first access, getComponents returns null until setComponents
 * has run, and setValue requires the main thread.
 */
package com.yy.onepiece.product.liveModel

import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.yy.onepiece.base.BaseFragment

class ProductComponentModel : ViewModel() {
    private val liveDataLazy = lazy {
        MutableLiveData<List<SparseArray<BaseFragment>>>()
    }

    private val componentLiveData: MutableLiveData<List<SparseArray<BaseFragment>>>
        get() = this.liveDataLazy.value

    fun setComponents(components: List<SparseArray<BaseFragment>>) {
        this.componentLiveData.setValue(components)
    }

    fun getComponents(): List<SparseArray<BaseFragment>>? {
        return this.componentLiveData.getValue()
    }
}
