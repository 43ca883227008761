/*
 * Pager adapter that returns already-built ProductCpsSearchTypeFragment pages from mDatas by
 * position, with the page count equal to the list size.
 */
package com.yy.onepiece.productcps

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter

class ProductCpsSearchPagerAdapter protected constructor(): FragmentStatePagerAdapter(null) {

    private lateinit var mDatas : ArrayList<ProductCpsSearchTypeFragment>

    override fun getItem(position: Int): Fragment {
        return mDatas[position]
    }

    override fun getCount(): Int {
        return mDatas.size
    }

}
