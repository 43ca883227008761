/*
 * Drives the main screen: on attach it applies the tab bar theme, fetches bottom-tab and
 * tab-background configuration from the home API, and hands the seller-level and big-fans coupon
 * checks to StartUpJobs. Tab config results update the shared MainTabInfo, then tab icons load
 * through a retry chain and the theme is reapplied on success. The seller-level and coupon checks
 * may open dialogs and save what they handled in CommonPreferences so the next check can compare
 * against it. detachView cancels the icon subscription and both coroutine jobs.
 */
package com.yy.onepiece.main

import android.app.Activity
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.user.bean.SellerLevelModel
import com.cynelix.core.user.level.UserLevelCore
import com.yy.common.http.HttpManager
import com.yy.common.mLog.LogHelper
import com.yy.common.util.StartUpJobs
import com.yy.common.util.asFragmentActivity
import com.yy.common.util.json.JsonParser
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.home.http.HomeHttpApi
import com.yy.onepiece.main.bean.TabBg
import com.yy.onepiece.ui.widget.dialog.SellerGradeDialog
import com.yy.onepiece.watchlive.component.popup.BigFansCouponLiDialog
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainPresenter : BasePresenter<MainView>() {

    /** tab 信息 */
    val tabInfo: MainTabInfo = DEFAULT_TAB_INFO
    /**
     * Subscription for the current icon load; replaced on every loadTabIcon attempt and disposed
     * on detach.
     */
    private var disposable: Disposable? = null
    /**
     * Coroutine running the current, possibly delayed, icon load attempt; cancelled before a new
     * attempt starts.
     */
    private var retryJob:Job?=null
    /**
     * Coroutine posting the latest theme refresh; a new request cancels the pending one.
     */
    private var themeJob: Job?= null
    companion object {
        /**
         * Held in the companion, so every MainPresenter shares this one MainTabInfo and its title
         * and icon state.
         */
        private val DEFAULT_TAB_INFO:MainTabInfo= MainTabInfo()
    }

    override fun attachView(view: MainView?) {
        super.attachView(view)
        // Applies the theme with the default tabs at once; it is applied again after the icons
        // load.
        launchThemeUpdate(tabInfo)
        loadBottomTabs()
        loadTabBgConfig()
        StartUpJobs.runOrQueue(Runnable { loadSellerLevel() })
        StartUpJobs.runOrQueue(Runnable { checkBigFansCouponInfo() })
    }

    private fun loadTabBgConfig() {
        HttpManager.getInstance()
                .createService(HomeHttpApi.primaryBaseUrl, HomeHttpApi::class.java)
                .tabBgConfig
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(
                    Consumer {
                        // Any other code is dropped silently, leaving the current backgrounds in
                        // place.
                        if(it.code==200){
                            applyTabBackgrounds(it.data)
                        }
                    }, Consumer { LogHelper.logError("MainPresenter", "loadTabBgConfig", it) }
                )
    }

    private fun applyTabBackgrounds(data: List<TabBg>?) {
        if (data.isNullOrEmpty()) return
        // Entries whose source is neither 1 nor 2 are ignored.
        data.forEach { bg ->
            // source 1: 顶部背景, 2: 底部tab背景
            when (bg.source) {
                1 -> view.updateTopBg(bg)
                2 -> view.updateMainTabBg(bg)
            }
        }
    }

    override fun detachView() {
        super.detachView()
        disposable?.dispose()
        retryJob?.cancel()
        themeJob?.cancel()
    }

    private fun loadBottomTabs() {
        HttpManager.getInstance()
                .createService(HomeHttpApi.primaryBaseUrl, HomeHttpApi::class.java)
                .mainTabItemConfig
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer {
                    if (it.code == 200) {//获取底部tab配置成功
                        tabInfo.updateTabs(it.data)
                        // A count of 0 starts the first attempt with no delay.
                        loadTabIcon(tabInfo,0)
                    }
                }, Consumer { LogHelper.logError("MainPresenter", "loadBottomTabs", it) })
    }

    private fun loadSellerLevel() {
        // Queued jobs may run after detach, so a missing view ends the check.
        view ?: return
        UserLevelCore.instance.querySellerLevels(AuthCore.getInstance().userId.toString())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer {
                    // Only the first returned level is considered.
                    if (it.isNotEmpty() && this.view != null) {
                        val model = it[0];
                        showSellerLevelDialog(model)
                    }
                }, Consumer { LogHelper.logError("MainPresenter", "loadSellerLevel", it) })
    }

    private fun checkBigFansCouponInfo() {
        view ?: return
        if (!AuthCore.getInstance().isLogined) return
        //用上次保存的indexSeq查询大粉优惠券
        Single.just("check")
                .map(IndexSeqLoader)
                .flatMap(BigFansCouponQuery)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer { item ->
                    if (item.detailList.isNotEmpty()) {
                        view?.context?.asFragmentActivity()?.let {
                            BigFansCouponLiDialog.newInstance(item).show(it.supportFragmentManager,"")
                        }
                    }
                    // The returned indexSeq is saved whether or not a dialog was shown, so the
                    // next check queries from it.
                    CommonPreferences.getInstance().putString("INDEX_SEQ",item.indexSeq.toString())
                }, Consumer { LogHelper.logError("MainPresenter", "checkBigFansCouponInfo", it) })

    }

    private fun showSellerLevelDialog(model: SellerLevelModel) {
        var levelInfoStr = CommonPreferences.getInstance().getString("seller_grade_change_dialog", "")
        var oldValue: SellerLevelModel? = null
        if (levelInfoStr.isNotEmpty()) {
            oldValue = JsonParser.fromJson(levelInfoStr, SellerLevelModel::class.java)
        }
        // True when nothing was stored, or when the level number, seller, level type or upgrade
        // type differs from the stored model. For example, the same seller moving from level 2 to
        // level 3 qualifies.
        var needShowDialog = oldValue == null || oldValue.currentLevelNum != model.currentLevelNum
                || oldValue.sellerId != model.sellerId || oldValue.currentLevelType != model.currentLevelType
                || oldValue.upgradeType != model.upgradeType
        // Upgrade type 1 with level type 1 never shows, even if something changed.
        if (model.upgradeType == 1 && model.currentLevelType == 1) {
            needShowDialog = false;
        }
        // The role must also be 2 and the upgrade type 1 or 2. The model is stored only after
        // showing, so a suppressed change is compared again next time.
        if (model.roleId == 2 && needShowDialog && (model.upgradeType == 1 || model.upgradeType == 2)) {
            SellerGradeDialog(getView().context, model).show(getView().context as Activity)
            val value = JsonParser.toJson(model)
            CommonPreferences.getInstance().putString("seller_grade_change_dialog", value)
        }
    }

    private fun loadTabIcon(tabInfo: MainTabInfo, count: Int) {
        disposable?.dispose()
        retryJob?.cancel()

        retryJob = GlobalScope.launch(Dispatchers.Main) {
            if(count>0){
                // Attempt n waits n×5 s: count 1 waits 5 s, count 3 waits 15 s, and count 4 stops,
                // so there are at most four attempts.
                if(count>3)return@launch
                delay(count*5000L)
            }
            disposable =tabInfo.loadIcons()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .`as`(bindToLifecycle()).subscribe({
                        launchThemeUpdate(tabInfo)
                    }, {
                        LogHelper.logError("MainPresenter", "loadIcon", it)
                        // Each failure schedules the next attempt with a longer delay.
                        loadTabIcon(tabInfo,count+1 )
                    })
        }
    }

    private fun launchThemeUpdate(tabInfo: MainTabInfo) {
        // Cancelling first means rapid calls update the theme only once.
        themeJob?.cancel()
        themeJob = GlobalScope.launch(Dispatchers.Main) {
            view?.updateTabBarTheme()
        }
    }
}
