/*
 * Builds a screen with a title bar and a two-page swipeable pager linked to a tab strip. Tapping
 * the title bar's left button closes the screen. The pager adapter makes a new
 * EffectDetailFragment for each page and passes the page position as the fragment's type. So page
 * 0 gets type 0 with the product title, and page 1 gets type 1 with the anchor title.
 */
package com.yy.onepiece.spreadeffect

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity
import kotlinx.android.synthetic.main.activity_effect_detail.*

class EffectDetailActivity: BaseActivity() {
    private var pagerAdapter: EffectDetailPagerAdapter? = null

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_effect_detail)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleBar.setTitle(getString(R.string.str_effect_detail))
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, {
            finish()
        })
        pagerAdapter = EffectDetailPagerAdapter(supportFragmentManager, context)
        viewPager.adapter = pagerAdapter
        // Linked after the adapter is assigned, so the strip can read page titles and count from
        // it.
        tabStrip.setViewPager(viewPager)
        tabStrip.setBackgroundColor(Color.WHITE)
    }

    class EffectDetailPagerAdapter(
            private val fm: FragmentManager,
            context: Context) : FragmentStatePagerAdapter(fm) {

        private val context: Context? = context

        override fun getItem(position: Int): Fragment {
            return createFragment(position)
        }

        /**
         * The position becomes the fragment's type; for example, page 1 yields newInstance(1).
         */
        fun createFragment(position: Int): EffectDetailFragment {
            return EffectDetailFragment.newInstance(position)
        }

        /**
         * Position 0 gets the product detail title and any other position gets the anchor detail
         * title. A null context gives an empty title.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return when (position) {
                0 -> context?.getString(R.string.str_product_detail) ?: ""
                else -> context?.getString(R.string.str_spread_anchor_detail) ?: ""
            }
        }

        /**
         * Fixed at two pages, matching the two title branches.
         */
        override fun getCount(): Int {
            return 2
        }
    }
}
