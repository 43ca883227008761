/*
 * Ties ProductCpsSearchTypePresenter to this view through BaseMvpFragment. It supplies a fresh
 * presenter and inflates layout_product_cps as the fragment's content, and teardown is left to the
 * base class.
 */
package com.yy.onepiece.productcps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.productcps.presenter.ProductCpsSearchTypePresenter

class ProductCpsSearchTypeFragment : BaseMvpFragment<ProductCpsSearchTypePresenter, IProductCpsSearchTypeView>(), IProductCpsSearchTypeView {

    override fun createPresenter(): ProductCpsSearchTypePresenter {
        return ProductCpsSearchTypePresenter()
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With attachToRoot false, the container only supplies layout parameters, and the view is
        // returned unattached for the fragment to place.
        return inflater!!.inflate(R.layout.layout_product_cps,container,false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
