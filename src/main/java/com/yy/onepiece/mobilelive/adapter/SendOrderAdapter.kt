/*
 * Supplies the send-order pager's pages and tab views: an order-sending page given xiaoer, buyer
 * and open-from arguments, a quick shelf page, a seckill creation page, and a lucky-draw creation
 * page when the remote config's golden lucky draw tab is enabled. Tab count comes from the titles
 * list, picked by the same flag as the fourth page. The seckill and lucky-draw tabs show a badge
 * layout until first selected; that selection stores a preference key, hides the badge and, for
 * the lucky-draw tab, opens its instruction dialog.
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

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.cynelix.core.config.model.MobBaseConfig
import com.cynelix.core.consts.StorageDirs
import com.yy.common.ui.widget.PagerSlidingTabStrip
import com.yy.common.util.asFragmentActivity
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.R
import com.yy.onepiece.basicchanneltemplate.ChannelTemplate
import com.yy.onepiece.marketingtools.GoldenLuckyDrawInstructionDialog
import com.yy.onepiece.mobilelive.template.component.GoldenLuckyDrawCreateTabComponent
import com.yy.onepiece.mobilelive.template.component.LiveCreateSeckillProductFragment
import com.yy.onepiece.mobilelive.template.component.LiveQuickShelfSellComponent
import com.yy.onepiece.mobilelive.template.component.LiveSendOrderComponent
import com.yy.onepiece.watchlive.component.bean.OpenUserCardFrom

class SendOrderAdapter(
    fm: FragmentManager,
    template: ChannelTemplate?,
    isXiaoEr: Boolean?,
    buyerUid: Long?,
    private var context: Context?,
    openFrom: OpenUserCardFrom?
) :
    FragmentStatePagerAdapter(fm), PagerSlidingTabStrip.CustomTabDecorator, PagerSlidingTabStrip.CustomTabProvider {

    /**
     * With the flag on this holds 4 titles, the last being the configured tab name; otherwise 3.
     */
    private val tabTitles = if (MobBaseConfig.getInstance().goldenLuckyDrawTab.isShow) listOf("一口价", "拍卖", "秒杀",
            MobBaseConfig.getInstance().goldenLuckyDrawTab.tabName)
    else listOf("一口价", "拍卖", "秒杀")

    private val fragments = ArrayList<Fragment>()

    init {
        val component = LiveSendOrderComponent()
        // These values travel in the fragment's arguments bundle under these keys, while template
        // is set directly on the instance.
        component.arguments = bundleOf(
                Pair("is_xiaoer", isXiaoEr),
                Pair("buyer_uid", buyerUid),
                Pair("open_from", openFrom)
        )
        component.template = template
        fragments.add(component)

        val component1 = LiveQuickShelfSellComponent()
        component1.template = template
        fragments.add(component1)

        val fragment = LiveCreateSeckillProductFragment()
        fragment.template = template
        fragments.add(fragment)

        if (MobBaseConfig.getInstance().goldenLuckyDrawTab.isShow) {
            // Unlike the first three pages, this one is not given the template.
            fragments.add(GoldenLuckyDrawCreateTabComponent())
        }
    }

    fun getFragments(): ArrayList<Fragment> {
        return fragments
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Counted from titles rather than fragments; both follow the same flag, so it is 3 or 4 either
     * way.
     */
    override fun getCount(): Int {
        return tabTitles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabTitles[position]
    }

    /**
     * These preference keys differ from the shelf adapter's, so badges here are dismissed
     * independently; position 3 exists only with the fourth tab.
     */
    override fun getPageViewLayout(position: Int): View? {
        if (context == null) {
            return null
        }
        if (position == 2 && !CommonPreferences.getInstance().getBoolean(StorageDirs.secKillCreateTabRedKey, false)) {
            val view = LayoutInflater.from(context!!).inflate(R.layout.layout_sec_kill_tab, null)
            val tvTitle = view.findViewById<TextView>(R.id.textView)
            tvTitle.text = getPageTitle(position)
            view.tag = "SEC_KILL_TAG"
            return view
        } else if (position == 3 && !CommonPreferences.getInstance().getBoolean(StorageDirs.goldenLuckyDrawTabRedKey, false)) {
            val view = LayoutInflater.from(context!!).inflate(R.layout.layout_sec_kill_tab, null)
            val tvTitle = view.findViewById<TextView>(R.id.textView)
            tvTitle.text = getPageTitle(position)
            view.tag = "GOLDEN_LUCKY_TAG"
            return view
        }
        // Plain single-line tab for every other position, and for positions 2 and 3 once their key
        // is stored.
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
        // Plain TextView tabs are skipped, so styling and badge clearing apply only to the
        // inflated layouts.
        if (tab == null || tab is TextView || tab.findViewById<View>(R.id.textView) !is TextView) {
            return
        }

        if (selected && !CommonPreferences.getInstance().getBoolean(StorageDirs.secKillCreateTabRedKey, false) && hasTag(tab, "SEC_KILL_TAG")) {
            CommonPreferences.getInstance().putBoolean(StorageDirs.secKillCreateTabRedKey, true)
            tab?.findViewById<View>(R.id.red)?.apply {
                visibility = View.GONE
            }
        }
        if (selected && !CommonPreferences.getInstance().getBoolean(StorageDirs.goldenLuckyDrawTabRedKey, false) && hasTag(tab, "GOLDEN_LUCKY_TAG")) {
            CommonPreferences.getInstance().putBoolean(StorageDirs.goldenLuckyDrawTabRedKey, true)
            tab?.findViewById<View>(R.id.red)?.apply {
                visibility = View.GONE
            }

            // The instruction dialog opens only on this first selection, and only if the context
            // resolves to a FragmentActivity.
            context?.let {
                val activity = it.asFragmentActivity()
                activity?.let {
                    GoldenLuckyDrawInstructionDialog().show(it.supportFragmentManager, "")
                }
            }
        }

        tab.findViewById<TextView>(R.id.textView).apply {
            // Reset then override: selected becomes 14sp bold dark text, unselected 13sp regular
            // gray, since the textSize setter uses sp.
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
     * After this, getPageViewLayout returns null for every position and the instruction dialog is
     * no longer shown.
     */
    fun clearContext() {
        context = null
    }

    /**
     * Matches only a String tag equal to key; a null or other tag type gives false.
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

    /**
     * Empty so saved state is never restored into the adapter; the pages built in init are used.
     */
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {

    }
}
