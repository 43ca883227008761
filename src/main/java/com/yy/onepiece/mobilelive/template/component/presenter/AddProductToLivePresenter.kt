/*
 * Drives a paged list of products not yet in the showcase, plus a separate set of products the
 * user has picked. Pages come from ProductCore and land in AddProductViewModel, which is scoped to
 * the fragment. Picks go to SelectProductViewModel, which is scoped to the host activity, so other
 * fragments of that activity see the same selection. attachView must run before any other call
 * because it fills both lateinit view models; reloadFirstPage and loadNextPage then walk the
 * pages, while select, delete and detachView edit the shared selection.
 */
package com.yy.onepiece.mobilelive.template.component.presenter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.ProductUtils
import com.cynelix.core.product.bean.OnShelfResult
import com.cynelix.core.product.bean.ProductInfo
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.mobilelive.template.component.AddProductToLiveFragment
import com.yy.onepiece.mobilelive.template.component.presenterapi.IAddProductToLiveView
import com.yy.onepiece.mobilelive.template.component.vb.AddProductToShowCaseVb
import com.yy.onepiece.mobilelive.template.component.viewmodel.AddProductViewModel
import com.yy.onepiece.mobilelive.template.component.viewmodel.SelectProductViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

class AddProductToLivePresenter : BasePresenter<IAddProductToLiveView>(), AddProductToShowCaseVb.ISelectListener {
    val pageSize = 10
    private var currentPage = 1
    val TAG = "AddProductToLivePresenter"
    lateinit var mViewModel: AddProductViewModel
    lateinit var mSelViewModel: SelectProductViewModel
    /**
     * Copied from each successful page reply; callers read it to decide whether calling
     * loadNextPage is worthwhile.
     */
    var hasNextPage = true
        private set
    override fun attachView(view: IAddProductToLiveView?) {
        super.attachView(view)
        mViewModel = ViewModelProviders.of(view as AddProductToLiveFragment).get(AddProductViewModel::class.java)
        (view as Fragment).activity?.let {
            mSelViewModel = ViewModelProviders.of(it).get(SelectProductViewModel::class.java)
        }
    }


    /**
     * 刷新第一页
     */
    fun reloadFirstPage() {
        requestProductPage(1)
    }

    /**
     * 分页，加载更多
     */
    fun loadNextPage() {
        // currentPage only moves forward inside applyProductPage, so after a failed request this
        // asks for the same page again.
        requestProductPage(currentPage + 1)
    }

    fun applyBundle(bundle: Bundle?) {
        bundle?.let {
            // A missing key counts as true; a null bundle leaves isEditing as it was.
            mViewModel.isEditing = it.getBoolean("IS_FIX_PRICE", true)
        }
    }

    private fun requestProductPage(page: Int) {
        ProductCore.getInstance().queryProductNotShowcaseList(
            AuthCore.getInstance().userId,
            0L,
            System.currentTimeMillis(),
            page,
            pageSize,
            true,
            if (mViewModel.isEditing) 0 else 1
        )
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle2())
            .subscribe({ result ->
                LogHelper.logVerbose(TAG, " result=" + result.productList + "  hasNextPage=" + result.hasNext + " total=" + result.total)
                applyProductPage(result, page)
            }, { error ->
                refreshShowcaseData()
                LogHelper.logVerbose(TAG, " error =" + error.message + " ")
            })
    }

    /**
     * Sets the current list, or a new empty one, back into the LiveData so observers still receive
     * a value after a failed request.
     */
    private fun refreshShowcaseData() {
        var products = mViewModel.productList.value
        if (products == null) products = ArrayList()
        mViewModel.productList.value = products
    }

    /**
     * Page 1 replaces the list contents and later pages append, always in the same list instance
     * that is then set back into the LiveData. For example, page 2 with three products after page
     * 1 with ten leaves thirteen items. An empty later page adds nothing but still updates
     * hasNextPage and currentPage.
     */
    private fun applyProductPage(result: OnShelfResult, page: Int) {
        var products = mViewModel.productList.value
        if (products == null) products = ArrayList()
        hasNextPage = result.hasNext
        currentPage = page
        if (page == 1) {
            products.let {
                it.clear()
                if (result.productList.isNotEmpty()) {
                    it.addAll(result.productList.map(ProductUtils::toProductInfo))
                    mViewModel.productList.setValue(products)
                } else {
                    mViewModel.productList.setValue(products)
                }
            }
        } else {
            if (result.productList.isNotEmpty()) {
                products.let {
                    it.addAll(result.productList.map(ProductUtils::toProductInfo))
                    mViewModel.productList.setValue(products)
                }
            }
        }
    }


    /**
     * Toggles membership by ProductInfo equality: a product already selected is removed, otherwise
     * it is added.
     */
    override fun select(item: ProductInfo) {
        var products = mSelViewModel.products.value
        if (products == null) products = ArrayList()
        if (products.contains(item)) {
            products.remove(item)
        } else {
            products.add(item)
        }
        mSelViewModel.products.value = products
    }

    override fun delete(item: ProductInfo) {
        var products = mSelViewModel.products.value
        if (products == null) products = ArrayList()
        products.let {
            it.remove(item)
        }
        mSelViewModel.products.value = products
    }

    /**
     * Empties the selection held by the activity-scoped view model, so picks do not carry over
     * once this view detaches.
     */
    override fun detachView() {
        super.detachView()
        (mSelViewModel.products.value) ?.clear()
    }

}
