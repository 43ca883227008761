/*
 * Binds a home-list card holding sub-tabs: a ViewPager with one LivingHomeView page per
 * SubTabInfo, linked to a sliding tab strip and, when quickTab is 1, to an expandable four-column
 * grid for jumping to a tab. The RecyclerView lifecycle callbacks are routed to protected open
 * hooks. On attach, the hook finds the enclosing NestedScrollRecyclerView and hands it the current
 * page's list. On recycle, that link is cleared, and on detach the pager's current page is
 * released. SubTabsViewPager tracks the primary page and notifies a listener whenever it changes,
 * so the outer list follows page swipes.
 */
package com.yy.onepiece.home.vb

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.NumberParser
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.home.HomeActionUtils
import com.yy.onepiece.home.bean.SubTabInfo
import com.yy.onepiece.home.bean.SubTabsModuleData
import com.yy.onepiece.home.event.OnCurrentViewChange
import com.yy.onepiece.home.view.FixScrollStateRecyclerView
import com.yy.onepiece.home.view.LivingHomeView
import com.yy.onepiece.home.view.NestedScrollRecyclerView
import com.yy.onepiece.statistic.StatisticReporter
import kotlinx.android.synthetic.main.layout_sub_tabs.view.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class SubTabsVB : TrackedViewBinder<Any, RecyclerView.ViewHolder>() {
    private val tag = "SubTabsVB"

    /**
     * Tab list from the most recent non-empty bind, shared by every holder this binder creates;
     * needsRefresh compares against it to decide whether to restyle and relink the strip.
     */
    private var tabs: List<SubTabInfo> = ArrayList()

    /**
     * Outer nested-scroll list found on the last attach; it is shared across holders, so the card
     * attached most recently sets it.
     */
    private var parentRecycler:NestedScrollRecyclerView? = null
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateItemView(inflater, parent)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, t: Any) {
        bindTabs(viewHolder as ViewHolder, t as SubTabsModuleData)
    }

    /**
     * Detach releases the pager's current page, while attach and recycle wire and unwire the outer
     * list; the hooks below do the work.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        onReleaseViewPager(holder as ViewHolder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        onAttachTabs(holder as ViewHolder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        onDetachTabs(holder as ViewHolder)
    }

    override fun onVisibilityChanged(currentVisible: Boolean) {
        super.onVisibilityChanged(currentVisible)
    }

    /**
     * 上报列表卡片曝光
     */
    override fun reportExposure() {
        // Sends one exposure per attached holder whose adapter item is SubTabsModuleData, with the
        // module's action type and value parsed into a pair and each half passed through
        // NumberParser.parseLong.
        val holders = holders
        for (holder in holders) {
            val adapterPosition = holder.adapterPosition
            if (!isHolderAttached(holder)) continue
            if (getAdapter().getItems()[adapterPosition] is SubTabsModuleData ){//取Adapter的数据

                val data = getAdapter().getItems()[adapterPosition] as SubTabsModuleData
                val value = HomeActionUtils.parseActionPair(data.actionType, data.actionValue)
                data?.let {
                    StatisticReporter.reportModuleItemExposure(it.tabId,
                            it.type,
                            it.id,
                            1,
                            NumberParser.parseLong(value.first),
                            NumberParser.parseLong(value.second),
                            0,
                            "",
                            "")
                }

            }

        }
    }

    protected open fun inflateItemView(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.layout_sub_tabs, parent, false))
    }

    protected open fun bindTabs(holder: ViewHolder, data: SubTabsModuleData) {
        // An empty module returns early, so the pager and strip keep whatever an earlier bind set,
        // and tabs is not updated.
        if (data.data.isEmpty()) {
            return
        }
        val view = holder.itemView
        // A new adapter is built on every bind, so its pages are created afresh. An
        // offscreenPageLimit of 3 keeps up to three pages on each side of the current one alive.
        val vp = SubTabsViewPager(data.data)
        view.viewPager.overScrollMode = ViewPager.OVER_SCROLL_NEVER
        view.viewPager.adapter = vp
        view.viewPager.offscreenPageLimit = 3
        view.viewPager.setCurrentItem(data.getDefaultSelectedIndex(), false)

        // For example, rebinding an equal list while the strip's selected tab has isDefault true
        // skips restyling. A different list, or a selected tab that is not default, restyles and
        // relinks the strip. selectedPosition indexes the new list.
        if (needsRefresh(data.data, view.slidingStrip.selectedPosition)) {
            styleTabStrip(view)
            view.slidingStrip.setViewPager(view.viewPager)
        }
        if (data.quickTab == 1) {
            initTabNavBar(view, data.data)
        }
        // Stored only after the check, so needsRefresh always compares against the previous bind's
        // list.
        tabs = data.data
    }

    private fun needsRefresh(data: List<SubTabInfo>, selectedIndex: Int): Boolean {
        return tabs != data || !data[selectedIndex].isDefault!!
    }

    /**
     * Sets up the quick-jump grid with four columns and shows the shape and arrow. Each arrow tap
     * calls updateNavBar, expanding the grid while the strip is visible and collapsing it
     * otherwise.
     */
    private fun initTabNavBar(view: View, tabs: List<SubTabInfo>) {
        view.recycler_view.layoutManager = GridLayoutManager(view.context, 4, GridLayoutManager.VERTICAL, false)
        view.tabs_shape.visibility = View.VISIBLE
        view.tabs_arrow.visibility = View.VISIBLE

        view.tabs_arrow.onClick {
            updateNavBar(view, view.slidingStrip.visibility == View.VISIBLE, tabs)
        }
    }

    /**
     * With expand true, the strip and shape are hidden and the title and grid are shown; with
     * false, this is reversed. The arrow turns 180 degrees on each call, so it flips with the
     * state. A fresh adapter is built each time, seeded with the strip's current position as the
     * highlighted item.
     */
    private fun updateNavBar(view: View, expand: Boolean, tabs: List<SubTabInfo>) {
        view.slidingStrip.visibility = if (expand) View.GONE else View.VISIBLE
        view.tabs_shape.visibility = if (expand) View.GONE else View.VISIBLE

        view.tabs_title.visibility = if (expand) View.VISIBLE else View.GONE
        view.recycler_view.visibility = if (expand) View.VISIBLE else View.GONE
        view.tabs_arrow.animate().rotationBy(180f).start()

        val adapter = MultiTypeAdapter()
        adapter.register(SubTabInfo::class.java, SubTabsNavItemVB(
                view.slidingStrip.currentPosition,
                object : SubTabsNavItemVB.OnSelectListener {
                    // Picking a grid cell switches the pager, redraws the old and new cells, then
                    // collapses the grid. The strip is GONE while expanded, so the visibility
                    // check passes false.
                    override fun onItemSelected(selectedIndex: Int, lastSelectedIndex: Int) {
                        view.viewPager.currentItem = selectedIndex
                        adapter.notifyItemChanged(lastSelectedIndex)
                        adapter.notifyItemChanged(selectedIndex)
                        updateNavBar(view, view.slidingStrip.visibility == View.VISIBLE, tabs)
                    }
                }))
        adapter.setItems(tabs)
        view.recycler_view.adapter = adapter
    }

    private fun styleTabStrip(view: View) {
        view.slidingStrip.setShouldExpand(true)
        view.slidingStrip.setUnderlineHeight(0)
        view.slidingStrip.setIndicatorHeight(0)
        view.slidingStrip.setTabDecorator(SelectedTabDecorator)
        // 0xFF8C8C8D is a Long literal in Kotlin, and toInt keeps its low 32 bits as the ARGB
        // colour.
        view.slidingStrip.setTextColor(0xFF8C8C8D.toInt())
        view.slidingStrip.setTextSize(14)
        view.slidingStrip.setSelectedTextSize(14)
        view.slidingStrip.setSelectedTextTypeface(Typeface.DEFAULT_BOLD)
        view.slidingStrip.setSameItemDistanceMode(true)
        view.slidingStrip.setLineBottomPadding(5.toDp())
        view.slidingStrip.setPressTextColor(Color.parseColor("#CEA878"))
        view.slidingStrip.setTabPaddingLeftRight(10.toDp())
        view.slidingStrip.setMinDistanceDp(14)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Returns the homepageRecyclerview inside the pager's current page. It is null when the
         * adapter is not a SubTabsViewPager or when no page has become primary yet.
         */
        fun getChildRecycler():RecyclerView? {
            var recycler : RecyclerView ?= null
            val adapter = itemView?.viewPager?.adapter
            if (adapter is SubTabsViewPager){
                val view = adapter.getCurrentView()
                view?.let{
                    recycler = it.findViewById<FixScrollStateRecyclerView>(R.id.homepageRecyclerview)
                }


            }

            return recycler
        }
    }

    /**
     * Runs on attach. It points the outer NestedScrollRecyclerView at the current page's list
     * and keeps it updated as pages change.
     */
    protected open fun onAttachTabs(holder: ViewHolder) {
        // The base attach runs first, and the outer list is looked up again on every attach.
        super.onViewAttachedToWindow(holder)
        parentRecycler = findParentRecycler(holder.itemView)
        val adapter = holder.itemView.viewPager?.adapter as? SubTabsViewPager
        // Hands over the current page's list now; it is null until some page has been made
        // primary.
        parentRecycler?.setChildList(
                adapter?.getCurrentView()?.let { it.getRecycyclerView()}
        )
        // Later page changes send the new list. The listener reads getCurrentView, which
        // setPrimaryItem updates before calling change.
        adapter?.setChangeListener(object : OnCurrentViewChange{
            override fun change(view: View) {
                parentRecycler?.let{
                    it.setChildList(
                            adapter?.getCurrentView()?.let { it.getRecycyclerView()}
                    )
                }
            }
        })
    }
    /**
     * On recycle, the outer list is given null and the listener is dropped, so page changes stop
     * reaching it; the base recycle runs last.
     */
    protected open fun onDetachTabs(holder: ViewHolder) {
        val adapter = holder.itemView?.viewPager?.adapter as? SubTabsViewPager
        parentRecycler?.setChildList(null)
        adapter?.setChangeListener(null)
        super.onViewRecycled(holder)
    }

    /**
     * On detach, the base detach runs first, then the adapter releases its current page and clears
     * currentView and the listener. The next setPrimaryItem call therefore treats its page as
     * newly selected.
     */
    protected open fun onReleaseViewPager(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val adapter = holder.itemView?.viewPager?.adapter as? SubTabsViewPager
        adapter?.release()

    }

    // 向上查找外层的 NestedScrollRecyclerView
    private fun findParentRecycler(view: View): NestedScrollRecyclerView? {
        // Walks up the ViewParent chain from the item view; the result is null when no ancestor is
        // a NestedScrollRecyclerView.
        var parent: ViewParent? = view.parent
        while (parent != null) {
            if (parent is NestedScrollRecyclerView) {
                return parent
            }
            parent = parent.parent
        }
        return null
    }

    /**
     * Pager adapter whose page keys are the LivingHomeView instances themselves, which is why
     * isViewFromObject compares the view with the key directly.
     */
    class SubTabsViewPager(private val datas: List<SubTabInfo>) : PagerAdapter() {
        private val tag = "SubTabsViewPager"
        private var currentView: LivingHomeView? = null
        private var changeListener:OnCurrentViewChange?= null
        fun getCurrentView(): LivingHomeView? {
            return currentView
        }
        fun setChangeListener(changeListener:OnCurrentViewChange?) {
            this.changeListener = changeListener
        }
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        /**
         * Each page is a LivingHomeView filled from its SubTabInfo, which is passed in a Bundle
         * under sub_tab_data. The page is added to the container and then returned as its own key.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val data = datas[position]

            val view = LivingHomeView(container.context)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val args = Bundle()
            args.putSerializable("sub_tab_data", data)
            view.bindArguments(args)

            container.addView(view)
            return view
        }

        /**
         * The page's LivingHomeView is released before it is removed from the container.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            (`object` as? LivingHomeView)?.release()
            container.removeView(`object` as View)
        }

        override fun getCount(): Int {
            return datas.size
        }


        fun release() {
            currentView?.release()
            currentView = null
            changeListener = null
        }

        /**
         * ViewPager calls this again and again with the same page. Returning early for the current
         * page stops the selection flags and listener from firing again.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {

            currentView?.let {
                if (it == `object`) {
                    super.setPrimaryItem(container, position, `object`)
                    return
                }
            }
            // The order matters: the old page is deselected, the new page is recorded, the
            // listener is told, and then the new page is selected. This way the listener already
            // sees the new currentView.
            currentView?.setUserSelected(false)
            currentView = `object` as LivingHomeView
            super.setPrimaryItem(container, position, `object`)

            //切换当前活跃的频道
            changeListener?.change(currentView!!)

            currentView?.setUserSelected(true)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            val sub = datas[position]
            return sub.name
        }

    }
}
