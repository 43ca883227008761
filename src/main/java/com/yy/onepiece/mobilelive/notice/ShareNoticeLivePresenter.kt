/*
 * Builds a shareable poster for either an upcoming live notice or a seller's shop, then shares it.
 * initFromIntent reads ids from the Intent and, only when the id is non-zero, starts several
 * independent lifecycle-bound requests; each result is delivered on the main thread and fills one
 * piece of the poster in the view. comeFrom picks the notice or shop variant for the QR page, the
 * cover and text source, the share call and the exit prompt. The sharing flag blocks a second
 * share until a callback clears it, and the text that bindNotice stores is reused when the preview
 * is shared.
 */
package com.yy.onepiece.mobilelive.notice

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.core.view.drawToBitmap
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.order.IOrderNotify
import com.cynelix.core.order.OrderManager
import com.cynelix.core.order.bean.AddressInfo
import com.cynelix.core.order.bean.CustomerInfo
import com.cynelix.core.prelive.LiveNoticeBean
import com.cynelix.core.prelive.PreLiveCoreImpl
import com.cynelix.core.user.level.UserLevelCore
import com.yy.common.util.BasicConfig
import com.yy.common.util.BitmapUtils
import com.yy.common.util.ToastUtil
import com.yy.common.util.AppUtils
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.ui.widget.dialog.DialogManager
import io.reactivex.android.schedulers.AndroidSchedulers

class ShareNoticeLivePresenter : BasePresenter<ShareNoticeLiveView>() {

    /**
     * Set when a share starts and cleared in the share callbacks, so repeated taps are ignored
     * while a share is in flight.
     */
    var sharing: Boolean = false

    private val viewModel = ShareNoticeViewModel()

    var liveId: Long = 0

    /**
     * Only "COME_FROM_CREATE_NOTICE_LIVE" selects the notice variant; any other value takes the
     * shop branches, though onOrderNotify sets the cover only for "COME_FROM_SHOP".
     */
    var comeFrom = "COME_FROM_CREATE_NOTICE_LIVE"
        private set

    private var entrance = 1

    private var liveNotice: LiveNoticeBean? = null

    /**
     * Filled by bindNotice and empty until then, so sharing the preview before the notice arrives
     * sends an empty text.
     */
    private var noticeContent = ""

    /**
     * Returns whether the id extra is non-zero, so the caller can abandon the screen on false. The
     * same liveId also serves as shop id and seller uid. The loads finish in no fixed order
     * because each is a separate request.
     */
    fun initFromIntent(intent: Intent): Boolean {
        liveId = intent.getLongExtra(ShareNoticeLiveActivity.UserIdKey, 0L)
        liveNotice = intent.getSerializableExtra(ShareNoticeLiveActivity.LiveNoticeBeanKey) as? LiveNoticeBean
        comeFrom = intent.getStringExtra("COME_FROM")
        entrance = intent.getIntExtra("COME_FROM_ENTRANCE", 1)
        val valid = liveId != 0L
        if (valid) {
            bindPreviewBackground()
            loadLiveNotice()
            loadSellerLevel()
            loadLiverInfo()
            loadShareInviteCode()
            loadShopInfo(liveId)
        }
        return valid
    }

    /**
     * Copies and toasts only in debuggable builds; otherwise the call does nothing.
     */
    fun copyLinkToClipboard(url: String) {
        if (BasicConfig.getInstance().isDebuggable) {
            AppUtils.copyToClipboard(getView().context, url)
            ToastUtil.show("地址已添加到粘贴板")
        }
    }

    @SuppressLint("CheckResult")
    private fun loadShareInviteCode() {
        PreLiveCoreImpl.getInstance().queryShareInviteCode(liveId)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe { t ->
                if (comeFrom == "COME_FROM_CREATE_NOTICE_LIVE") {
                    // The scene joins liveId and the invite code with a comma: liveId 42 and code
                    // "ab" give scene=42,ab. The same page path goes to the clipboard.
                    view?.setQrCode(ApiUrls.wxaCodeUnlimitUrl + "?page=pages/livingNotice/livingNotice&scene=${liveId},${t}" + "&&app=weapp-distributor")
                    copyLinkToClipboard("pages/livingNotice/livingNotice?scene=${liveId},${t}")
                } else {
                    view?.setQrCode(ApiUrls.wxaCodeUnlimitUrl + "?page=pages/shopIndex/shopIndex&scene=${liveId},${t}" + "&&app=weapp-distributor")
                    copyLinkToClipboard("pages/shopIndex/shopIndex?scene=${liveId},${t}")
                }
            }
    }

    @SuppressLint("CheckResult")
    private fun loadLiverInfo() {
        // Counts are shown only when above 10, so 10 becomes "" and 11 becomes "11"; isLive is
        // true only for the value 1.
        PreLiveCoreImpl.getInstance().queryLiverInfo(liveId)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe { liveInfoBean ->

                view?.setLiveInfo(
                        liveInfoBean.isLive == 1,
                    if (liveInfoBean.userCount > 10) liveInfoBean.userCount.toString() else "",
                    if (liveInfoBean.monthlyOrderCount > 10) liveInfoBean.monthlyOrderCount.toString() else ""
                )
            }
    }

