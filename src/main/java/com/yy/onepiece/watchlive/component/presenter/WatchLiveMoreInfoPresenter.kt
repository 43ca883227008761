/*
 * Drives three lists in a live room: live footprint records, more followed lives and recommended
 * sellers. Attaching a view registers one item binder per adapter, hands each adapter to the view,
 * then sends the three requests. The requests run on the io scheduler, deliver on the main thread
 * and are bound to the presenter's lifecycle. Recommendations appear only after
 * filterRecommendLive removes anchors already in the followed list, so whichever of those two
 * responses lands second triggers the filter.
 */
package com.yy.onepiece.watchlive.component.presenter

import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.user.bean.PageFootPrintInfos
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.personalcenter.bean.FootPrintInfo
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.watchlive.component.bean.MoreAttentionInfo
import com.yy.onepiece.watchlive.component.bean.RecommendLiveInfo
import com.yy.onepiece.watchlive.component.presenterapi.WatchLiveMoreInfoApi
import com.yy.onepiece.watchlive.component.vb.MoreAttentionVb
import com.yy.onepiece.watchlive.component.vb.RecommendLiveVb
import com.yy.onepiece.watchlive.component.vb.WatchLiveRecordListVB
import com.yy.onepiece.watchlive.request.WatchLiveMoreApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WatchLiveMoreInfoPresenter : TemplatePresenter<WatchLiveMoreInfoApi>() {
    private val logTag = "WatchLiveMoreInfoPresenter"

    private val recordAdapter = MultiTypeAdapter()
    private val recordList = mutableListOf<FootPrintInfo>()
    /**
     * Holds the last page received, even when none of its entries are live; renderRecordList reads
     * its hasNextPage in full mode, and getFootPrintPage exposes it.
     */
    private var footPrintPage: PageFootPrintInfos? = null

    private val moreAttentionAdapter = MultiTypeAdapter()
    private val moreAttentionList = mutableListOf<MoreAttentionInfo>()
    /**
     * Set once the followed list response has been handled, whether it succeeded or failed, so
     * renderRecommendLive knows it may filter at once.
     */
    private var attentionLoaded = false

    private val recommendLiveAdapter = MultiTypeAdapter()
    private val recommendLiveList = mutableListOf<RecommendLiveInfo>()

    override fun attachView(v: WatchLiveMoreInfoApi?) {
        super.attachView(v)
        setupRecordList()
        setupMoreAttention()
        setupRecommendLive()

        requestRecordList()
        requestAttentionList()
        requestRecommendLiveInfos()

    }

    fun getFootPrintPage(): PageFootPrintInfos? {
        return footPrintPage
    }


    fun setupRecordList() {
        recordAdapter.register(FootPrintInfo::class.java, WatchLiveRecordListVB())
        // The adapter holds recordList itself, so renderRecordList changes the rows by mutating
        // this list rather than assigning a new one.
        recordAdapter.items = recordList
        view?.setRecordAdapter(recordAdapter)
    }

    fun setupMoreAttention() {
        moreAttentionAdapter.register(MoreAttentionInfo::class.java, MoreAttentionVb())
        moreAttentionAdapter.items = moreAttentionList
        view?.setMoreAttentionAdaptar(moreAttentionAdapter)
    }

    fun setupRecommendLive() {
        // Unlike the other two adapters, no items are assigned here; filterRecommendLive assigns
        // recommendLiveList once filtering is done.
        recommendLiveAdapter.register(RecommendLiveInfo::class.java, RecommendLiveVb())
        view?.setRecommendLiveAdapter(recommendLiveAdapter)
    }

    fun requestRecordList() {
        WatchLiveMoreApi.getAlternateApi().getLiveFootDatas(ChannelCore.getInstance().channelInfo.sid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .`as`(bindToLifecycle())
                .subscribe({
                    LogHelper.logVerbose(logTag, "requestRecordList " + it)
                    renderRecordList(it.data)
                }, {
                    LogHelper.logError(logTag, "requestRecordList", it)
                    // A failed request is rendered as null, which shows the empty state.
                    renderRecordList(null)
                })
    }

    fun requestAttentionList() {
        WatchLiveMoreApi.getApi().getAttentionLives(ChannelCore.getInstance().channelInfo.sid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .`as`(bindToLifecycle())
                .subscribe({
                    LogHelper.logVerbose(logTag, "requestAttentionList " + it)
                    // The more button follows hasNextPage and stays hidden when data is missing.
                    view.showAttentionMore(it.data?.hasNextPage ?: false)

                    // Entries whose sid equals the current channel's sid are dropped, so the room
                    // being watched is not listed as another followed live.
                    val list = it.data?.list?.filter{
                        val channelInfo = ChannelCore.getInstance().currentChannelInfo
                        it.sid != channelInfo.sid
                    }
                    renderMoreAttention(list)
                }, {
                    LogHelper.logError(logTag, "requestAttentionList", it)
                    view.showAttentionMore(false)
                    renderMoreAttention(null)
                })
    }

    fun requestRecommendLiveInfos() {
        WatchLiveMoreApi.getApi().getRecommendSellers()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .`as`(bindToLifecycle())
                .subscribe({
                    LogHelper.logVerbose(logTag, "requestRecommendLiveInfos " + it)
                    val list = it.data?.filter{
                        val channelInfo = ChannelCore.getInstance().currentChannelInfo
                        it.sid != channelInfo.sid
                    }
                    renderRecommendLive(list)
                }, {
                    LogHelper.logError(logTag, "requestRecommendLiveInfos", it)
                    renderRecommendLive(null)
                })
    }

    /**
     * Keeps only entries with living == true. In compact mode at most three rows show: with 5 live
     * entries the first 3 go in and the expand label is shown, and with 3 or fewer all go in and
     * the label is cleared. In full mode every live entry goes in, and the view-all label appears
     * only when the page reports a next page.
     */
    fun renderRecordList(infos: PageFootPrintInfos?, isFull: Boolean = false) {
        val data = infos?.list?.filter {
            it.living == true
        }
        footPrintPage = infos
        if (data.isNullOrEmpty()) {
            view.showRecordEmpty()
        } else {
            if (isFull) {
                // The !! cannot fail here because data is non-empty only when infos was non-null.
                if (footPrintPage!!.hasNextPage == true) {
                    view?.showRecordExpand("查看全部", false)
                } else {
                    view?.showRecordExpand("", false)
                }
                recordList.clear()
                recordList.addAll(data)
            } else {
                recordList.clear()
                if (data.size > 3) {
                    view?.showRecordExpand("展开", true)
                    recordList.addAll(data.subList(0, 3))
                } else {
                    view?.showRecordExpand("", false)
                    recordList.addAll(data)
                }
            }
            recordAdapter.notifyDataSetChanged()
        }
    }

    fun renderMoreAttention(list: List<MoreAttentionInfo>?) {
        if (list.isNullOrEmpty()) {
            view.showAttentionEmpty()
        } else {
            view.showAttentionEmpty(false)
            moreAttentionList.clear()
            moreAttentionList.addAll(list)
            moreAttentionAdapter.notifyDataSetChanged()
        }
        // Set even when the list is empty or the request failed, so a later recommendation
        // response is still filtered and shown.
        attentionLoaded = true
        // If recommendations arrived first, they are waiting unfiltered in recommendLiveList and
        // are filtered now.
        if (recommendLiveList.size > 0) {
            filterRecommendLive()
        }
    }

    fun renderRecommendLive(list: List<RecommendLiveInfo>?) {
        if (list.isNullOrEmpty()) {
            view.showRecommendLiveEmpty()
        } else {
            view.showRecommendLiveEmpty(false)
            recommendLiveList.clear()
            recommendLiveList.addAll(list)
            // Without the followed list no duplicates can be removed yet; renderMoreAttention runs
            // the filter when that list lands.
            if (attentionLoaded) {
                filterRecommendLive()
            }
        }
    }

    // 过滤掉已在关注列表中的主播，最多保留10个
    fun filterRecommendLive() {
        // Example: 12 recommendations, one sharing a uid with a followed anchor, leave 11, and the
        // cap keeps the first 10.
        val fixList = mutableListOf<RecommendLiveInfo>()
        for (info in recommendLiveList) {
            var needRemove = false
            for (attention in moreAttentionList) {
                if (attention.uid == info.uid) {
                    LogHelper.logVerbose(logTag, "fixRecommendDatas filter $info")
                    needRemove = true
                    break
                }
            }
            if (!needRemove) {
                fixList.add(info)
            }
        }
        recommendLiveList.clear()
        if (fixList.size > 10) {
            recommendLiveList.addAll(fixList.subList(0, 10))
        } else {
            if (fixList.isNotEmpty()) {
                recommendLiveList.addAll(fixList)
            } else {
                view.showRecommendLiveEmpty()
            }
        }

        // A statistic event is reported only when at least one recommendation remains, and the
        // adapter is given recommendLiveList as its items here.
        if (recommendLiveList.size > 0) {
            StatisticReporter.reportChannelAnchorEvent("61")
            recommendLiveAdapter.items = recommendLiveList
            recommendLiveAdapter.notifyDataSetChanged()
        } else {
            view.showRecommendLiveEmpty()
        }
    }

}
