package com.yy.onepiece.home.presenter

import android.os.SystemClock
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.home.HomeCoreImpl
import com.yy.common.http.HttpManager
import com.yy.common.mLog.LogHelper
import com.yy.common.util.StringUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.home.HomeCacheHelper
import com.yy.onepiece.home.HomeManager
import com.yy.onepiece.home.bean.ActAttentionInfo
import com.yy.onepiece.home.bean.HomeDataList
import com.yy.onepiece.home.bean.ModuleData
import com.yy.onepiece.home.bean.RedPacketInfo
import com.yy.onepiece.home.bean.RedPacketModuleData
import com.yy.onepiece.home.event.ActAttentionEvent
import com.yy.onepiece.home.http.HomeHttpApi
import com.yy.onepiece.home.payload.Payload
import com.yy.onepiece.home.util.HomeDataRequester
import com.yy.onepiece.home.view.IHomeFragment
import com.yy.onepiece.home.view.ILivingHomeView
import com.yy.onepiece.personalcenter.permission.PermissionUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Presenter of the home page: with no tab it loads the navigation tabs, the resource image and the
 * live entry for [IHomeFragment]; with a tab id it loads that tab's feed for [ILivingHomeView].
 */
class HomePresenter @JvmOverloads constructor(val tabId: Int = 0, private val loginRelative: Boolean = false) :
        BasePresenter<PresenterView>() {

    private val TAG = "HomePresenter"

    /** A refresh older than this is redone when the tab is shown again. */
    private val refreshExpireMs = 10 * 60 * 1000L

    private val listData = HomeDataList()
    private val dataLoader = HomeDataRequester(tabId)
    private val disposables = ArrayList<Disposable>()
    private var pendingRedPacket: RedPacketInfo? = null
    private var pageVisible = false
    private var navLoaded = false

    init {
        listData.setTabId(tabId)
        listData.setOnAddRedPacketDataListener { listView()?.adapter?.notifyDataSetChanged() }
    }

    private fun homeView(): IHomeFragment? = view as? IHomeFragment

    private fun listView(): ILivingHomeView? = view as? ILivingHomeView

    override fun attachView(view: PresenterView?) {
        super.attachView(view)
        HomeRxRegister.getInstance().registerRxEvent(this)
        if (tabId > 0) {
            HomeCacheHelper.instance.attachPresenter(this, tabId)
        }
    }

    override fun detachView() {
        HomeRxRegister.getInstance().unRegisterRxEvent(this)
        super.detachView()
    }

    override fun release() {
        super.release()
        disposables.forEach { it.dispose() }
        disposables.clear()
        listData.destroy()
    }

    // ---- navigation tabs (IHomeFragment) ----

    fun loadNavData(loadNavPage: Boolean) {
        disposables.add(HttpManager.getInstance()
                .createService(HomeHttpApi.primaryBaseUrl, HomeHttpApi::class.java)
                .getHomeNavConfig(0, loadNavPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { config ->
                    val list = config.data
                    if (config.code == 200 && list != null) {
                        navLoaded = true
                        HomeCacheHelper.instance.updateNavData(list)
                        homeView()?.setNavPagerData(list)
                    } else if (!navLoaded) {
                        homeView()?.setNavPagerData(HomeCacheHelper.instance.getNavData() ?: ArrayList())
                    }
                }, Consumer {
                    LogHelper.logError(TAG, "loadNavData error", it)
                    if (!navLoaded) {
                        homeView()?.setNavPagerData(HomeCacheHelper.instance.getNavData() ?: ArrayList())
                    }
                }))
    }

    fun onViewInitialized() {
        homeView()?.showPlayIcon(AuthCoreImpl.getInstance().isLogined)
        val cached = HomeCoreImpl.getInstance().cachedShowResource
        if (cached != null) {
            homeView()?.showResourceImg(cached)
            return
        }
        disposables.add(HomeCoreImpl.getInstance().getShowResource()
                .subscribe(Consumer {
                    HomeCoreImpl.getInstance().cachedShowResource = it
                    homeView()?.showResourceImg(it)
                }, Consumer { LogHelper.logError(TAG, "getShowResource error", it) }))
    }

    fun onRetryClicked() {
        loadNavData(true)
    }

    fun setPageVisible(visible: Boolean) {
        pageVisible = visible
        if (visible && !navLoaded && homeView() != null) {
            loadNavData(true)
        }
    }

    fun startLive() {
        val activity = view?.context as? FragmentActivity ?: return
        PermissionUtils.requestLivePermission(activity)
    }

    fun closeResource() {
        HomeCoreImpl.getInstance().cachedShowResource = null
    }

    // ---- one tab's feed (ILivingHomeView) ----

    private var lastRefreshAt = 0L

    fun refresh() {
        // A login-relative tab shows nothing to a guest.
        if (loginRelative && !AuthCoreImpl.getInstance().isLogined) {
            listData.clear()
            listView()?.adapter?.items = listData
            listView()?.adapter?.notifyDataSetChanged()
            listView()?.completeRefresh()
            listView()?.showNoDataPage()
            return
        }
        pendingRedPacket = null
        lastRefreshAt = SystemClock.elapsedRealtime()
        disposables.add(dataLoader.loadHomePage(HomeCacheHelper.instance.takeCachedPage(tabId))
                .subscribe(Consumer { data ->
                    listData.clear()
                    data.second.forEach {
                        checkRedPacket(it)
                        listData.addModule(it)
                    }
                    val v = listView() ?: return@Consumer
                    v.adapter?.items = listData
                    v.adapter?.notifyDataSetChanged()
                    v.completeRefresh()
                    if (listData.isEmpty()) {
                        v.showNoDataPage()
                    } else {
                        v.getRecyclerViewItem()
                    }
                }, Consumer {
                    LogHelper.logError(TAG, "refresh error", it)
                    listView()?.completeRefresh()
                    listView()?.showError()
                }))
    }

    fun loadMore() {
        disposables.add(dataLoader.loadNextPage().subscribe(Consumer { modules -> appendModules(modules) },
                Consumer { listView()?.completeRefresh() }))
    }

    /** The pager asks for the next page when it turns to this tab: only a tab with no rows yet loads. */
    fun loadNextPage() {
        if (listData.isEmpty()) {
            refresh()
        }
    }

    fun isRefreshExpired(lastRefreshTime: Long): Boolean =
            SystemClock.elapsedRealtime() - lastRefreshTime > refreshExpireMs

    private fun appendModules(modules: List<ModuleData>) {
        val v = listView() ?: return
        if (modules.isEmpty()) {
            v.completeRefresh()
            return
        }
        val start = listData.size
        modules.forEach { listData.addModule(it) }
        v.adapter?.items = listData
        v.adapter?.notifyItemRangeInserted(start, listData.size - start)
        v.completeRefresh()
    }

    private fun checkRedPacket(item: ModuleData) {
        if (item is RedPacketModuleData && item.data.size > 0 && pendingRedPacket == null) {
            val info = item.data[0]
            if (!StringUtils.isNullOrEmpty(info.popup)) {
                pendingRedPacket = info
                showRedPacketIfNeeded()
            }
        }
    }

    private fun showRedPacketIfNeeded() {
        val info = pendingRedPacket ?: return
        val v = listView() ?: return
        val home = HomeManager.getInstance()
        if (!v.isVisibleToUser || home.isAttentionPopupShowing || home.redPacketShowing
                || home.redPacketModuleHidden || home.currentTabId != R.id.rb_home) {
            return
        }
        pendingRedPacket = null
        home.redPacketShowing = true
        v.popRedPacket(info)
    }

    // ---- events (HomeRxRegister) ----

    fun onAuthChanged(previous: Long, current: Long) {
        homeView()?.showPlayIcon(current != 0L)
        if (listView() != null && (current == 0L || previous != current) && (loginRelative || listData.hasValidateData)) {
            refresh()
        }
    }

    fun onActAttentionChanged(event: ActAttentionEvent) {
        for (i in listData.indices) {
            val item = listData[i]
            if (item is ActAttentionInfo && TextUtils.equals(item.code, event.code) && item.attention != event.attention) {
                item.attention = event.attention
                listView()?.adapter?.notifyItemChanged(i, Payload.UpdateStatus)
                return
            }
        }
    }

    fun onHomeUpdate(event: HomeManager.HomeUpdateEvent) {
        if (event.tabId == R.id.rb_home) {
            showRedPacketIfNeeded()
        }
    }
}
