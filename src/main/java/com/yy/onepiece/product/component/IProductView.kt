/*
 * Defines the calls a product screen's view offers: loading and toast feedback, finishing or
 * jumping to a page index, AutoDispose converters bound to its lifecycle, and its Context.
 */
package com.yy.onepiece.product.component

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.uber.autodispose.AutoDisposeConverter

interface IProductView {
    fun showLoading()
    fun dimissLoading()
    fun showToast(msg: String)
    fun goFinish()
    fun jumpToIndexPage(page: Int)
    fun <T> bindToLifecycle(): AutoDisposeConverter<T>
    fun <T> bindToLifecycle(event: Lifecycle.Event): AutoDisposeConverter<T>
    fun getContext(): Context
}
