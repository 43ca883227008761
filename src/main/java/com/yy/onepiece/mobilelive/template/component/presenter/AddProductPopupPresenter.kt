/*
 * Connects the add-product popup to the product selection held in an Activity-scoped
 * SelectProductViewModel. attachView looks up the model. addSelectedToShowcase sends the selected
 * products' productSeq values to ProductCore for the current user. Both sending and detaching
 * empty the selection.
 */
package com.yy.onepiece.mobilelive.template.component.presenter

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.product.ProductCore
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.IAddProductPopupView
import com.yy.onepiece.mobilelive.template.component.viewmodel.SelectProductViewModel

class AddProductPopupPresenter : TemplatePresenter<IAddProductPopupView>(){

    private var viewModel : SelectProductViewModel? = null

    /**
     * 从所在Activity获取选中商品的ViewModel
     */
    override fun attachView(view:IAddProductPopupView?){
        super.attachView(view)
        view?.let{
            // The view must be a Fragment or this cast throws. With no Activity, the model stays
            // null and the later calls do nothing.
            val activity = (view as Fragment).activity
            activity?.let {
                val vm = ViewModelProviders.of(it).get(SelectProductViewModel::class.java)
                viewModel = vm
            }
        }
    }

    /**
     * 选中商品后，添加到橱窗列表
     */
    fun addSelectedToShowcase() : Boolean {
        var result = false
        viewModel?.products?.getValue()?.let {
            val list = it.asSequence().map { it.productSeq }.toList()
            // An empty selection sends no request and returns false; the selection is cleared
            // below either way.
            if(list.isNotEmpty()){
                ProductCore.getInstance().addShowcase(list, AuthCoreImpl.getInstance().getUserId(), false)
                result = true
            }
        }
        viewModel?.products?.getValue()?.clear()
        return result
    }

    override fun detachView() {
        super.detachView()
        viewModel?.products?.getValue()?.clear()
    }
}
