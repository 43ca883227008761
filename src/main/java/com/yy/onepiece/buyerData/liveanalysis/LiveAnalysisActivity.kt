/*
 * Shows a paged list of live broadcast sessions and lets the user filter it by one day through a
 * year/month/day multi-picker. The title bar's right text opens the picker. The chosen value is
 * parsed into a millisecond range and passed to the presenter, which reports back through addData
 * or showError. Scrolling near the end asks the presenter for the next page of the same range. A
 * new selection clears the adapter and returns the state layout to loading.
 */
package com.yy.onepiece.buyerData.liveanalysis

import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonParser
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.common.util.TimeFormatter
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpActivity
import com.yy.onepiece.datacenter.api.live.LiveBroadcastConfig
import com.yy.onepiece.ui.widget.dialog.DialogManager
import kotlinx.android.synthetic.main.activity_live_analysis.*
import org.json.JSONArray
import org.json.JSONObject

class LiveAnalysisActivity : BaseMvpActivity<ILiveAnalysis, LiveAnalysisPresenter>(), ILiveAnalysis {

    private var adapter: LiveAnalysisAdapter? = null

    /**
     * Only forward paging is used, and the presenter ignores loadMore once a response said there
     * is no next page.
     */
    private val loadMoreListener = object : OnLoadMoreScrollListener(){
        override fun onLoadMore() {
            presenter!!.loadMore()
        }

        override fun onLoadPrevious() {

        }

    }

    override fun createPresenter(): LiveAnalysisPresenter {
        return LiveAnalysisPresenter()
    }

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_live_analysis)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleBar!!.setTitle(getString(R.string.str_live_analysis))
        titleBar!!.setRightTextWithListener("选择日期", object :View.OnClickListener{
            override fun onClick(v: View?) {
                showDatePicker(context, dateSelectorCallback)
            }
        })
        titleBar!!.setLeftBtnWithListener(R.drawable.ico_return_selsctor, object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })

        adapter = LiveAnalysisAdapter(context)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addOnScrollListener(loadMoreListener)

        // The list stays in the loading state until the presenter delivers data or an error.
        stateLayout.showLoading()
    }


    /**
     * Items are appended, so load-more pages accumulate after earlier ones. An empty page switches
     * the state layout to the no-data text, and a non-empty page switches it to the list.
     */
    override fun addData(mData: List<LiveBroadcastConfig.Page.Data>) {
        adapter?.addItems(mData)
        if(mData.isNotEmpty()) {
            stateLayout.showContent()
        } else {
            stateLayout.showErrorText("无开播数据")
        }
    }


    private fun resetList(){
        adapter?.clearItems()
        stateLayout.showLoading()
    }

    override fun showError() {
        stateLayout.showEmpty()
    }

    /**
     * An empty result string is ignored. A string containing 全部 requests everything from time 0 to
     * now. Any other string is read as a JSON object whose title array holds year, month and day
     * labels; for example, labels 3月 and 7日 give month 3 and day 7.
     */
    private val dateSelectorCallback : (callBack: String) -> Unit = {
        val str = it
        if(!str.isEmpty()) {
            if(str.contains("全部")) {
                presenter!!.loadData(0, System.currentTimeMillis(), 1)
                titleBar!!.setRightText("全部")
            } else {
                var json = JsonParser().parse(it).asJsonObject
                var year = json!!.get("title").asJsonArray[0].asString.replace("年", "").toInt()
                var month = json!!.get("title").asJsonArray[1].asString.replace("月", "").toInt()
                var day = json!!.get("title").asJsonArray[2].asString.replace("日", "").toInt()
                var startTime = TimeFormatter.getDayStartMillis(year, month, day)
                // The range ends at start + 86,399,000 ms, which is one second before the next day
                // begins.
                presenter!!.loadData(startTime, startTime + DateUtils.DAY_IN_MILLIS - 1000, 1)
                titleBar!!.setRightText(year.toString()+"年"+month + "月" + day + "日")
            }
            // Clearing after loadData still comes first, because the result is posted to the main
            // thread and arrives after this callback returns.
            resetList()
        }
    }


    companion object {
        // builds the year/month/day tree from 2017 up to now for the multi picker
        fun showDatePicker(context: Context, listener: ((String) -> Unit)) {
            // A month is listed only if it started before now. Its days stop at the first day that
            // has not started, so the current month ends at today.
            val currentTimeMillis = System.currentTimeMillis()
            val yearJson = JSONArray()
            for (year in 2017..TimeFormatter.getYear(currentTimeMillis)) {
                val monthJson = JSONArray()
                for(month in 1..12) {
                    if(TimeFormatter.getMonthStartMillis(year, month) < currentTimeMillis) {
                        val dayJson = JSONArray()
                        for(day in 1..TimeFormatter.getDaysInMonth(year, month)) {
                            if (TimeFormatter.getDayStartMillis(year, month, day) < currentTimeMillis) {
                                val json = JSONObject()
                                json.put("title", "" + day + "日")
                                dayJson.put(json)
                            } else {
                                break
                            }
                        }
                        val json = JSONObject()
                        json.put("title", "" + month + "月")
                        json.put("content", dayJson)
                        monthJson.put(json)
                    }
                }

                val json = JSONObject()
                json.put("title", "" + year + "年")
                json.put("content", monthJson)
                yearJson.put(json)
            }
            // The 全部 entry is added last at the top level with no content, and the callback's
            // contains check detects it.
            yearJson.put(JSONObject().put("title", "全部"))

            val root = JSONObject()
            root.put("content", yearJson)

            val dm = DialogManager(context)
            dm.showMultiPicker(root.toString(), DateSelectCallback(listener))
        }
    }
}