    @SuppressLint("CheckResult")
    private fun loadSellerLevel() {
        // Only the first level is used; an empty list leaves the grade image unset.
        UserLevelCore.instance.querySellerLevels("$liveId")
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe { sellerLevelModels ->
                val sellerLevel = sellerLevelModels.firstOrNull() ?: return@subscribe
                view?.setGradeLevel(sellerLevel.levelPic)
            }
    }

    @SuppressLint("CheckResult")
    private fun loadLiveNotice() {
        // A notice passed in the Intent is used directly. Otherwise the notice is fetched and
        // cached, because shareLive needs it later.
        val notice = liveNotice
        if (notice != null) {
            bindNotice(notice)
        } else {
            PreLiveCoreImpl.getInstance().getLiveNotice(liveId)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe { liveNotice ->
                    this@ShareNoticeLivePresenter.liveNotice = liveNotice
                    bindNotice(liveNotice)
                }
        }
    }

    private fun bindNotice(liveNotice: LiveNoticeBean) {
        // The notice variant shows the time only when showLiveTime is 1 and takes the cover and
        // description from the notice. The shop variant ignores the notice and uses a fixed
        // recommendation text.
        if (comeFrom == "COME_FROM_CREATE_NOTICE_LIVE") {
            if (liveNotice.showLiveTime == 1) {
                view?.setLiveTime(liveNotice.liveDate, liveNotice.liveTime)
            }
            view?.setCover(liveNotice.cover)
            noticeContent = liveNotice.description
        } else {
            //默认摆上自己的店
            noticeContent = "不是什么店铺我都会推荐给你哦，拿去不谢！"
        }

        view?.setContent(noticeContent)
    }

    private fun bindPreviewBackground() {
        view?.let {
            // Rounds the corners of the bundled background by 10 converted to dp before handing it
            // to the view.
            val bg = it.context.resources.getDrawable(R.drawable.notice_live_share_bg) as BitmapDrawable
            val roundBitmap = BitmapUtils.getRoundedCornerBitmap(bg.bitmap, 10.toDp())
            it.setPreviewContainerBg(roundBitmap)
        }
    }

    @SuppressLint("CheckResult")
    private fun loadShopInfo(shopId: Long) {
        // No result is handled here; the name, sign and icon reach the view through onOrderNotify.
        OrderManager.getInstance().queryShopInfo(shopId)
    }

    fun sharePreview()  {
        view?.let {
            // This return leaves sharePreview, since let is inline.
            if (sharing) return
            sharing = true
            val previewContainer = it.getPreViewContainer()
            previewContainer.isDrawingCacheEnabled = true
            // Captures the preview container as an RGB_565 bitmap, which has no alpha, and shares
            // it with noticeContent. Success closes the screen; failure only re-enables sharing.
            NoticeLiveAndShopShareUtils.shareBitmapToMoments(
                previewContainer.drawToBitmap(Bitmap.Config.RGB_565),
                noticeContent,
                it.context,
                object : NoticeLiveAndShopShareUtils.IShareCallBack {
                    override fun shareSucess() {
                        view?.finishExit()
                        sharing=false
                    }
                    override fun shareFail() {
                        sharing=false
                    }
                }
            )
        }
    }

    fun shareLive() {
        if (comeFrom == "COME_FROM_CREATE_NOTICE_LIVE") {
            if (sharing) return
            sharing = true
            // The notice variant shares only once liveNotice has been loaded or passed in.
            liveNotice?.let {
                NoticeLiveAndShopShareUtils.shareLiveNotice(liveId, view.context, it,
                    object : NoticeLiveAndShopShareUtils.IShareCallBack {
                        override fun shareSucess() {
                            view?.finishExit()
                            sharing=false
                        }

                        override fun shareFail() {
                            sharing=false
                        }
                    }
                )
            }
        } else {
            if (sharing) return
            sharing = true
            // The shop variant needs only the id, so it does not wait for any loaded data.
            NoticeLiveAndShopShareUtils.shareShopNotice(liveId, view.context,
                object : NoticeLiveAndShopShareUtils.IShareCallBack {
                    override fun shareSucess() {
                        view?.finishExit()
                        sharing=false
                    }

                    override fun shareFail() {
                        sharing=false
                    }
                }
            )
        }

    }

    fun confirmExit() {
        // Only the notice variant asks for confirmation before leaving. The dialog asks whether to
        // give up the current poster, and only "是" goes back.
        if (comeFrom == "COME_FROM_CREATE_NOTICE_LIVE") {
            view?.getViewDialogManager()?.showOkCancelTwoButtonDialog("是否放弃当前预告海报并返回？", "是", "否",
                object : DialogManager.OkCancelDialogListener {
                    override fun onOk() {
                        view?.backToLastActivity()
                    }

                    override fun cancel() {}
                }, true)
        } else {
            view?.backToLastActivity()
        }
    }

    @Observe(cls = IOrderNotify::class)
    fun onOrderNotify(type : Int, category : String, addressInfo : AddressInfo,
                             sellerInfo : CustomerInfo, goodsFee : Long,
                             extend : Map<String, String>) {
        // Only type 1 events whose seller uid equals liveId as text are applied; liveId 42 matches
        // yyUid "42", and all other events are ignored.
        if ((type == 1) && (liveId.toString() == sellerInfo.yyUid)) {
            view?.setNameSignAndIcon(sellerInfo.nickname, category, sellerInfo.avator)
            if (comeFrom == "COME_FROM_SHOP") {
                view?.setCover(sellerInfo.avator)
            }
        }
    }

}
