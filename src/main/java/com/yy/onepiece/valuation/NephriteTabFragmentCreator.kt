/*
 * Builds the nephrite tab pages for DataCenterPagerAdapter from each page's tab number.
 */
package com.yy.onepiece.valuation

import androidx.fragment.app.Fragment
import com.yy.onepiece.datacenter.DataCenterPagerAdapter

class NephriteTabFragmentCreator : DataCenterPagerAdapter.FragmentCreator{
    override fun createFragment(info: DataCenterPagerAdapter.PageInfo): Fragment {

        // Tab 1 gives the first CollectionType constant, and a tab outside 1 to values().size
        // throws ArrayIndexOutOfBoundsException.
        return ValuationCollectTabFragment.newInstance(
            ProductType.NEPHRITE,
            CollectionType.values()[info.tab - 1]
        )
    }

}
