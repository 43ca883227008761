/*
 * Shows a full-screen panel for one shop welfare task, either a lottery (task type "1") or a
 * zero-price purchase (task type "2"). It is built from the taskId, sellerId and task_type
 * arguments that newInstance packs and onCreate reads back. fetchTaskInfo drives loading: it
 * always requests award records and the task detail, and on a full load it also requests the
 * seller's other active tasks, the presenter's content and the seller's top products. The task
 * detail starts either a one-second countdown or the ended view. The grids are bound once to the
 * taskList and productList instances, so responses refill those lists in place and notify the
 * adapters.
 */
package com.yy.onepiece.marketingtools

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.ProductMoreInfo
import com.cynelix.core.shopwelfare.ShopWelfareCore
import com.cynelix.core.shopwelfare.ShopWelfareProtocol.JoinUserLimitBc
import com.cynelix.core.shopwelfare.bean.AwardRecordInfo
import com.cynelix.core.shopwelfare.bean.OtherShopWelfareTaskInfo
import com.cynelix.core.shopwelfare.bean.ShopWelfareTaskInfo
import com.cynelix.core.util.DateFormatter
import com.cynelix.core.yyp.PageableRes
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.NumberParser
import com.yy.common.util.TimeFormatter
import com.yy.common.util.ToastUtil
import com.yy.common.util.findSupportFragmentManager
import com.yy.common.util.launchIn
import com.yy.onepiece.R
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.mvp.BaseMvpFullDialogFragment
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.marketingtools.presenter.OtherShopWelfarePresenter
import com.yy.onepiece.marketingtools.presenterview.OtherShopWelfareViewApi
import com.yy.onepiece.marketingtools.vb.FreeBuyListVB
import com.yy.onepiece.product.vb.ShopProductVb
import com.yy.onepiece.utils.NavigationUtils

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_other_shop_welfare_list.*

