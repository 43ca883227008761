/*
 * Supplies the shelf pager's pages and tab views: three product-list pages, plus a fourth
 * lucky-draw list page when the remote config's golden lucky draw tab is enabled, all given the
 * same channel template. Titles and pages are both picked from that flag, so they line up by
 * index. getPageViewLayout builds a badge layout for the seckill or lucky-draw tab until its
 * preference key is stored, and onSelected stores the key and hides the badge on first selection.
 */
package com.yy.onepiece.mobilelive.adapter

import android.content.Context
import android.graphics.Typeface
import android.os.Parcelable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.cynelix.core.config.model.MobBaseConfig
import com.cynelix.core.consts.StorageDirs
import com.yy.common.ui.widget.PagerSlidingTabStrip
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.R
import com.yy.onepiece.basicchanneltemplate.ChannelTemplate
import com.yy.onepiece.marketingtools.SellerGoldenLuckyDrawListDialogFragment
import com.yy.onepiece.mobilelive.template.component.MobileLiveSellComponent
import com.yy.onepiece.mobilelive.template.component.SubProductListComponent
import com.yy.onepiece.mobilelive.template.component.SubSecKillProductListComponent

class LiveShelfAdatper(fm: FragmentManager, template: ChannelTemplate?, private var context: Context?) :
        FragmentStatePagerAdapter(fm), PagerSlidingTabStrip.CustomTabDecorator, PagerSlidingTabStrip.CustomTabProvider {

    /**
     * Getters of this and fragments are renamed on the JVM so they don't clash with the explicit
     * getTabTitles() and getFragments(); with the flag on this holds 4 titles, the last being the
     * configured name, otherwise 3.
     */
    @get:JvmName("tabTitleList")
    val tabTitles = if (MobBaseConfig.getInstance().goldenLuckyDrawTab.isShow) mutableListOf("一口价", "拍卖",
            "秒杀", MobBaseConfig.getInstance().goldenLuckyDrawTab.tabName)
    else mutableListOf("一口价", "拍卖", "秒杀")
    @get:JvmName("fragmentList")
    var fragments: ArrayList<Fragment>

    init {

        val subProductListComponent = SubProductListComponent().apply {
            this.template = template
        }

        val mobileLiveSellComponent = MobileLiveSellComponent().apply {
            this.template = template
        }

        // Reads the same flag as tabTitles; the fourth page takes the template through
        // channelTemplate rather than template.
        if (MobBaseConfig.getInstance().goldenLuckyDrawTab.isShow) {
            fragments = arrayListOf(subProductListComponent, mobileLiveSellComponent, SubSecKillProductListComponent().apply {
                this.template = template
            }, SellerGoldenLuckyDrawListDialogFragment.newInstance(true).apply {
                channelTemplate = template
            })
        } else {
            val secKillComp = SubSecKillProductListComponent().apply {
                this.template = template
            }
            fragments = arrayListOf(subProductListComponent, mobileLiveSellComponent, secKillComp)
        }
    }

    fun getFragments(): ArrayList<Fragment> {
        return fragments
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Left empty so the base class's saved-state restore never runs and pages always come from the
     * list built in init.
     */
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {

    }

    override fun getCount(): Int {
        return fragments.size
    }

    fun getTabTitles(): List<String> {
        return tabTitles
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabTitles[position]
    }

    /**
     * Position 2 is the seckill tab and 3 the lucky-draw tab; index 3 exists only when the flag
     * added a fourth title.
     */
    override fun getPageViewLayout(position: Int): View? {
        if (context == null) {
            return null
        }
        // Example: while secKillTabRedKey reads false, tab 2 gets the inflated badge layout tagged
        // SEC_KILL_TAG; once onSelected stores true, later calls fall through to a plain TextView.
        if (position == 2 && !CommonPreferences.getInstance().getBoolean(StorageDirs.secKillTabRedKey, false)) {
            val view = LayoutInflater.from(context!!).inflate(R.layout.layout_sec_kill_tab, null)
            val tvTitle = view.findViewById<TextView>(R.id.textView)
            tvTitle.text = getPageTitle(position)
            view.tag = "SEC_KILL_TAG"
            return view
        } else if (position == 3 && !CommonPreferences.getInstance().getBoolean(StorageDirs.goldenLuckyDrawListTabRedKey, false)) {
            val view = LayoutInflater.from(context!!).inflate(R.layout.layout_sec_kill_tab, null)
            val tvTitle = view.findViewById<TextView>(R.id.textView)
            tvTitle.text = getPageTitle(position)
            view.tag = "GOLDEN_LUCKY_TAG"
            return view
        }
        // Fallback for every other position, and for positions 2 and 3 once their key is stored.
        var tabTitleView: TextView? = null
        tabTitleView = context?.let {
            TextView(it)
        }

        tabTitleView?.apply {
            text = getPageTitle(position)
            gravity = Gravity.CENTER
            setSingleLine()
        }
        return tabTitleView
    }

    override fun onSelected(selected: Boolean, tab: View?) {
        // Plain TextView tabs and views lacking a TextView at R.id.textView are skipped, so only
        // inflated badge layouts are restyled below.
        if (tab == null || tab is TextView || tab.findViewById<View>(R.id.textView) !is TextView) {
            return
        }
        // The key is written and the red view hidden only when the tab is selected, the key is
        // still false, and the view carries the matching tag.
        if (selected && !CommonPreferences.getInstance().getBoolean(StorageDirs.secKillTabRedKey, false) && hasTag(tab, "SEC_KILL_TAG")) {
            CommonPreferences.getInstance().putBoolean(StorageDirs.secKillTabRedKey, true)
            tab?.findViewById<View>(R.id.red)?.apply {
                visibility = View.GONE
            }
        }
        if (selected && !CommonPreferences.getInstance().getBoolean(StorageDirs.goldenLuckyDrawListTabRedKey, false) && hasTag(tab, "GOLDEN_LUCKY_TAG")) {
            CommonPreferences.getInstance().putBoolean(StorageDirs.goldenLuckyDrawListTabRedKey, true)
            tab?.findViewById<View>(R.id.red)?.apply {
                visibility = View.GONE
            }
        }

        tab.findViewById<TextView>(R.id.textView).apply {
            // Size and typeface are reset, then overwritten: selected is 14sp bold dark,
            // unselected 13sp regular gray, since the textSize setter also uses sp.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            setTypeface(null, Typeface.NORMAL)
            if (selected) {
                setTextColor(0xFF303030.toInt())
                textSize = 14f
                typeface = Typeface.DEFAULT_BOLD
            } else {
                setTextColor(0XFFA6A6A6.toInt())
                textSize = 13f
                typeface = Typeface.DEFAULT
            }
        }
    }

    /**
     * After this, getPageViewLayout returns null for every position.
     */
    fun clearContext() {
        context = null
    }

    /**
     * True only for a String tag equal to key; a null or non-String tag gives false.
     */
    private fun hasTag(tab: View, key: String): Boolean {
        val viewTag = tab?.tag
        if (viewTag != null) {
            val tag = (viewTag as? String)
            if (tag != null) {
                return tag == key
            }
        }
        return false
    }
}
