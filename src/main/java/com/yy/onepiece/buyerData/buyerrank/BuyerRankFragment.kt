/*
 * Shows one buyer ranking list for the rank type stored in the fragment arguments. Data is
 * requested through BuyerRankPresenter, which calls back showRankList, and RankListAdapter
 * displays it inside a SimpleStateLayout. The first request covers time 0 to now, and reaching the
 * list bottom asks the presenter for more. showDatePicker builds a year-and-month option tree as
 * JSON and turns the chosen option into a start and end time in milliseconds. It sends that range
 * to the presenter and the adapter, resets the list and shows loading. The chosen label is kept in
 * title and pushed to the host BuyerRankActivity title bar.
 */
package com.yy.onepiece.buyerData.buyerrank

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonParser
import com.yy.common.ui.widget.recyclerview.EdgeScrollListener
import com.yy.common.util.TimeFormatter
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.buyerData.bean.RankAccountInfo
import com.yy.onepiece.ui.widget.ListViewDecoration
import com.yy.onepiece.ui.widget.SimpleStateLayout
import com.yy.onepiece.ui.widget.picker.OptionPicker
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONObject

class BuyerRankFragment : BaseMvpFragment<BuyerRankPresenter, BuyerRankView>(), BuyerRankView {

    companion object {
        private var ARG_TYPE = "type"
        /**
         * The rank type travels in the arguments Bundle, so it is kept when Android recreates the
         * fragment; onCreate reads it back.
         */
        fun newInstance(rankType: Int): BuyerRankFragment {
            val fragment = BuyerRankFragment()
            val args = Bundle()
            args.putInt(ARG_TYPE, rankType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_buyer_rank, container, false)
    }

    private var rankType: Int = 0
    /**
     * This starts equal to the activity's right button label, so restoreTitle on a tab that never
     * picked a period shows that label.
     */
    private var title = "选择时间"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // Without arguments, rankType stays 0.
        args?.let { rankType = args.getInt(ARG_TYPE) }
    }

    private var adapter: RankListAdapter? = null
    override fun initView(view: View?, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        (presenter as BuyerRankPresenter).getRankList(rankType, 1, 0, System.currentTimeMillis())
        // context!! throws if the fragment is not attached.
        adapter = RankListAdapter(context!!)
        requireView().findViewById<RecyclerView>(R.id.rv_rank_list).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rv_rank_list).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_rank_list).addOnScrollListener(object : EdgeScrollListener() {
            override fun onScrolledToTop() {
            }

            // onScrolledToTop does nothing; only the bottom edge triggers loading.
            override fun onScrolledToBottom() {
                (presenter as BuyerRankPresenter).loadMore()
            }

        })
        // Loading stays visible until showRankList switches to content or to the empty state.
        requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showLoading()
        requireView().findViewById<RecyclerView>(R.id.rv_rank_list).addItemDecoration(ListViewDecoration())
    }

    override fun createPresenter() = BuyerRankPresenter()

    /**
     * hasMore is not read here. An empty list shows the empty state with its message instead of
     * the list.
     */
    override fun showRankList(datas: MutableList<RankAccountInfo>, hasMore: Boolean) {
        adapter?.setData(datas)
        if (datas.isNotEmpty()) {
            requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showContent()
        } else {
            requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showEmpty("无买家排行数据")
        }
    }

    /**
     * Example: if the current year is 2019 and TimeFormatter.getMonth returns 3, the tree holds
     * 2017 and 2018 with months 1 to 12, then 2019 with months 1 to 3, then the all-time entry.
     */
    fun showDatePicker() {
        // year -> month options from 2017 up to the current month
        val json = JSONObject()
        val datas = JSONArray()
        val currentYear = TimeFormatter.getYear(System.currentTimeMillis())
        // If the current year is 2017 or earlier, this range is empty and only the current year is
        // listed.
        for (i in 2017..(currentYear - 1)) {
            val monthArray = JSONArray()
            for (i in 1..12) {
                val monthJson = JSONObject()
                monthJson.put("title", "$i" + "月")
                monthArray.put(monthJson)
            }
            val yearObj = JSONObject()
            // The inner loop's i is out of scope here, so this is the year.
            yearObj.put("title", "$i" + "年")
            yearObj.put("content", monthArray)
            datas.put(yearObj)
        }

        val currentYearObj = JSONObject()
        currentYearObj.put("title", "$currentYear" + "年")
        val monthArray = JSONArray()
        val endMonth = TimeFormatter.getMonth(System.currentTimeMillis())
        for (i in 1..endMonth) {
            val monthJson = JSONObject()
            monthJson.put("title", "$i" + "月")
            monthArray.put(monthJson)
        }
        currentYearObj.put("content", monthArray)
        datas.put(currentYearObj)

        //add all time
        datas.put(JSONObject().put("title", "全部"))

        json.put("content", datas)
        Log.d(toString(), "debuguser json:${json.toString()}")
        OptionPicker(context).show(json.toString(), object : OptionPicker.OnOptionSelectListener {
            override fun onOptionSelected(s: String?) {
                s?.let {
                    when {
                        // This case is tested first, so any selection containing this text is
                        // treated as all time.
                        s.contains("全部") -> {
                            (presenter as BuyerRankPresenter).getRankList(rankType, 1, 0, System.currentTimeMillis())
                            setTitleText("全部")
                            adapter?.setStartEndTime(0, System.currentTimeMillis())
                        }
                        s.contains("年") && s.contains("月") -> {
                            val jsonObject = JsonParser().parse(s)
                            val objectJson = jsonObject.asJsonObject
                            // The selection is expected to be a JSON object whose title array
                            // holds the year title and then the month title. The suffixes are
                            // removed before parsing, and a non-numeric remainder throws
                            // NumberFormatException.
                            val year = Integer.parseInt(objectJson.get("title").asJsonArray.get(0).asString.replace("年", ""))
                            val month = Integer.parseInt(objectJson.get("title").asJsonArray.get(1).asString.replace("月", ""))
                            setTitleText("${year}年${month}月")
                            val cal = Calendar.getInstance()
                            // clear() zeroes the time fields, so the start is midnight on the
                            // first day of the month in the default time zone.
                            cal.clear()
                            cal.set(year, month - 1, 1)
                            val startTime = cal.timeInMillis
                            // The end is the first instant of the next month. Calendar months are
                            // 0-based, so month 5 set as index 5 gives the sixth month. Month 12
                            // rolls to index 0 of the next year.
                            val endTime = if (month == 12) {
                                cal.set(year + 1, 0, 1)
                                cal.timeInMillis
                            } else {
                                cal.set(year, month, 1)
                                cal.timeInMillis
                            }
                            (presenter as BuyerRankPresenter).getRankList(rankType, 1, startTime, endTime)
                            adapter?.setStartEndTime(startTime, endTime)
                        }
                    }
                    // The reset and loading state run for any non-null selection, even one
                    // matching neither branch, in which case no new request is made.
                    adapter?.reset()
                    requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showLoading()
                }
            }

        })
    }

    /**
     * Called by the activity when this page becomes selected.
     */
    fun restoreTitle() {
        setTitleText(title)
    }

    /**
     * The cast throws if the host is not BuyerRankActivity. Caching the text in title lets
     * restoreTitle reapply it after the other tab has changed the shared bar.
     */
    fun setTitleText(text: String) {
        (activity as BuyerRankActivity).setTitleRightText(text)
        title = text
    }
}
