/*
 * Hosts a multi-page product editor. Its pages and behaviour come from a logic object chosen by
 * the "product_type" intent extra. onInit reads the type and publishes the logic's fragment groups
 * to a shared ViewModel. It then adds one proxy fragment per slot entry and shows only the current
 * page. onPostCreate then runs setup, handleIntent and refreshState on the logic, which drives the
 * screen back through the IProductView callbacks such as jumpToIndexPage, and back presses walk
 * pages backward before closing.
 */
package com.yy.onepiece.product.activity

import android.os.Bundle
import android.util.SparseArray
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.product.component.IProductView
import com.yy.onepiece.product.fragment.ProductProxyFragment
import com.yy.onepiece.product.liveModel.ProductComponentModel
import com.yy.onepiece.product.logic.AuctionProductEditPresenter
import com.yy.onepiece.product.logic.BaseProductLogic
import com.yy.onepiece.product.logic.CreateAuctionProductLogic
import com.yy.onepiece.product.logic.CreateFixPriceProductLogic
import com.yy.onepiece.product.logic.EditFixPriceProductLogic
import com.yy.onepiece.product.logic.ProductSpecLogic
import com.yy.onepiece.product.logic.ShopNewGuestProductLogic

class CreateOrEditProductActivity : BaseActivity(), IProductView {

    /**
     * Index of the visible page in fragments; it starts at 0, so the first fragment is the one
     * shown on creation.
     */
    private var currentPage: Int = 0
    /**
     * Set from the intent in initProductType; 1 is also the fallback when the extra is missing.
     */
    private var productType: Int = 1
    @get:JvmName("lazyLogic")
    private val logic by lazy { createLogic(getProductTypeValue(), this) }
    private val fragments = ArrayList<Fragment>()

    companion object

    fun getProductTypeValue() = productType
    fun getLogic() = logic

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_create_or_edit)

        initProductType()
        setProductComponents(getLogic().getFragmentGroups())
        // Each fragment gets its own add and show or hide transactions; with currentPage 0 and
        // three slots, index 0 is shown and indexes 1 and 2 are hidden.
        fragmentsOf(logic).forEachIndexed { position, fragment ->
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.ProductContainer, fragment)
                    .commitAllowingStateLoss()
            if (currentPage == position) {
                supportFragmentManager.beginTransaction()
                        .show(fragment)
                        .commitAllowingStateLoss()
            } else {
                supportFragmentManager.beginTransaction()
                        .hide(fragment)
                        .commitAllowingStateLoss()
            }

            fragments.add(fragment)
        }
    }

    /**
     * Builds one ProductProxyFragment per slot entry, passing that entry and its index.
     */
    private fun fragmentsOf(logic: BaseProductLogic<IProductView>) = arrayListOf<BaseFragment>().apply {
        logic.getSlotHours().forEachIndexed { position, hourId ->
            add(ProductProxyFragment.newInstance(hourId, position))
        }
    }

    private fun initProductType() {
        productType = intent.getIntExtra("product_type", 1)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        logic.setup()
        logic.handleIntent(intent)
        logic.refreshState()
    }

    private fun setProductComponents(components: List<SparseArray<BaseFragment>>) {
        // The ViewModel is activity-scoped, so any fragment that asks this provider with this
        // activity gets the same component list.
        ViewModelProviders
                .of(this@CreateOrEditProductActivity)
                .get(ProductComponentModel::class.java)
                .apply {
                    setComponents(components)
                }
    }

    private fun createLogic(
        type: Int,
        view: IProductView
    ): BaseProductLogic<IProductView> {
        // Any code not listed, including the default 1, falls back to CreateFixPriceProductLogic.
        return when (type) {
            2 -> CreateAuctionProductLogic(view)
            3 -> EditFixPriceProductLogic(view)
            4 -> AuctionProductEditPresenter(view)
            5 -> ProductSpecLogic(view)
            6 -> ShopNewGuestProductLogic(view)
            else -> CreateFixPriceProductLogic(view)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        getLogic().release()
    }

    override fun goFinish() {
        finish()
    }

    override fun showToast(str: String) {
        showReplacingToast(str)
    }

    override fun jumpToIndexPage(page: Int) {
        currentPage = page
        // Shows only the fragment at page and hides the rest; a page outside the list hides them
        // all.
        fragments.forEachIndexed { position, fragment ->
            if (page == position) {
                supportFragmentManager.beginTransaction()
                        .show(fragment!!)
                        .commitAllowingStateLoss()
            } else {
                supportFragmentManager.beginTransaction()
                        .hide(fragment!!)
                        .commitAllowingStateLoss()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back on page 2 moves to page 1 and consumes the key; back on page 0 finishes the
            // activity.
            currentPage = if (currentPage > 0) {
                jumpToIndexPage(--currentPage)
                currentPage
            } else {
                finish()
                return false
            }
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun showLoading() {
        getDialogManager().showPayingDialog("")
    }
    override fun dimissLoading() {
        getDialogManager().dismissDialog()
    }
}
