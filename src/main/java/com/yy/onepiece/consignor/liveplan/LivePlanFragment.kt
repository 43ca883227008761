/*
 * Fragment that shows a horizontal strip of dates above a vertical list of live plan entries. The
 * presenter owns both adapters, the load-more scroll listener and the selected day. Through
 * ILivePlan the presenter calls back into showHasData, getFm and getScreenShot. Through
 * ScrollableContainerEx a container gets the plan list as its scrollable view and pushes scroll
 * offsets to onScrollY, which moves the operation bar with them. A small id-to-view cache backs
 * getDataView and is emptied when the view is destroyed.
 */
package com.yy.onepiece.consignor.liveplan

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.vendor.VendorCore
import com.yy.common.util.NumberParser
import com.yy.common.util.SizeUtils
import com.yy.common.util.TimeFormatter
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.consignor.ConsignorAppointmentPresenter
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.synthetic.main.fragment_live_plan.*
import java.util.HashMap

class LivePlanFragment : BaseMvpFragment<LivePlanPresenter, ILivePlan>(), ConsignorAppointmentPresenter.ScrollableContainerEx, ILivePlan {

    override fun createPresenter(): LivePlanPresenter? {
        return newPresenter()
    }

    /**
     * Returns the plan list through the view cache, so it must only be called once the content
     * view exists; a null lookup fails the cast in getDataView.
     */
    override fun getScrollableView(): View {
        return getDataView()
    }

    protected fun newPresenter(): LivePlanPresenter {
        return LivePlanPresenter()
    }


    /**
     * Inflates without attaching to the container and returns null when no inflater is given.
     */
    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_live_plan, container, false);
    }

    /**
     * 在此方法中初始化view
     */
    override fun initViews(contentView: View?, savedInstanceState: Bundle?) {
        super.initViews(contentView, savedInstanceState)
        // Listeners are wired first, then the date strip, whose initial scroll reads the adapter's
        // index of today, then the data list.
        setupClickListeners()
        setupDateList()
        setupDataList()
    }

    fun getDataView(): RecyclerView {
        return findCachedView(R.id.rv_data) as RecyclerView
    }

    private fun setupDateList() {
        val manager = LinearLayoutManager(rv_date.context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        rv_date.layoutManager = manager
        rv_date.adapter = presenter.dateAdapter
        val layoutManager = rv_date.layoutManager as LinearLayoutManager
        // Keeps two earlier dates visible to the left of the selection, which starts on today (no
        // cell is bound yet to set selectedPosition): today at 5 puts 3 first, 0 to 2 start at 0.
        layoutManager.scrollToPositionWithOffset(
                if (presenter.dateAdapter.indexOfToday() > 2) presenter.dateAdapter.indexOfToday() - 2 else 0, 0)

    }

    private fun setupClickListeners() {
        // Both add buttons use the same guard: once the vendor profile is initialised they open
        // the add-time screen for the presenter's selected day; otherwise a toast asks the user to
        // complete the live room info first.
        tv_add.setOnClickListener {
            if (VendorCore.getVendorCore().getIsInitProfile()) {

                NavigationUtils.openAddVendorTime(context, "", false, presenter.selectedDay)
            } else {
                ToastUtil.show("请先完善直播间信息")
            }
        }

        tv_add_live_time.setOnClickListener {
            if (VendorCore.getVendorCore().getIsInitProfile()) {

                NavigationUtils.openAddVendorTime(context, "", false, presenter.selectedDay)
            } else {
                ToastUtil.show("请先完善直播间信息")
            }
        }
        // Share only asks the presenter to fetch anchor info; the rest of the flow runs in the
        // presenter.
        tv_share.setOnClickListener { presenter.fetchAnchorInfo() }
    }

    private fun setupDataList() {
        rv_data.adapter = presenter.adapter
        rv_data.layoutManager = LinearLayoutManager(context)
        // The presenter's listener watches this list's scrolling to load further pages.
        rv_data.addOnScrollListener(presenter.loadMoreListener)
    }

    override fun showHasData(hasData: Boolean) {
        // With data, 54dp of bottom padding is reserved and the share button is shown; without
        // data there is no padding and the empty view is shown instead.
        rv_data.setPadding(0, 0, 0, SizeUtils.dpToPx(if (hasData) 54f else 0f))

        tv_share.visibility = if (hasData) View.VISIBLE else View.GONE
        ll_no_data.visibility = if (hasData) View.GONE else View.VISIBLE
        // The add button stays visible only when selectedDay is not smaller than the integer
        // parsed from today's time formatted with the same "yearmonday" pattern, so past days hide
        // it.
        if (presenter.selectedDay >= NumberParser.parseInt(TimeFormatter.format(System.currentTimeMillis(), "yearmonday"))) {
            tv_add.visibility = View.VISIBLE
        } else {

            tv_add.visibility = View.GONE
            context?.resources?.getDrawable(R.drawable.default_avatar)
        }
    }

    override fun getFm(): FragmentManager {
        return childFragmentManager
    }

    /**
     * Needs the fragment's view. Turns on and builds the drawing cache, wraps it with
     * createBitmap, then releases the cache and turns it off again, leaving the view as it was.
     */
    override fun getScreenShot(): Bitmap {
        view?.isDrawingCacheEnabled = true
        view?.buildDrawingCache()
        val bitmap = Bitmap.createBitmap(view?.getDrawingCache(true))
        view?.destroyDrawingCache()
        view?.isDrawingCacheEnabled = false
        return bitmap
    }

    /**
     * A value of -1 means the bar's resting y is not yet recorded. The first onScrollY stores it,
     * and every call then places the bar at base plus y, e.g. base 800 and y -120 give 680.
     */
    private var operationBaseY = -1f
    override fun onScrollY(y: Int) {
        if (operationBaseY == -1f) {
            operationBaseY = ll_data_operation.y
        }
        ll_data_operation.y = operationBaseY + y
    }


    /**
     * Created lazily. When there is no view yet, the lookup returns null without caching. A null
     * lookup result is stored but is searched for again on the next call.
     */
    private var viewCache: HashMap<Int, View?>? = null
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view: View? = viewCache?.get(id)
        if (view == null) {
            val root = this.view ?: return null
            view = root.findViewById(id)
            viewCache?.put(id, view)
        }
        return view
    }

    fun clearViewCache() {
        this.viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the view is gone so a recreated view never receives views from the old
        // hierarchy.
        clearViewCache()
    }
}
