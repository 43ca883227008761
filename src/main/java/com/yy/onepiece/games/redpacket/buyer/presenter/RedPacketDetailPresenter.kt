/*
 * Drives the red packet detail screen: attaching a view fetches the packet detail and the first
 * page of claim records. The detail fills the views, may post a one-off tip notification, and
 * keeps the amount used later by the share dialog. Records go into one list that the adapter also
 * holds, and pages are fetched through pageNum and hasMore. A separate state check polls with
 * delayed retries before showing the extra red packet.
 */
package com.yy.onepiece.games.redpacket.buyer.presenter

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.channel.ChannelCore
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.notification.NotificationCenter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.common.util.asFragmentActivity
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.games.redpacket.RedPacketShareDialog
import com.yy.onepiece.games.redpacket.RedPacketStatistics
import com.yy.onepiece.games.redpacket.buyer.IShowTipNotify
import com.yy.onepiece.games.redpacket.buyer.OpenRedPacketDialog
import com.yy.onepiece.games.redpacket.buyer.bean.GetRedPacketRecordInfo
import com.yy.onepiece.games.redpacket.buyer.bean.RedPacketDetailInfo
import com.yy.onepiece.games.redpacket.buyer.bean.RedPacketState
import com.yy.onepiece.games.redpacket.buyer.http.GetRedPacketHttpApi
import com.yy.onepiece.games.redpacket.buyer.share.RedPacketShareHelper
import com.yy.onepiece.games.redpacket.buyer.status.RedPacketStatus
import com.yy.onepiece.games.redpacket.buyer.vb.RedPacketGetRedordVB
import com.yy.onepiece.games.redpacket.buyer.viewapi.RedPacketDetailApi
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RedPacketDetailPresenter : BasePresenter<RedPacketDetailApi>() {

    companion object

    private val TAG = "RedPacketDetailPresenter"

    private var refreshDisposable: Disposable? = null

    /**
     * Null until a detail response with a positive periodId arrives, so sharing before then sends
     * an amount of 0.
     */
    private var detailInfo: RedPacketDetailInfo? = null

    /**
     * Both requests start before setupRecordList may have run; records loaded earlier still show,
     * because the adapter is later given the same list.
     */
    override fun attachView(api: RedPacketDetailApi?) {
        super.attachView(api)
        loadDetail()
        reloadRecords()
    }

    /**
     * A response counts as valid only when it succeeds and periodId is above 0; missing data gives
     * 0 and, like a network error, shows the empty status.
     */
    private fun loadDetail() {
        GetRedPacketHttpApi.create().getRedPacketDetail(AuthCore.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle2())
            .subscribe(Consumer {
                if (it.success() && (it.data?.periodId ?: 0L) > 0L) {
                    detailInfo = it.data
                    view?.fillDataToViews(detailInfo!!)

                    var showTip = false
                    // The tip is considered only when periodStatus is 0 and the saved flag is
                    // still unset; this method only reads that flag.
                    if (detailInfo?.periodStatus == 0) {
                        showTip = !CommonPreferences.getInstance().getBoolean("has_show_red_packet_tab_tip", false)
                        detailInfo?.let {tmp ->
                            val shopNum = tmp.shopNum
                            // For example, shopNum 3 with maxShopCount 3 suppresses the tip, while
                            // 2 of 3 or a null on either side keeps it.
                            val maxShopCount = tmp.maxShopCount
                            // No tip once the shop limit has been reached
                            if (shopNum != null && maxShopCount != null && shopNum >= maxShopCount) {
                                showTip = false
                            }
                        }
                    }
                    if (showTip) {
                        NotificationCenter.getObserver(IShowTipNotify::class.java).showTip()
                    }
                } else {
                    view?.showEmptyStatus()
                }
            }, {
                view?.showEmptyStatus()
            })
    }

    /**
     * The adapter holds this same instance, so adding to or clearing it followed by
     * notifyDataSetChanged updates the list shown.
     */
    private val records = ArrayList<GetRedPacketRecordInfo>()
    private var adapter: MultiTypeAdapter? = null
    /**
     * Also adds the scroll listener that asks for later pages, so paging past page 1 depends on
     * this being called.
     */
    fun setupRecordList(rvRecord: RecyclerView) {
        val ctx = view.context
        rvRecord.layoutManager = LinearLayoutManager(ctx)
        adapter = MultiTypeAdapter()

        adapter!!.register(GetRedPacketRecordInfo::class.java, RedPacketGetRedordVB())
        adapter!!.items = records
        rvRecord.adapter = adapter

        rvRecord.addOnScrollListener(object : OnLoadMoreScrollListener() {
            override fun onLoadMore() {
                loadMoreRecords()
            }
        })
    }

    override fun detachView() {
        super.detachView()
        refreshDisposable?.dispose()
    }

    /**
     * Does nothing unless the view is a Fragment whose context resolves to a FragmentActivity.
     */
    fun showOpenDialog() {
        if (view is Fragment) {
            val ctx = view.context
            ctx?.let {
                ctx.asFragmentActivity()?.let {activity ->
                    val dialog = OpenRedPacketDialog()
                    dialog.show(activity.supportFragmentManager, "")
                }

            }
        }
    }

    fun jumpToPage() {
        NavigationUtils.openRedPacketWithdraw(view.context)
    }

    /**
     * Resets paging to page 1 and clears the rows at once. hasMore stays false until the reply
     * sets it from hasNext, so scrolling cannot fetch page 2 early.
     */
    fun reloadRecords() {
        pageNum = 1
        hasMore = false
        records.clear()
        adapter?.notifyDataSetChanged()
        GetRedPacketHttpApi.create().getGetRedPacketRecordList(
            AuthCore.getToken(),
            pageNum).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .`as`(bindToLifecycle2())
            .subscribe(Consumer {
                if (it.success()) {
                    hasMore = it.data?.hasNext ?: false
                    if ((it.data?.list?.size ?: 0) > 0) {
                        records.addAll(it.data?.list!!)
                        adapter?.notifyDataSetChanged()
                    }
                }
            }, {
                LogHelper.logVerbose(TAG, "reloadRecords error $it")
            })
    }


    /**
     * Shared by reloadRecords and loadMoreRecords; hasMore is true only between a reply with
     * hasNext and the next load-more.
     */
    private var pageNum = 1
    private var hasMore = true

    /**
     * Clearing hasMore before the request lets only one page load run at a time. After an error it
     * stays false with pageNum already advanced, so no further pages load until reloadRecords.
     */
    fun loadMoreRecords() {
        if (hasMore) {
            hasMore = false
            pageNum += 1
            GetRedPacketHttpApi.create().getGetRedPacketRecordList(
                AuthCore.getToken(),
                pageNum).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .`as`(bindToLifecycle2())
                .subscribe(Consumer {
                    if (it.success()) {
                        hasMore = it.data?.hasNext ?: false
                        if ((it.data?.list?.size ?: 0) > 0) {
                            records.addAll(it.data?.list!!)
                            adapter?.notifyDataSetChanged()
                        }
                    }
                }, {
                    LogHelper.logVerbose(TAG, "loadMoreRecords error $it")
                })

        }
    }

    /**
     * map turns any state other than END_CAN_NOT_WITH_DRAW_HAVE_EXTRA into an error, so only that
     * state can reach the consumer.
     */
    fun refreshRedPacketState() {
        RedPacketStatus.fetchRedPacketStatus(AuthCore.getToken())
            .toObservable()
            .map {
                LogHelper.logVerbose(TAG, "refreshRedpacketState $it")
                if (it != RedPacketState.END_CAN_NOT_WITH_DRAW_HAVE_EXTRA.state) {
                    throw IllegalStateException("state is error")
                }
                it
            }.retryWhen {
                LogHelper.logVerbose(TAG, "retryWhen1 $it")
                // Retry after a delay, at most twice
                it.flatMap {
                    Observable.just(1)
                }.delay(2, TimeUnit.SECONDS).take(2)
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .`as`(bindToLifecycle2())
            .subscribe(Consumer {
                // Repeats the map check; the view is dereferenced without a null check.
                if (it != null && it == RedPacketState.END_CAN_NOT_WITH_DRAW_HAVE_EXTRA.state) {
                    view.showExtraRedPacket()
                }

            })
    }


    /**
     * Uses the current channel anchor uid and the loaded sum amount. An event is reported when the
     * dialog opens and another for each share choice. The two share helpers take their arguments
     * in different orders.
     */
    fun showShareDialog() {
        val ctx = view.context
        ctx?.let {
            ctx.asFragmentActivity()?.let {activity ->
                val dialog = RedPacketShareDialog()
                dialog.setPrimaryCallback {
                    RedPacketStatistics.reportChannelEvent("4")
                    RedPacketShareHelper.shareToWechat(
                        activity,
                        ChannelCore.getInstance().currentChannelAnchorUid,
                        detailInfo?.sumAmount?.price ?: 0,
                        activity
                    )
                }
                dialog.setSecondaryCallback {
                    RedPacketStatistics.reportChannelEvent("5")
                    RedPacketShareHelper.shareToMoments(
                        ChannelCore.getInstance().currentChannelAnchorUid,
                        activity,
                        activity,
                        detailInfo?.sumAmount?.price ?: 0
                    )
                }
                dialog.show(activity.supportFragmentManager, "")
                RedPacketStatistics.reportChannelEvent("3")
            }

        }
    }
}
