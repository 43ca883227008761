/*
 * Lets the user pick which kind of product to publish, and closes its host activity once
 * publishing moves on. initViews sets up the title bar and then the entries. It asks
 * AcctPermissionHelper whether the CPS entry may be shown, and wires click handlers that open the
 * small-video picker or the CPS home. The picker's result comes back through onActivityResult,
 * which can pass it to the host and finish it. A product notification observed through
 * IProductNotify also finishes the host.
 */
package com.yy.onepiece.product.manage

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.cynelix.core.assistant.IAcctPermissonCallBack
import com.cynelix.core.assistant.bean.AcctPermissionType
import com.cynelix.core.assistant.bean.PermissionState
import com.cynelix.core.product.IProductNotify
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.personalcenter.AcctPermissionHelper
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.synthetic.main.fragment_create_product_entrance.*
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 *@Description : 发布商品类型选择页面（一口价商品，义拍商品等）
 */
class CreateProductEntranceFragment : BaseFragment() {

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_create_product_entrance, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        initTitleBar()
        initEntrances()
    }

    private fun initTitleBar() {
        titleBar.setTitle("商品类型")
        titleBar.setLeftBtnWithListener(R.drawable.ic_back) { finishActivity() }
    }

    private fun initEntrances() {
        if (activity is FragmentActivity) {
            // The CPS entry keeps its layout visibility until this callback reports; the check is
            // skipped when no FragmentActivity is attached.
            AcctPermissionHelper.checkPermissionSynchronized(
                AcctPermissionType.CPS_DISTRIBUTION_PRODUCT,
                activity!!,
                object : IAcctPermissonCallBack {
                    override fun onCheckPermisson(permissonRet: PermissionState) {
                        layoutProductCps.visibility = if (permissonRet.hasVisiblePermission()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                })
        }
        // Both product entries open the small-video picker with this fragment as the result
        // target, so the outcome arrives in onActivityResult; the fixed-price entry passes 1 and
        // the auction entry passes 2.
        layoutFixedPriceProduct.onClick {
            activity?.let { fragmentActivity ->
                NavigationUtils.pickSmallVideoForFragment(fragmentActivity, this@CreateProductEntranceFragment, 1)
            }
        }
        layoutAuctionProduct.onClick {
            activity?.let { fragmentActivity ->
                NavigationUtils.pickSmallVideoForFragment(fragmentActivity, this@CreateProductEntranceFragment, 2)
            }
        }
        layoutProductCps.onClick {
            activity?.let { fragmentActivity ->
                NavigationUtils.openProductCpsHome(fragmentActivity)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked, so a 9547 result from any launch made by this fragment is
        // copied, with its data, to the host activity before the host closes.
        if (resultCode == 9547) {
            activity?.setResult(resultCode, data)
            finishActivity()
        }

    }

    @Observe(cls = IProductNotify::class)
    fun onProductNotify() {
        finishActivity()
    }

    private fun finishActivity() {
        activity?.finish()
    }

}
