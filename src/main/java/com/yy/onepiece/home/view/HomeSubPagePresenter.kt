/*
 * Loads share info for a home sub-page tab and shares it to WeChat chat or Moments through
 * ShareSDK. restoreTabId reads the tab id from saved state and calls loadShareBean, which stores
 * the result in shareBean and tells the view it can share. Both share paths build a bitmap off the
 * main thread, then switch back to the main thread to hide loading and hand ShareSDK the image.
 * The Moments path has two steps: loadShareUserInfo sets pendingShare, and shareToMoments runs
 * once the current user's info is available, either at once from cache or later as an IUserNotify
 * observer.
 */
package com.yy.onepiece.home.view

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import cn.sharesdk.framework.Platform
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.consts.CoreError
import com.cynelix.core.home.HomeCoreImpl
import com.cynelix.core.home.HomeShareBean
import com.cynelix.core.user.IUserNotify
import com.cynelix.core.user.UserCoreImpl
import com.cynelix.core.user.bean.UserInfo
import com.yy.android.ShareSDKModel
import com.yy.common.mLog.LogHelper
import com.yy.common.util.AppUtils
import com.yy.common.util.BasicConfig
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.home.util.ShareBitmapHelper
import com.yy.onepiece.utils.WechatMiniProgramUtils
import io.reactivex.android.schedulers.AndroidSchedulers

class HomeSubPagePresenter : BasePresenter<IHomeSubPageView>() {

    /**
     * Null until loadShareBean succeeds. Until then the share paths fall back to an empty picture,
     * default titles and a null background image.
     */
    var shareBean: HomeShareBean? = null

    /**
     * Set by loadShareUserInfo and cleared by the first shareToMoments call that passes its
     * guards, so one request produces at most one Moments share.
     */
    private var pendingShare = false

    /**
     * -1 means no tab id was restored; it is still passed to createShareBitmap as is.
     */
    private var tabId = -1

    fun restoreTabId(savedInstanceState: Bundle?) {
        // A missing bundle or key yields -1, and then no share info is loaded.
        tabId = savedInstanceState?.getInt("tab_id", -1) ?: -1
        if (tabId != -1) {
            loadShareBean(tabId)
        }
    }

    fun loadShareUserInfo() {
        if (view == null) return
        view?.showLoadingView()
        pendingShare = true

        // When logged in, cached user info triggers the share immediately. Otherwise detailed info
        // is requested, and the share waits for a shareToMoments call through its IUserNotify
        // observer annotation.
        if (AuthCoreImpl.getInstance().isLogined) {
            UserCoreImpl.getInstance().getCacheUserInfoByUid(AuthCoreImpl.getInstance().userId)
                ?.let {
                    shareToMoments(AuthCoreImpl.getInstance().userId, it, true, null)
                } ?: UserCoreImpl.getInstance()
                .requestDetailUserInfo(AuthCoreImpl.getInstance().userId, true)
        } else {
            // When not logged in, the share starts at once with null user info, so the default
            // nickname is used.
            shareToMoments(AuthCoreImpl.getInstance().userId, null, true, null)
        }
    }

    fun shareToWechat(nickName: String?) {
        if (view == null) return
        view?.showLoadingView()

        // A null picture becomes an empty string. The lambda supplies the view's current screen
        // bitmap to the helper.
        ShareBitmapHelper.createBitmapFromPic(shareBean?.picture?:"", {
            view!!.getScreenBitmap()
        }, view!!.context)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe({ bitmap: Bitmap? ->
                view?.dimissLoading()
                // If shareBean or its path is null, this becomes the text "null", because Kotlin's
                // nullable toString behaves that way.
                val pathTemp = shareBean?.path.toString()
                LogHelper.logVerbose("HomeSubPagePresenter", "wechat path is $pathTemp")
                if (BasicConfig.getInstance().isDebuggable()) {
                    AppUtils.showDebugText(view!!.context, pathTemp)
                }
                // This flag selects both the mini-program configuration call and the default
                // title.
                val shareQX = shareBean?.isShareToQinXuan() ?: false
                if (shareQX) {
                    WechatMiniProgramUtils.configureMiniProgramGhB(pathTemp)
                } else {
                    WechatMiniProgramUtils.configureMiniProgram(pathTemp)
                }
                val platform =
                    ShareSDKModel.getInstance().getPlatform(view as Activity, ShareSDKModel.SharePlatform.Wechat)
                val shareParams = Platform.ShareParams()
                shareParams.shareType = 11
                val title =
                    if (shareQX) "一件亲选，只为你亲选" else "一件爆品，只给你最好的爆款"

                // Non-empty copywriting wins; otherwise the title is the nickname plus the default
                // title, and a null nickName appears as "null".
                shareParams.title =
                    if (shareBean?.copywriting != null && shareBean?.copywriting?.isNotEmpty() == true) shareBean?.copywriting else "$nickName $title"
                shareParams.imageData = bitmap
                shareParams.text = ""
                shareParams.url = "https://www.shop.example"

                platform.share(shareParams)
            }, { e ->
                view?.dimissLoading()
                LogHelper.logInfo("HomeSubPagePresenter", e.message.toString())
                view?.showToast("分享到微信失败")
            })
    }

    /**
     * Requests share info with a fixed first argument of 1 and the tab id. canShare is shown only
     * when a non-null bean arrives and sharing is enabled; failures are only logged through
     * LogErrorConsumer.
     */
    private fun loadShareBean(id: Int) {
        LogHelper.logVerbose("HomeSubPagePresenter", "id ~ $id")
        HomeCoreImpl.getInstance()
            .getHomePageShareInfo(1, id)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe({
                LogHelper.logVerbose("HomeSubPagePresenter", it.toString())
                shareBean = it
                if (shareBean != null && AppUtils.isShareEnabled()) {
                    view?.canShare()
                }
            }, LogErrorConsumer)
    }

    @Observe(cls = IUserNotify::class)
    fun shareToMoments(
        uid: Long,
        userInfo: UserInfo?,
        succeed: Boolean,
        error: CoreError?
    ) {
        // Ignores calls made without a pending request, as well as notifications for other uids.
        if (!pendingShare) return
        if (uid != AuthCoreImpl.getInstance().userId) return
        // The flag is cleared before the async bitmap work, so repeated notifications during that
        // work do not share twice.
        pendingShare = false

        // Without user info, the fixed default nickname is drawn into the share image.
        val nickName = userInfo?.nickName ?: "一件"
        val shareQX = shareBean?.isShareToQinXuan() ?: false
        ShareBitmapHelper.createShareBitmap(
            shareBean?.backgroundImage, view!!.context, nickName, tabId, shareQX
        )
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe({
                view?.dimissLoading()
                val platform = ShareSDKModel.getInstance()
                    .getPlatform(view as Activity, ShareSDKModel.SharePlatform.WechatMoments)
                val shareParams = Platform.ShareParams()
                shareParams.shareType = Platform.SHARE_IMAGE
                shareParams.title = shareBean?.copywriting
                shareParams.imageData = it
                platform.share(shareParams)
            }, { e ->
                view?.dimissLoading()
                LogHelper.logInfo("HomeSubPagePresenter", e.message.toString())
                view?.showToast("分享到朋友圈失败")
            })
    }

    companion object
}
