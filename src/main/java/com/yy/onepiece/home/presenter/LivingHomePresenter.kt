/*
 * Presenter for one home sub-tab list. It loads the first page through HomeDataRequester into a
 * HomeDataList, pushes that list to the view's adapter, and appends later pages behind a temporary
 * loading-more row. It reloads after auth changes and updates attention flags from bus events. If
 * the loaded page holds a red packet with a popup, it queues that dialog in MainDialogManager, but
 * only when the home tab is current and the popup was not closed in the last 24 hours. bindSubTab
 * must run before loadFirstPage or loadMore, because it creates dataLoader, and destroy
 * unregisters the presenter and disposes its subscriptions.
 */
package com.yy.onepiece.home.presenter

import android.text.TextUtils
import com.cynelix.core.auth.IAuthNotify
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.StringUtils
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.home.bean.ActAttentionInfo
import com.yy.onepiece.home.bean.FollowStatusInfo
import com.yy.onepiece.home.bean.HomeDataList
import com.yy.onepiece.home.bean.HomePageDataWrapConfig
import com.yy.onepiece.home.bean.ILoadingMoreFadeData
import com.yy.onepiece.home.bean.LoadingMoreItem
import com.yy.onepiece.home.bean.ModuleData
import com.yy.onepiece.home.bean.RedPacketInfo
import com.yy.onepiece.home.bean.RedPacketModuleData
import com.yy.onepiece.home.bean.StaggeredGridEmptyBlock
import com.yy.onepiece.home.bean.StaggeredGridModule
import com.yy.onepiece.home.bean.SubTabInfo
import com.yy.onepiece.home.bean.SubTabsModuleData
import com.yy.onepiece.home.event.ActAttentionEvent
import com.yy.onepiece.home.maindialog.MainDialogManager
import com.yy.onepiece.home.maindialog.item.RedPacketDialogItem
import com.yy.onepiece.home.HomeManager
import com.yy.onepiece.home.payload.Payload
import com.yy.onepiece.home.util.HomeDataRequester
import com.yy.onepiece.home.view.ILivingHomeViewApi
import com.yy.onepiece.statistic.StatisticReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class LivingHomePresenter(private val view: ILivingHomeViewApi) {
    private val TAG: String = "LivingHomePresenter"

    private val pageSize: Int = 1800

    /**
     * Starts at 1 and is replaced by the sub-tab's pageId in bindSubTab.
     */
    private var tabId: Int = 1

    private var dataLoader: HomeDataRequester? = null

    private val listData = HomeDataList()

    /**
     * Taken from the first element of each first-page result.
     */
    var pageKey: String = ""
        private set

    /**
     * Starts true and becomes false as soon as loadFirstPage begins.
     */
    var isInitialized: Boolean = true
        get() {
            return field;
        }
        private set

    private var forceLoad = false

    /**
     * The first red packet with a non-empty popup found in the current first page; it is cleared
     * at the start of each first-page load.
     */
    private var pendingRedPacket: RedPacketInfo? = null
    /**
     * A prefix; the red packet's thumb is appended, so each thumb has its own stored close time.
     */
    private val redPacketCloseKey = "PREF_LAST_RED_PACKET_DIALOG_CLOSE_TIME"
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private val fadeIntervalMs = 24 * 60 * 60 * 1000L // 24小时

    /**
     * Holds every subscription so that destroy can dispose them.
     */
    private val disposables = ArrayList<Disposable>()

    fun bindSubTab(subtabInfo: SubTabInfo, forceLoad: Boolean) {

        // A null pageId becomes tab 0.
        tabId = (subtabInfo.pageId ?: 0).toInt();

        tabId = tabId

        this.forceLoad = forceLoad

        listData.setTabId(tabId)
        // A new requester is created on each bind; loadFirstPage and loadMore dereference it with
        // !!.
        dataLoader = HomeDataRequester(tabId)

        val dataWrap = subtabInfo.data
        // Loads right away only when the passed config carries at least one module; otherwise the
        // caller must start the load.
        if ((dataWrap?.modules?.size ?: 0) > 0) {
            loadFirstPage(dataWrap!!);
        }

        // Needed for onAuthChanged and onActAttentionChanged; destroy removes this observer.
        NotificationCenter.addObserver(this)
    }

    fun destroy() {
        NotificationCenter.removeObserver(this)

        listData.destroy()

        for (item in disposables) {
            item.dispose()
        }
        disposables.clear()
    }

    fun loadFirstPage(config: HomePageDataWrapConfig? = null) {
        isInitialized = false

        if (view == null) {
            return;
        }

        // Cleared so that checkRedPacket can pick up the first red packet of the new page.
        pendingRedPacket = null

        // Results are observed on the main thread because the callback updates the adapter.
        disposables.add(
            dataLoader!!.loadHomePage(config).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer { data ->

                pageKey = data.first

                // Clearing first makes a refresh replace the list instead of adding to it.
                listData.clear()
                for (item in data.second) {

                    if (item == null) continue//skip invalid module

                    if (item is StaggeredGridModule) {
                        // fixData receives true only for the last module of the result.
                        item.fixData(data.second.last() == item)
                    }

                    // Checked before the module is added, so the popup can be queued while the
                    // page is still being built.
                    checkRedPacket(item)
                    listData.addModule(item)

                    // stop after the sub-tab module
                    if (item is SubTabsModuleData) {
                        break
                    }
                }

                if (view != null) {
                    view.adapter.setItems(listData)
                    view.adapter.notifyDataSetChanged()
                    view.completeRefresh()

                    // An empty adapter after a successful load shows the no-data page instead of a
                    // blank list.
                    if (view.adapter.itemCount == 0) {
                        view.showNoDataPage()
                    }
                }

            }, Consumer { throwable ->
                LogHelper.logError(TAG, "loadFirstPageData error", throwable);
                // On failure the refresh indicator is stopped and the error page is shown.
                view.completeRefresh()
                view.showError()
            })
        )
    }

    private fun checkRedPacket(item: ModuleData) {
        if (item is RedPacketModuleData) {
            // Only the first entry of each red packet module is looked at, and only until a
            // pending red packet is set.
            if (item.data.size > 0 && pendingRedPacket == null) {
                val dataItem = item.data[0]
                if (!StringUtils.isNullOrEmpty(dataItem.popup)) {
                    pendingRedPacket = dataItem
                    if (view.isVisibleToUser) {
                        showRedPacketIfNeeded()
                    } else {
                        LogHelper.logVerbose(TAG, "isVisibleToUser false " + pageKey)
                        // The view is not visible yet, so the popup is deferred; onVisibleToUser
                        // retries it later.
                        view.addViewVisiableListener()
                    }
                }
            }
        }
    }


    fun loadMore() {

        // The lambda given to loadNextPage adds the loading-more row at the end of the list.
        disposables.add(dataLoader!!.loadNextPage({
            this.appendLoadingMore()
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer { moduleList ->

            //applyMoreData will set adapter.data
            applyMoreData(moduleList)
        }, Consumer {
            // On error the refresh stops and the loading-more row is removed.
            finishRefresh()
        }))
    }

    private fun finishRefresh() {
        if (view == null) {
            return
        }

        view.completeRefresh()
        removeLoadingMore()
    }

    private fun applyMoreData(moduleList: ArrayList<ModuleData>?) {
        if (view == null) {
            return;
        }

        // An empty or null page simply ends the load-more state.
        if (moduleList == null || moduleList.size == 0) {
            finishRefresh()
            return
        }

        // start is the index where new modules begin. With 10 items and a loading row last,
        // removing the row leaves 9, so start becomes 9.
        var start: Int = listData.size
        val loadingMore = removeLoadingMore()
        if (loadingMore != null) {
            start--
        }

        //移除上一页最后一条未消化数据
        if (start > 0) {
            // A trailing follow-status item or empty grid block from the previous page is dropped
            // before new modules are added. Its removal is notified, and start moves back by one.
            if (listData[start - 1] is FollowStatusInfo || listData[start - 1] is StaggeredGridEmptyBlock) {
                listData.removeAt(start - 1)
                view.adapter.notifyItemRemoved(start - 1)
                start--
            }
        }

        moduleList.forEach {

            if (it != null) {
                listData.addModule(it)
            }
        }

        // fade in at most the first three newly added items
        if (loadingMore != null && loadingMore.flag == true) {
            var i = 0;
            var pos: Int = start
            while (pos < listData.size && i < 3) {
                if (listData[pos] is ILoadingMoreFadeData) {
                    (listData[pos] as ILoadingMoreFadeData).shouldFade = true
                }
                ++pos
                ++i
            }
        }

        view.adapter.setItems(listData)
        // Notifies only the appended range, from start to the new end.
        view.adapter.notifyItemRangeInserted(start, listData.size - start)
        view.completeRefresh()
    }

    private fun appendLoadingMore() {
        // Adds a row only when the list is not empty and its last item is not already a loading
        // row, so there is never more than one at the end.
        var last = listData.size

        last--
        if (last >= 0) {
            val data = listData[last]
            if (data !is LoadingMoreItem) {
                listData.add(LoadingMoreItem())

                view.adapter.notifyItemInserted(listData.size - 1)
            }
        }
    }

    /**
     * Returns the removed row so that the caller knows one existed and can read its flag; it
     * returns null if the last item was something else.
     */
    private fun removeLoadingMore(): LoadingMoreItem? {
        var last = listData.size

        last--
        if (last >= 0) {
            val data = listData[last]
            if (data is LoadingMoreItem) {
                listData.removeAt(last)
                view.adapter.notifyItemRemoved(last)
                return data
            }
        }

        return null
    }

    @Observe(cls = IAuthNotify::class)
    fun onAuthChanged(previous: Long, current: Long) {
        // Reloads on logout (current is 0) or on a change of account, but only for tabs that were
        // force-loaded or already hold valid data.
        if (current == 0L || previous != current) {

            if (forceLoad || listData.hasValidateData) {
                loadFirstPage()
            }
        }
    }

    @BusEvent
    fun onActAttentionChanged(event: ActAttentionEvent) {
        val size = listData.size
        // Updates only the first item whose code matches and whose attention differs, then stops;
        // items that already match are skipped.
        for (i in 0 until size) {
            listData[i].let {
                if (it is ActAttentionInfo) {
                    if (TextUtils.equals(it.code, event.code)) {
                        if (it.attention != event.attention) {
                            it.attention = event.attention
                            view.adapter.notifyItemChanged(i, Payload.UpdateStatus)
                            return
                        }
                    }
                }
            }
        }
    }

    private fun showRedPacketIfNeeded() {
        // 如果 pendingRedPacket 为空，直接返回
        if (pendingRedPacket == null) return
        // 如果 ActAttentionManager 的关注弹窗正在显示，则返回
        if (HomeManager.getInstance().isAttentionPopupShowing) return
        // 如果当前 tab 不是首页，则返回
        if (HomeManager.getInstance().currentTabId != R.id.rb_home) return
        // 如果红包弹窗在间隔时间内关闭过，则返回
        if (isRedPacketShown(pendingRedPacket)) return

        // After every check passes: report the event, queue the dialog and set the shared showing
        // flag. pendingRedPacket is not cleared, so addIfAbsent stops a second copy of key 2 from
        // being queued.
        StatisticReporter.reportHomeNewUserFirst()
        enqueueRedPacketDialog(pendingRedPacket!!)
        HomeManager.getInstance().redPacketShowing = true
    }

    private fun isRedPacketShown(info: RedPacketInfo?): Boolean {
        if (info == null || TextUtils.isEmpty(info.thumb)) return false
        // A default of 0 means this thumb's popup was never closed, so it counts as not shown.
        val lastClose = CommonPreferences.getInstance().getLong(redPacketCloseKey + info.thumb, 0)
        // A popup closed 23 hours ago gives 82,800,000 < 86,400,000, so it is skipped; one closed
        // 25 hours ago is shown again.
        return lastClose > 0 && System.currentTimeMillis() - lastClose < fadeIntervalMs
    }

    private fun enqueueRedPacketDialog(info: RedPacketInfo) {
        val dialogItem = RedPacketDialogItem()
        dialogItem.redPacketInfo = info
        // addIfAbsent skips the item if a dialog with the same key is already queued.
        MainDialogManager.instance.addIfAbsent(dialogItem)
    }

    /**
     * Lets the view retry the pending popup; every condition in showRedPacketIfNeeded is checked
     * again.
     */
    fun onVisibleToUser() {
        showRedPacketIfNeeded()
    }
}