import org.jetbrains.anko.sdk19.coroutines.onClick

 /**
  * Acts as its own view for OtherShopWelfarePresenter, which createPresenter supplies; the
  * presenter is cast back to that type to load content and to set up commendRV.
  */
 class OtherShopWelfareListDialog : BaseMvpFullDialogFragment<OtherShopWelfarePresenter, OtherShopWelfareViewApi>(), OtherShopWelfareViewApi {

    /**
     * Log tag passed to each LogHelper.logError call in this class.
     */
    private val tag = "OtherShopWelfareListDialog"

    /**
    1：福利抽奖
    2：0元购

     */
    var taskType :String = ""
        /**
         * Read only from the "task_type" argument. "2" and "1" select the title, background and
         * reported event in onCreateViewDone, and any other value leaves those views as laid out.
         */
        private set

    /**
     * taskId and sellerId stay empty strings when the arguments lack them; every use parses them
     * with NumberParser, and the toLongOrDefault calls fall back to 0.
     */
    var taskId : String= ""
        private set
    var sellerId : String= ""
        private set


    //0元购数据源
    val taskList = ArrayList<OtherShopWelfareTaskInfo>()

    //TOP商品
    val productList = ArrayList<ProductMoreInfo>()

    //是否需要刷新数据
    private var needsRefresh = false

    /**
     * Background images loaded into bgImage for the zero-price and lottery layouts respectively.
     */
    private val freeBuyBgUrl = "https://static.shop.example/free_buy_bg.webp"
    private val lotteryBgUrl = "https://static.shop.example/lottery_bg.webp"
    protected override fun createPresenter() = OtherShopWelfarePresenter()

    /**
     * Last task detail received. Its taskId, not the argument taskId, keys the active task list
     * request, and the countdown mutates the object it was started with.
     */
    var taskInfo: ShopWelfareTaskInfo? =null

    /**
     * Handle for the running one-second countdown; startCountDown disposes the old one before
     * replacing it, so only one ticker updates the countdown views.
     */
    var countDownDisposable: Disposable? = null
        private set

    /**
     * Toasts why the user cannot join: limitCode 1 says they have already won several times, 2
     * limits the task to existing shop customers and 3 to new ones; other codes show nothing.
     */
    @BusEvent
    fun onShopWelfareEvent(bc: JoinUserLimitBc) {
        when(bc.limitCode) {
            1-> ToastUtil.toast("你已中奖多次，把机会留给别人吧")
            2-> ToastUtil.toast("该活动仅限店铺老客参与")
            3-> ToastUtil.toast("该活动仅限店铺新客参与")
        }
    }

    /**
     * Restores the three arguments written by newInstance, keeping the empty defaults when the
     * arguments or a key are missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        taskId = arguments?.getString("taskId", taskId) ?: taskId
        sellerId = arguments?.getString("sellerId", sellerId) ?: sellerId
        taskType = arguments?.getString("task_type", taskType) ?: taskType
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_other_shop_welfare_list, container, false)
    }

    /**
     * Sets up the title bar, the branch-specific header, the grids and the click handlers, then
     * starts the first full load; the presenter's own list is attached to commendRV last.
     */
    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)
        titleBar.setLeftBtnWithListener(R.drawable.ic_back, View.OnClickListener {
            activity?.finish()
        })


        if (taskType =="2"){
            titleBar.setTitle("0元购")
            title1.text = "其他0元购活动"
            // title1 is enabled only for 0元购, so its link to zeroBuyUrl is live only there. The
            // lottery branch disables it and removes the arrow.
            title1.isEnabled = true
            title1.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.edit_address_goto,0)
            bgImage.let { GlideUtils.withView(it)
                    .load(freeBuyBgUrl)
                    .into(it) }

            // Reports the page view with the numeric task id, or 0 when taskId cannot be parsed.
            EventReporter.reportActionWithValue("58", NumberParser.toLongOrDefault(taskId, 0L))

        }else if (taskType =="1"){
            titleBar.setTitle("福利抽奖")
            title1.text = "更多抽奖活动"
            title1.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
            title1.isEnabled = false
            bgImage.let { GlideUtils.withView(it)
                    .load(lotteryBgUrl)
                    .into(it) }

            EventReporter.reportActionWithValue("59", NumberParser.toLongOrDefault(taskId, 0L))

        }
        // Bolds the centre title by setting fake bold on its paint.
        val text: TextPaint = titleBar.centerTitleTextView.paint
        text.isFakeBoldText=true

        // The adapters must exist before fetchTaskInfo runs, since its responses notify the
        // recyclerView1 and recyclerView2 adapters.
        initRecyclerView()

        fetchTaskInfo()

        // moreInfos is shown only when loadMoreProducts received 11 items; it opens the seller's
        // home sub page.
        moreInfos?.onClick {
            NavigationUtils.openHomeSubPage(activity, NumberParser.toInt(sellerId))
        }

        title1.onClick {
            NavigationUtils.openWebPageSimple(activity, ApiUrls.zeroBuyUrl)
        }

        title2.onClick {
            NavigationUtils.openShopPageSimple(activity, NumberParser.toLongOrDefault(sellerId, 0L))
        }

        // Pull to refresh repeats the full load. The header is completed through launchIn here,
        // and again by loadActivingTaskListById on success or failure.
        refreshLayout.setPtrHandler(object: PtrDefaultHandler(){

            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                launchIn {
                    frame?.refreshComplete()
                }
                fetchTaskInfo()

            }
        })

        // Going to complete a task marks the page stale, so the next onStart refetches the task
        // detail.
        shopWelfareTaskView.toFinishClick = {
            EventReporter.reportActionWithValue("39", NumberParser.toLongOrDefault(taskId, 0L))
            needsRefresh = true
        }
        // After a draw, only the task detail and award records are reloaded, leaving the lists as
        // they are.
        shopWelfareTaskView.onLottery = {

            fetchTaskInfo(true)
            //点击抽奖 埋点
            EventReporter.reportActionWithValue("42", NumberParser.toLongOrDefault(taskId, 0L))
        }
        // Same detail-only refresh after a claim, with its own reported event.
        shopWelfareTaskView.onReceiveAward = {

            fetchTaskInfo(true)

            //访问领取资格 埋点
            EventReporter.reportActionWithValue("43", NumberParser.toLongOrDefault(taskId, 0L))
        }


        (presenter as OtherShopWelfarePresenter).initRecyclerView(commendRV)
    }

    override fun onStart() {
        super.onStart()

        // needsRefresh is set only by toFinishClick; once set, each later onStart reruns the
        // detail-only fetch.
        if (needsRefresh) {
            fetchTaskInfo(true)
        }
    }

    /**
     * false performs the full load. true reloads only the award records and the task detail, so
     * the active task list, presenter content and products keep their current data.
     */
    private fun fetchTaskInfo(isTaskDetailRefresh: Boolean = false) {

        loadAwardRecords(NumberParser.toLongOrDefault(taskId, 0L))

        // Observed on the main thread because the success branch updates views directly.
        ShopWelfareCore.instance
                .queryTaskInfo(NumberParser.toLongOrDefault(taskId, 0L), NumberParser.toLongOrDefault(sellerId, 0L))
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({ response: BaseHttpRespBody<ShopWelfareTaskInfo> ->
                    val taskInfo = response.data

                    // A null data body is ignored, leaving the previous detail and views
                    // unchanged.
                    if (taskInfo != null) {
                        updateTaskStatusView(taskInfo)
                        this.taskInfo = taskInfo

                        shopWelfareTaskView.bindTaskInfo(taskInfo)

                        if (!isTaskDetailRefresh) {
                            // The active list is keyed by the server's taskId from the detail just
                            // stored.
                            loadActivingTaskListById(this.taskInfo?.taskId ?: 0L)
                        }
                    }
                }, {
                    LogHelper.logError(tag, "query task info error", it)
                })

        //内容
        if (!isTaskDetailRefresh) {
            (presenter as OtherShopWelfarePresenter).loadShopWelfare()

            // The seller id is parsed as Int here and widened to Long for the product query.
            loadMoreProducts(NumberParser.toInt(sellerId).toLong())
        }
    }


    /**
     * Refills taskList with the seller's other active tasks of the same taskType; the
     * pull-to-refresh header is completed whether the request succeeds or fails.
     */
    private fun loadActivingTaskListById(taskId: Long) {
        ShopWelfareCore.instance
                .getActivingTaskList(taskType, taskId.toString())
                .`as`(bindToLifecycle())
                .subscribe({response : BaseHttpRespBody<ArrayList<OtherShopWelfareTaskInfo>> ->
                    refreshLayout?.refreshComplete()
                    // A response without data keeps the previous list.
                    if(null != response && null != response.data) {
                        val taskList : ArrayList<OtherShopWelfareTaskInfo>? = response.data
                        taskList?.let {
                            // Cleared and refilled in place because recyclerView1's adapter holds
                            // this same list instance.
                            this.taskList.clear()
                            this.taskList.addAll(taskList)
                        }
                        recyclerView1.adapter?.notifyDataSetChanged()
                        updateTagVisibilityState()
                    }
                }) { e: Throwable? ->
                    refreshLayout?.refreshComplete()
                    updateTagVisibilityState()
                }
    }

    /**
     * The section header (viewLeftTag and title1) is hidden while taskList is empty and shown
     * otherwise; for example, a failed first request leaves zero tasks and hides it.
     */
    private fun updateTagVisibilityState(){
        if (taskList.size == 0){
            viewLeftTag.visibility=View.GONE
            title1.visibility=View.GONE
        }else{
            viewLeftTag.visibility=View.VISIBLE
            title1.visibility=View.VISIBLE
        }
    }

    private fun initRecyclerView() {
        // Two columns with vertical scrolling turned off, so the grid itself never scrolls;
        // recyclerView2 is set up the same way.
        recyclerView1.layoutManager = object: GridLayoutManager(context, 2) {
            override fun canScrollVertically(): Boolean = false
        }

        // FreeBuyListVB renders each OtherShopWelfareTaskInfo, and setItems hands over taskList
        // itself, which later requests refill.
        recyclerView1.adapter = MultiTypeAdapter().apply {
            register(OtherShopWelfareTaskInfo::class.java, FreeBuyListVB())
        }
        (recyclerView1.adapter as MultiTypeAdapter).setItems(taskList)

        recyclerView2.layoutManager = object: GridLayoutManager(context, 2) {
            override fun canScrollVertically(): Boolean = false
        }

        recyclerView2.adapter = MultiTypeAdapter().apply {
            val vb=ShopProductVb()
            // Product item clicks get an empty handler.
            vb.onItemClicked = { }
            register(ProductMoreInfo::class.java, vb)
        }



        (recyclerView2.adapter as MultiTypeAdapter).setItems(productList)

        recyclerView2.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        recyclerView1.addItemDecoration(object : RecyclerView.ItemDecoration() {})
    }

    /**
     * Loads page 1, with page size 11, of the seller's products and shows at most 10.
     */
    protected fun loadMoreProducts(sellerId: Long){
        ProductCore.getInstance().queryMoreProductList(sellerId, 1, 11)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({ productPage ->
                    val products = productPage.second
                    // A null product list leaves productList and the section untouched.
                    products?.let {
                        productList.clear()
                        // one extra item is requested to know whether the "more" entry is needed
                        if(products.size >= 11) {
                            // Example: 11 products returned shows the first 10 and reveals
                            // moreInfos; 7 returned shows all 7 and hides it.
                            moreInfos.visibility = View.VISIBLE
                            productList.addAll(products.subList(0, 10))
                        }else {
                            moreInfos.visibility = View.GONE
                            productList.addAll(products)
                        }

                        recyclerView2.adapter?.notifyDataSetChanged()

                        // The product section header follows the same empty or non-empty rule as
                        // updateTagVisibilityState.
                        if (productList.size == 0){
                            viewLeftTag2.visibility=View.GONE
                            title2.visibility=View.GONE
                        }else{
                            viewLeftTag2.visibility=View.VISIBLE
                            title2.visibility=View.VISIBLE
                        }
                    }
                }, {
                    LogHelper.logError(tag, "query more products error", it)
                })
    }

    /**
     * Status 100 starts the countdown, 150 and 200 both show the ended view, and any other status
     * leaves the header views unchanged.
     */
    private fun updateTaskStatusView(taskInfo: ShopWelfareTaskInfo) {
        when(taskInfo.status){
            100->{
                //进行中
                startCountDown(taskInfo)
            }
            150->{
                showEndedStateView(taskInfo)
            }
            200->{
                showEndedStateView(taskInfo)
            }
        }
    }

    private fun showEndedStateView(taskInfo: ShopWelfareTaskInfo) {

        countDownText.visibility = View.GONE
        endText.visibility = View.VISIBLE
        // Header text depends on the detail's numeric taskType: 1 shows 已开奖 (drawn) and any other
        // value shows 已结束 (ended).
        endText.findViewById<TextView>(R.id.tvEndText).text = if (taskInfo.taskType  == 1) "已开奖" else "已结束"

        // The end time is shown as year/month/day hours:minutes:seconds.
        endText.findViewById<TextView>(R.id.tvEndTime).text = DateFormatter.getDateFormat("yyyy/MM/dd HH:mm:ss").format(taskInfo.endTime)
    }

   /**
    * Ticks at once and then every second on the main thread, reading the live remaining time from
    * taskInfo at each tick.
    */
   private fun startCountDown(taskInfo: ShopWelfareTaskInfo) {


        countDownText.visibility = View.VISIBLE
        endText.visibility = View.GONE
        // Disposing the previous ticker first keeps repeated task refreshes from stacking
        // countdowns on the same views.
        countDownDisposable?.dispose()
        countDownDisposable = io.reactivex.Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    //更新本地倒计时时间
                    val timeLeft = taskInfo.getRealtimeLeftTime()
                    // Under one second remaining counts as finished. The task is marked status 200
                    // with the current time as its end time, the ended view is shown, and the
                    // ticker stops itself.
                    if (timeLeft < 1000) {
                        taskInfo.status = 200
                        taskInfo.endTime = System.currentTimeMillis()
                        showEndedStateView(taskInfo)

                        countDownDisposable?.dispose()

                    } else {
                        // Hours are zero-padded to two digits, so 5 hours left shows 05; minutes
                        // and seconds come from formatting timeLeft with the mm and ss patterns.
                        countDownText.findViewById<ShapeTextView>(R.id.countDownTimeLeft).text = String.format("%02d", TimeFormatter.getHours(timeLeft))
                        countDownText.findViewById<ShapeTextView>(R.id.countDownTimeCenter).text = DateFormatter.getDateFormat("mm").format(timeLeft)
                        countDownText.findViewById<ShapeTextView>(R.id.countDownTimeRight).text = DateFormatter.getDateFormat("ss").format(timeLeft)
                    }


                }, {
                    LogHelper.logError(tag, "count down error", it)
                })
    }


    /**
     * Requests page 1, with page size 2, of award records for this task. Only a successful
     * response with a positive total shows the award block; otherwise the block keeps its current
     * visibility.
     */
    private fun loadAwardRecords(taskId: Long) {
        ShopWelfareCore.instance.queryBuyerAwardRecord(taskId, 1, 2, true)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({ response: BaseHttpRespBody<PageableRes<AwardRecordInfo>> ->
                    val pageableResult = response.data

                    if (pageableResult != null && response.success() && pageableResult.total > 0) {
                        showGetAwardInfos(taskId, pageableResult.total, pageableResult.list)
                    }
                }, {
                    LogHelper.logError(tag, "query award record error", it)
                })
    }

    /**
     * Fills up to two record rows from awardRecords and titles the block with the total count,
     * which can exceed the rows shown.
     */
    private fun showGetAwardInfos(taskId: Long, totalCount: Long, awardRecords: MutableList<AwardRecordInfo>) {
        getAwardLayout.visibility = View.VISIBLE
        getAwardLayout.findViewById<TextView>(R.id.tvTitle).text = "获奖记录($totalCount)"

        if (awardRecords.isNotEmpty()) {
            getAwardLayout.findViewById<ConstraintLayout>(R.id.award1).visibility = View.VISIBLE
            GlideUtils.withView(getAwardLayout.findViewById<CircleImageView>(R.id.ivAvatar1))
                    .load(awardRecords[0].headPortrait)
                    .placeholder(R.drawable.default_avatar)
                    .into(getAwardLayout.findViewById<CircleImageView>(R.id.ivAvatar1))

            getAwardLayout.findViewById<TextView>(R.id.tvName1).text = awardRecords[0].nickname.toString()
            getAwardLayout.findViewById<TextView>(R.id.tvTime1).text = DateFormatter.getDateFormat("yyyy/MM/dd HH:mm:ss").format(awardRecords[0].awardTime)
        }

        // The second row needs at least two records; with a single record only award1 is made
        // visible.
        if (awardRecords.size >= 2) {
            getAwardLayout.findViewById<ConstraintLayout>(R.id.award2).visibility = View.VISIBLE
            GlideUtils.withView(getAwardLayout.findViewById<CircleImageView>(R.id.ivAvatar2))
                    .load(awardRecords[1].headPortrait)
                    .placeholder(R.drawable.default_avatar)
                    .into(getAwardLayout.findViewById<CircleImageView>(R.id.ivAvatar2))
            getAwardLayout.findViewById<TextView>(R.id.tvName2).text = awardRecords[1].nickname.toString()
            getAwardLayout.findViewById<TextView>(R.id.tvTime2).text = DateFormatter.getDateFormat("yyyy/MM/dd HH:mm:ss").format(awardRecords[1].awardTime)
        }

        // The more link appears only when both rows are filled and more records exist, for example
        // a total of 5 with 2 loaded. It opens the full list, passing true unless taskType is "2".
        if (awardRecords.size >= 2 && totalCount > 2) {
            getAwardLayout.findViewById<View>(R.id.divider).visibility = View.VISIBLE
            getAwardLayout.findViewById<TextView>(R.id.tvMore).visibility = View.VISIBLE
            getAwardLayout.findViewById<TextView>(R.id.tvMore).onClick {
                ShopAwardRecordListDialog.display(activity,taskId,totalCount,sellerId,!taskType.equals("2") )

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Arguments use the keys onCreate reads: taskId, sellerId and task_type. Note that the
         * sellerId parameter comes first.
         */
        fun newInstance(sellerId:String,taskId:String,taskType:String): OtherShopWelfareListDialog {
            val fragment = OtherShopWelfareListDialog()
            val bundle = Bundle()
            bundle.putString("taskId", taskId)
            bundle.putString("sellerId", sellerId)
            bundle.putString("task_type", taskType)

            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * A null context does nothing. Without full screen the fragment is shown as a dialog with an
     * empty tag; otherwise OtherShopWelfareListActivity is started with the style flag and this
     * fragment's arguments as extras, so the activity receives taskId, sellerId and task_type.
     */
    override fun display(context: Context?, showFullScreen: Boolean) {
        context?.let {
            if (!showFullScreen) {
                show(it.findSupportFragmentManager()!!, "")
            } else {
                val intent = Intent(it, OtherShopWelfareListActivity::class.java)
                intent.putExtra("EXTRA_BOOL_ACTIVITY_STYLE", showFullScreen)
                this.arguments?.let { bundle ->
                    intent.putExtras(bundle)
                }
                context.startActivity(intent)
            }
        }
    }
}
