/*
 * Shows the CPS product tab as a bare recycler view layout, with no data loading of its own; the
 * !! throws if no inflater is passed.
 */
package com.yy.onepiece.product.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment

/**
 *@Description : Cps商品Pager
 */
class ProductCpsPagerFragment : BaseFragment() {

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.simple_recyclerview_layout, container, false)
    }
}
