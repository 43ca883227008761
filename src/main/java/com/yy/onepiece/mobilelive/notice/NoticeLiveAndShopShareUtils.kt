/*
 * Prepares a share image in the background, shows a progress dialog while it is built, and then
 * hands the result to a WeChat platform from the share SDK on the main thread. Each entry point
 * reports back through the optional IShareCallBack. Success is reported only from the platform's
 * onComplete. Cancel, platform error and a failed build each report shareFail. The live-notice and
 * shop paths take a pair from NoticeSharePostBuilder and pass its second element to
 * WechatMiniProgramUtils before sharing. The Moments path only scales a bitmap the caller
 * supplies.
 */
package com.yy.onepiece.mobilelive.notice

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.cynelix.core.prelive.LiveNoticeBean
import com.yy.android.ShareSDKModel
import com.yy.common.util.BitmapUtils
import com.yy.common.util.ToastUtil
import com.yy.common.util.toDp
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.WechatMiniProgramUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * 预告链接和店铺分享工具类
 */
object NoticeLiveAndShopShareUtils {

    /**
     * The share methods take this callback as nullable, so a caller can pass null and ignore the
     * outcome.
     */
    interface IShareCallBack {
        fun shareSucess()

        fun shareFail()
    }

    /**
     * The Disposable returned by subscribe is not kept, so nothing in this object disposes the
     * stream; CheckResult is suppressed for that.
     */
    @SuppressLint("CheckResult")
    @JvmStatic
    fun shareLiveNotice(liveId: Long, context: Context, liveNotice: LiveNoticeBean, callback: IShareCallBack?) {
        val dialogManager = DialogManager(context)
        // Both consumers below dismiss this dialog first, so it stays up until the builder's
        // stream delivers a result or an error.
        dialogManager.showPayingDialogDefault("")
        NoticeSharePostBuilder.createNoticeShare(liveId, context, liveNotice)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    dialogManager.dismissDialog()
                    // The builder returns a pair: first is the image data for the share, second is
                    // the path given to the mini-program configuration.
                    val path = it.second
                    // This is called before the params are built, so the path is configured before
                    // platform.share runs.
                    WechatMiniProgramUtils.configureMiniProgramGhB(path)
                    // getPlatform is given an Activity here, so callers hand this method an
                    // Activity as the Context.
                    val platform = ShareSDKModel.getInstance().getPlatform(context as Activity, ShareSDKModel.SharePlatform.Wechat)
                    val shareParams = Platform.ShareParams()
                    shareParams.setShareType(11)
                    // The title comes from the notice's description, and the image is the first
                    // element of the builder's pair.
                    shareParams.setTitle(liveNotice.description)
                    shareParams.setImageData(it.first)
                    shareParams.setUrl("https://www.liveshop.example")
                    // Cancel and error both map to shareFail, so a caller cannot tell them apart;
                    // only onComplete reports success.
                    platform.setPlatformActionListener(object : PlatformActionListener {
                        override fun onCancel(platform: Platform?, action: Int) {
                            callback?.shareFail()
                        }

                        override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
                            callback?.shareSucess()
                        }

                        override fun onError(platform: Platform?, action: Int, t: Throwable?) {
                            callback?.shareFail()
                        }
                    })
                    platform.share(shareParams)
                }, Consumer {
                    dialogManager.dismissDialog()
                    callback?.shareFail()
                })
    }


    /**
     * This follows the same flow as shareLiveNotice, but the image and path are built from shopId
     * and the title is fixed.
     */
    @SuppressLint("CheckResult")
    @JvmStatic
    fun shareShopNotice(shopId: Long, context: Context, callback: IShareCallBack?) {
        val dialogManager = DialogManager(context)
        dialogManager.showPayingDialogDefault("")
        NoticeSharePostBuilder.createShopShare(shopId, context)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    dialogManager.dismissDialog()
                    val path = it.second
                    WechatMiniProgramUtils.configureMiniProgramGhB(path)
                    val platform = ShareSDKModel.getInstance().getPlatform(context as Activity, ShareSDKModel.SharePlatform.Wechat)
                    val shareParams = Platform.ShareParams()
                    shareParams.setShareType(11)
                    shareParams.setTitle("不是什么店铺我都会推荐给你哦，拿去不谢！")
                    shareParams.setImageData(it.first)
                    shareParams.setUrl("https://www.liveshop.example")
                    platform.setPlatformActionListener(object : PlatformActionListener {
                        override fun onCancel(platform: Platform?, action: Int) {
                            callback?.shareFail()
                        }

                        override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
                            callback?.shareSucess()
                        }

                        override fun onError(platform: Platform?, action: Int, t: Throwable?) {
                            callback?.shareFail()
                        }
                    })
                    platform.share(shareParams)
                }, Consumer {
                    dialogManager.dismissDialog()
                    callback?.shareFail()
                })
    }

    /**
     * The caller's bitmap is scaled off the main thread and then shared to WeChat Moments with
     * share type 2. No mini-program path is configured.
     */
    @SuppressLint("CheckResult")
    @JvmStatic
    fun shareBitmapToMoments(bitmap: Bitmap, content: String, context: Context, callback: IShareCallBack?) {
        val dialogManager = DialogManager(context)
        dialogManager.showPayingDialogDefault("")
        // The map lambda uses the captured bitmap instead of its argument; both are the same
        // object because just emits that bitmap.
        io.reactivex.Observable.just(bitmap).map(Function<Bitmap, Bitmap> {
            BitmapUtils.scaleBitmap(bitmap, 375.toDp(), 605.toDp())
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    dialogManager.dismissDialog()
                    // Unlike the other two methods, this passes the Context to getPlatform without
                    // casting it.
                    val platform = ShareSDKModel.getInstance().getPlatform(context, ShareSDKModel.SharePlatform.WechatMoments)
                    val shareParams = Platform.ShareParams()
                    shareParams.setShareType(2)
                    shareParams.setTitle(content)
                    shareParams.setImageData(it)
                    shareParams.setUrl("https://www.liveshop.example")
                    shareParams.setText("正在直播”，点击关注")
                    platform.setPlatformActionListener(object : PlatformActionListener {
                        override fun onCancel(platform: Platform?, action: Int) {
                            callback?.shareFail()
                        }

                        override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
                            callback?.shareSucess()
                        }

                        override fun onError(platform: Platform?, action: Int, t: Throwable?) {
                            callback?.shareFail()
                        }
                    })
                    platform.share(shareParams)
                }, Consumer {
                    dialogManager.dismissDialog()
                    ToastUtil.showToast("分享到朋友圈失败，请稍后再试")
                    callback?.shareFail()
                })
    }

}
