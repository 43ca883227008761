/*
 * Hosts a shop home page built from four child fragments, each placed into its own container and
 * all keyed by the same anchor id. newInstance packs the id and a display flag into arguments, and
 * initViews reads them back and commits a single child transaction, so arguments must be set
 * before the view is built.
 */
package com.yy.onepiece.shop.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment

class ShopMainPageFragment : BaseFragment() {

    private var viewCache: HashMap<Int, View>? = null

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_shop_main_page, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // Without arguments no children are added and the page stays empty; a missing id reads as
        // 0.
        arguments?.apply {
            val anchorId = getLong("ANCHOR_ID")
            // Only the about and instruction children receive the flag, which is false when
            // absent; committing with state loss allowed keeps this from failing if the host's
            // state was already saved.
            childFragmentManager.beginTransaction()
                    .replace(R.id.shopAboutLayout, SubShopAboutFragment.newInstance(anchorId, arguments?.getBoolean("IS_SHOW_IN_FRAGMENT") == true))
                    .replace(R.id.ShopInstructionLayout, SubShopInstructionFragment.newInstance(anchorId, arguments?.getBoolean("IS_SHOW_IN_FRAGMENT") == true))
                    .replace(R.id.shopTradeLayout, SubShopLastOrderFragment.newInstance(anchorId))
                    .replace(R.id.shopCommentLayout, ShopCommentDigestFragment.createWithSellerId(anchorId))
                    .commitAllowingStateLoss()
        }
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    companion object {
        @JvmStatic
        fun newInstance(anchorId: Long, isShowIndDialog: Boolean): ShopMainPageFragment {
            val fragment = ShopMainPageFragment()
            val bundle = Bundle()
            bundle.putLong("ANCHOR_ID", anchorId)
            bundle.putBoolean("IS_SHOW_IN_FRAGMENT", isShowIndDialog)
            fragment.arguments = bundle
            return fragment
        }
    }
}
