/*
 * Shows a paged list of sign-up entries fetched from the server, one row per entry with a time
 * range and an action button. onCreate builds the list and requests page 1, and the scroll
 * listener requests the next page while the last response reported more. Each response is parsed
 * on an io thread into ActSignUpInfo objects, then on the main thread either replaces the shared
 * dataList (page 1) or is appended to it. After every success or failure the state layout switches
 * between content and an empty view based on the adapter's item count.
 */
package com.yy.onepiece.personalcenter

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.auth.InternationalAuthCore
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.foreback.AppForeBackgroundCore
import com.cynelix.core.util.DateFormatter
import com.yy.common.http.HttpManager
import com.yy.common.http.api.NormalGetApi
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.proguard.ProguardKeepClass
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.common.util.AppUtils
import com.yy.common.util.SizeUtils
import com.yy.common.util.json.JsonParser
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_act_sign_up.*
import org.json.JSONObject

class ActSignUpActivity : BaseActivity() {
    /**
     * Last page requested; loadPage overwrites it and onLoadMore increments it.
     */
    private var page: Int = 1
    /**
     * Set from each successful response's data.hasNext and checked by onLoadMore, so after a page
     * that reports no more, scrolling requests nothing further.
     */
    private var hasNext = false
    private lateinit var adapter : MultiTypeAdapter
    /**
     * The same list instance is given to adapter.items in initView, so rows change by mutating
     * this list and then notifying the adapter.
     */
    private lateinit var dataList : ArrayList<ActSignUpInfo>

    /**
     * Filled by JsonParser from the actReglist array; status selects the button state in
     * updateActionButton.
     */
    @ProguardKeepClass
    data class ActSignUpInfo (
        var title : String,
        var description : String,
        var startTime : Long,
        var endTime : Long,
        var action : String,
        var status : Int
    )

    companion object {
        const val TAG = "ActSignUpActivity"
    }

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_act_sign_up)
    }

    /**
     * Binds one ActSignUpInfo to an item_activity_sign_up row: text fields, formatted time range
     * and the action button.
     */
    class ActSignUpInfoVb : ItemViewBinder<ActSignUpInfo, ActSignUpInfoVb.ViewHolder>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            val root = inflater.inflate(R.layout.item_activity_sign_up, parent, false)
            return ViewHolder(root)
        }

        override fun onBindViewHolder(holder: ViewHolder, item: ActSignUpInfo) {

            holder.titleView.text = item.title
            holder.descriptionView.text = item.description
            // Both times go through formatTime and are inserted into the str_act_time format
            // string.
            holder.timeView.text = AppUtils.getApp().getString(R.string.str_act_time,formatTime(item.startTime),formatTime(item.endTime))
            updateActionButton(holder, item)
        }

        private fun updateActionButton(holder: ViewHolder, info: ActSignUpInfo) {
            // Only status 1 attaches a click listener; statuses 2 and 3 disable the button, and
            // any other value leaves the button's text, enabled state and listener unchanged.
            when(info.status){
                1 -> {
                    holder.actionButton.text = ""
                    holder.actionButton.isEnabled = true
                    holder.actionButton.setTextColor(Color.parseColor("#FFFF6A3D"))
                    holder.actionButton.setOnClickListener {
                        // Navigation uses the app's last foreground activity rather than a context
                        // from this row, and the click does nothing when none is recorded.
                        if(AppForeBackgroundCore.getInstance().lastForegroundAct!= null){
                            NavigationUtils.handleNavString(AppForeBackgroundCore.getInstance().lastForegroundAct,info.action)
                        }
                    }
                }
                2 -> {
                    holder.actionButton.text = ""
                    holder.actionButton.isEnabled = false
                    holder.actionButton.setTextColor(Color.parseColor("#FF666666"))
                }
                3 -> {
                    holder.actionButton.text = ""
                    holder.actionButton.isEnabled = false
                    holder.actionButton.setTextColor(Color.parseColor("#FF999999"))
                }
            }
        }
        private fun formatTime(time: Long) : String{
            return DateFormatter.getDateFormat("").format(time)
        }
        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val titleView: TextView = view.findViewById<View>(R.id.txtTitle) as TextView
            val descriptionView: TextView = view.findViewById<View>(R.id.txtDescription) as TextView
            val timeView: TextView = view.findViewById<View>(R.id.txtTime) as TextView
            val actionButton: Button = view.findViewById(R.id.btnAction)
        }
    }

    /**
     * initView must run before loadPage because the response callback writes into dataList and
     * adapter, which are lateinit and only assigned there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        loadPage(1)
        stateLayout.showLoading()
    }

    private fun initView(){
        titleBar.setTitle("")
        titleBar.setLeftBtnWithListener(R.drawable.ic_back, View.OnClickListener { finish() })
        dataList = ArrayList<ActSignUpInfo>()
        adapter = MultiTypeAdapter()
        adapter.register(ActSignUpInfo::class.java, ActSignUpInfoVb())
        adapter.items = dataList
        recyclerView.layoutManager = LinearLayoutManager(getContext())
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : OnLoadMoreScrollListener(1, 0) {
            // For example, with page 2 loaded and hasNext true, reaching the list end calls
            // loadPage(3).
            override fun onLoadMore() {
                if(hasNext){
                    page +=1
                    loadPage(page)
                }
            }

            override fun onLoadPrevious() {}
        })
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adds a 5dp gap below every row.
                outRect.bottom = SizeUtils.dpToPx(5f)
            }
        })

    }

    private fun loadPage(numberPage: Int){
        // Storing the requested number here means a later loadPage(1) resets the paging counter.
        page = numberPage
        val form = HashMap<String, String>()
        form["page"] = numberPage.toString()
        form["token"] = InternationalAuthCore.getInstance().getToken()

        val url = ApiUrls.activityRegisterListUrl
        HttpManager.getInstance().createService(NormalGetApi::class.java)
            .get(url, form)
            .map(Function {
                // Runs on the io scheduler; a nonzero code or missing data throws, which sends the
                // chain to the error consumer below without touching the list.
                val resp = it.string()
                LogHelper.logVerbose(TAG, "getActSignUp response " + resp)
                val json = JSONObject(resp)
                val code = json.optInt("code", -1)
                val message = json.optString("message")
                val data = json.optJSONObject("data")
                if (code != 0 || data == null) {
                    throw IllegalStateException("error code " + code + " " + message);
                }
                // hasNext is updated here, before the parsed items reach the main thread.
                hasNext = data.optBoolean("hasNext");
                JsonParser.fromJsonList(data.optString("actReglist"), ActSignUpInfo::class.java);
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe(Consumer {
                // Page 1 replaces the whole list; later pages append. Example: 20 rows shown and
                // page 3 returns 10 items, so appendIndex is 20 and notifyItemRangeInserted(20,
                // 10) runs.
                if(numberPage == 1){
                    dataList.clear()
                    dataList.addAll(it)
                    adapter.notifyDataSetChanged()
                }else{
                    val appendIndex = adapter.itemCount
                    dataList.addAll(it)
                    adapter.notifyItemRangeInserted(appendIndex,adapter.itemCount - appendIndex)
                }
                updateEmptyState()
            }, Consumer {
                // On failure the existing rows stay; the empty view appears only if nothing has
                // been loaded yet.
                updateEmptyState()
            })
    }
    /**
     * Shows content when at least one row exists, otherwise the empty-icon view; called after
     * every load outcome.
     */
    private fun updateEmptyState() {
        if (adapter.itemCount > 0) {
            stateLayout.showContent()
        } else {
            stateLayout.showErrorWithIcon(R.drawable.ic_list_empty, "")
        }
    }
}
