/*
 * Hosts one home navigation entry as a ViewPager of sub-pages with a sliding tab strip. There is
 * one page per child of the NavData given to newInstance, or a single page built from that NavData
 * itself when it has no children. Pager setup is deferred: initViews builds it only if showPage
 * has already run, otherwise the first showPage call does it. The adapter makes a WebViewFragment
 * for web-content pages and a LivingHomeFragment otherwise, keeping weak references to the latter
 * by position so page-selection and back-to-top calls can reach them. Child page ids and the
 * selected index are reported to HomeManager.
 */
package com.yy.onepiece.home.view

import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.yy.common.util.LaunchTimeWatcher
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.home.HomeManager
import com.yy.onepiece.home.TreeNode
import com.yy.onepiece.home.bean.NavData
import com.yy.onepiece.web.WebViewFragment
import kotlinx.android.synthetic.main.fragment_living_home_pager.*
import java.lang.ref.WeakReference

class LivingHomePagerFragment : BaseFragment() {

    companion object {
        private const val EXTRA_NAV_DATA = "EXTRA_NAV_DATA"
        private const val EXTRA_DEFAULT_SELECTED = "EXTRA_DEFAULT_SELECTED"
        fun newInstance(navData: NavData, defaultSelected: Boolean): LivingHomePagerFragment {

            return LivingHomePagerFragment().apply {
                arguments = bundleOf(EXTRA_NAV_DATA to navData, EXTRA_DEFAULT_SELECTED to defaultSelected)
            }
        }
    }

    private lateinit var navData: NavData
    private var pagerAdapter: LivingHomePagerAdapter? = null
    private var defaultSelected = false
    private var initialized = false
    /**
     * Needs the arguments set by newInstance. Without them navData stays uninitialized and any
     * later use of it throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            navData = it.getSerializable(EXTRA_NAV_DATA) as NavData
            defaultSelected = it.getBoolean(EXTRA_DEFAULT_SELECTED)
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_living_home_pager, container, false)
    }

    override fun initViews(root: View?, savedInstanceState: Bundle?) {
        super.initViews(root, savedInstanceState)
        // On the first view creation initialized is still false, so the pager waits for showPage.
        // After showPage has run, the pager is rebuilt here whenever the view is recreated.
        if(initialized) initPager()
        // Runs on every view creation, whether or not the pager has been built yet.
        initPageItems()
    }

    private fun initPager() {
        pagerAdapter = LivingHomePagerAdapter(childFragmentManager, navData, defaultSelected)
        viewPager.overScrollMode = View.OVER_SCROLL_NEVER
        viewPager.adapter = pagerAdapter
        slidingStrip.setViewPager(viewPager)
        // The tab strip is hidden when there is at most one page, e.g. for a NavData without
        // children.
        slidingStrip.visibility = if ((pagerAdapter?.count
                        ?: 0) <= 1) View.GONE else View.VISIBLE

        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Pauses and resets the adapter's current fragment, then asks the selected position's
            // fragment to load and updates its back-to-top state. It also records the index with
            // HomeManager under navData.pageId. getFragmentAt returns null for web pages, so those
            // skip loading.
            override fun onPageSelected(position: Int) {
                pagerAdapter?.currentFragment?.pauseFeed()
                pagerAdapter?.currentFragment?.refreshToTop(false)
                pagerAdapter?.getFragmentAt(position)?.loadNextPage()
                scrollToPage(position)
                HomeManager.getInstance().updateSelectIndex(navData.pageId, position)
            }
        })
    }

    private fun initPageItems() {
        val pages = navData.children
        val items = mutableListOf<TreeNode>()
        // With no children the list stays empty but is still sent to HomeManager.
        if (pages != null && pages.isNotEmpty()) {
            for (page in pages) {
                items.add(TreeNode(page.pageId))
            }
        }
        HomeManager.getInstance().updateNodes(navData.pageId, items, true)
    }

    fun showPage() {
        // Builds the pager only when the view exists and only the first time. A call made before
        // the view exists still sets initialized, so initViews builds the pager later.
        if (view != null && !initialized) {
            initPager()
        }
        pagerAdapter?.currentFragment?.pauseFeed()
        pagerAdapter?.currentFragment?.loadNextPage()
        initialized = true
    }

    override fun onResume() {
        super.onResume()
        LaunchTimeWatcher.logSince("LivingHomePagerFragment onResume")
    }

    fun pauseCurrentFragment() {
        pagerAdapter?.currentFragment?.pauseFeed()
    }

    fun refreshCurrentFragment() = pagerAdapter?.currentFragment?.scrollToTop()

    fun setCurrentFragmentVisible(useful: Boolean) = pagerAdapter?.currentFragment?.refreshToTop(useful)

    /**
     * An index of -1 means the pager's current item: with currentItem 2, scrollToPage(-1) notifies
     * the fragment at position 2. Nothing happens before the adapter exists or for a web page
     * position.
     */
    fun scrollToPage(index: Int) {
        var position = index
        if (pagerAdapter != null) {
            if (position == -1) {
                position = viewPager.currentItem
            }
            pagerAdapter?.getFragmentAt(position)?.notifyBackToTopState()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class LivingHomePagerAdapter(fm: FragmentManager,
                                 private val navData: NavData,
                                 private val defaultSelected: Boolean) : FragmentStatePagerAdapter(fm) {

        /**
         * Holds weak references so the map does not keep fragments alive. Web pages store null and
         * destroyItem removes entries, so lookups at those positions return null.
         */
        private val fragmentRefs = ArrayMap<Int, WeakReference<LivingHomeFragment>?>()

        var currentFragment: LivingHomeFragment? = null
            private set

        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            // Safe cast, so currentFragment is null while a web page is primary and every
            // currentFragment call is then a no-op.
            currentFragment = `object` as? LivingHomeFragment
            super.setPrimaryItem(container, position, `object`)
        }

        override fun getItem(position: Int): Fragment {
            // Without children the single page is navData itself.
            val subPage = if (!hasChildren()) navData else navData.children[position]
            return if (subPage.isWebContent) {
                WebViewFragment.newInstance(subPage.contentWebUrl, false)
                        .apply {
                            fragmentRefs[position] = null
                        }
            } else {
                // Only position 0 receives defaultSelected, and a loginRelative of 1 becomes the
                // true boolean argument.
                LivingHomeFragment.newInstance(subPage.pageId, subPage.loginRelative == 1, defaultSelected && position == 0)
                        .apply {
                            fragmentRefs[position] = WeakReference(this)
                        }
            }
        }

        fun getFragmentAt(position: Int): LivingHomeFragment? {
            return fragmentRefs[position]?.get()
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            fragmentRefs.remove(position)
            super.destroyItem(container, position, `object`)
        }

        override fun getCount(): Int {
            return if (!hasChildren()) 1 else navData.children.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // The lone page built from navData itself gets an empty title.
            return if (!hasChildren()) "" else navData.children[position].name
        }

        private fun hasChildren(): Boolean {
            val pages = navData.children
            return pages != null && pages.isNotEmpty()
        }
    }

}
