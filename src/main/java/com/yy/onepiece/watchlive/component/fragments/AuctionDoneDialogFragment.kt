/*
 * Shows a centered dialog announcing a won auction item, with its cover, name, bid count, the
 * winner's name and the final price in color. The auction info travels from newInstance through
 * the fragment arguments into auctionInfo in onCreate, and bindAuctionInfo reads it once the views
 * exist. The bottom button and close icon get different handlers for the seller side, the winning
 * user and every other viewer, and only other viewers get a countdown that closes the dialog by
 * itself. The winner's nickname comes from the user cache, or when it is not cached, from a detail
 * request whose answer arrives in onUserInfoUpdated.
 */
package com.yy.onepiece.watchlive.component.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.consts.CoreError
import com.cynelix.core.mobilelive.MobileLiveCoreImpl
import com.cynelix.core.product.bean.HotAuctionProductInfo
import com.cynelix.core.user.IUserNotify
import com.cynelix.core.user.UserCoreImpl
import com.cynelix.core.user.bean.UserInfo
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.mLog.LogHelper
import com.yy.common.util.SizeUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseDialogFragment
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.utils.PopupWebViewUtils
import com.yy.onepiece.utils.PriceFormatter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.dialog_fragment_auction_done.*
import org.jetbrains.anko.bundleOf

class AuctionDoneDialogFragment : BaseDialogFragment(), View.OnClickListener {

    companion object {
        /**
         * The key must match the one onCreate reads back with getSerializable.
         */
        fun newInstance(info: HotAuctionProductInfo): AuctionDoneDialogFragment {
            val fragment = AuctionDoneDialogFragment()
            fragment.arguments = bundleOf("extra_auction_info" to info)
            return fragment
        }
    }

    /**
     * Stays null until onCreate finds arguments; bindAuctionInfo and onUserInfoUpdated do nothing
     * while it is null.
     */
    private var auctionInfo: HotAuctionProductInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, android.R.style.Theme_Light_NoTitleBar)
        arguments?.let {
            // The cast is non-null, so arguments that lack this key make it throw; build the
            // fragment through newInstance.
            auctionInfo = it.getSerializable("extra_auction_info") as HotAuctionProductInfo
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_fragment_auction_done, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Taps outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.run {
            setBackgroundDrawableResource(R.color.transparent)
            // Width is fixed by a dimension resource, and height wraps the content.
            setLayout(context.resources.getDimensionPixelSize(R.dimen.auction_done_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivClose.setOnClickListener(this)
        btnBottom.setOnClickListener(this)
        // Must run after the default listeners above, because it replaces them by viewer role; if
        // auctionInfo is null, both defaults just dismiss.
        bindAuctionInfo()
    }

    override fun onClick(v: View?) {
        when (v) {
            ivClose -> {
                dismissAllowingStateLoss()
            }
            btnBottom -> {
                dismissAllowingStateLoss()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindAuctionInfo() {
        val info = auctionInfo ?: return
        Glide.with(ivProductCover)
                .load(info.image)
                .apply(RequestOptions()
                        .placeholder(R.drawable.ic_no_data_200x200)
                        .transform(CenterCrop(), RoundedCornersTransformation(SizeUtils.dpToPx(8f), 0)))
                .into(ivProductCover)
        ivProductCover.setOnClickListener {
            NavigationUtils.openProductDetailBasic(activity, info.productSeq, info.skuSeq, "", 4)
        }
        tvProductName.text = info.productName
        tvBidCount.text = "出价次数：${info.biddingCount}"
        // On a cache miss, a detail request is sent and only the prefix is shown until
        // onUserInfoUpdated sets the name.
        val userInfo = UserCoreImpl.getInstance().getCacheUserInfoByUid(info.uid)
        userInfo?.run { tvUserName.text = "恭喜$nickName" }
                ?: run { UserCoreImpl.getInstance().requestDetailUserInfo(info.uid, true)
                    tvUserName.text = "恭喜" }
        val amount = "¥${PriceFormatter.formatPrice(info.money)}"
        val content = "以 $amount 斩获好物"
        val finalContent = SpannableStringBuilder(content)
        // Start 2 skips the leading character and space, so the color covers exactly the amount;
        // if formatPrice gives "120", amount is "¥120" with length 4 and indices 2 to 6 are
        // colored.
        finalContent.setSpan(ForegroundColorSpan(Color.parseColor("#ff4e3c")), 2, 2 + amount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvBidPrice.text = finalContent
        // Seller side covers the user who is broadcasting live or whom the assistant core flags as
        // seller; this side opens the order as a web page.
        if (isSellerView()) {
            btnBottom.text = "查看订单"
            btnBottom.setOnClickListener {
                if (validateOrderSeq(info.orderSeq)) {
                    NavigationUtils.openWebPageEncodedK(context, info.orderSeq)
                    dismissAllowingStateLoss()
                }
            }
        } else {
            // The logged-in user won this item, so the order opens in the pay dialog.
            if (info.uid == AuthCoreImpl.getInstance().userId) {
                btnBottom.text = "查看订单"
                btnBottom.setOnClickListener {
                    if (validateOrderSeq(info.orderSeq)) {
                        PopupWebViewUtils.openPayOrderWebDialog(activity, info.orderSeq, "auction")
                        dismissAllowingStateLoss()
                    }
                }
                // Closing as the winner still opens the pay dialog when an order number exists,
                // and then dismisses either way.
                ivClose.setOnClickListener {
                    if (!TextUtils.isEmpty(info.orderSeq)) {
                        PopupWebViewUtils.openPayOrderWebDialog(activity, info.orderSeq, "auction")
                    }
                    dismissAllowingStateLoss()
                }
            } else {
                btnBottom.setOnClickListener {
                    dismissAllowingStateLoss()
                }
                // Counts down from 5 seconds, then closes the dialog
                countdownDisposable = Flowable.intervalRange(0, 6, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer {
                            // intervalRange(0, 6) emits 0 through 5 starting at once, so the text
                            // reads 5s down to 0s; after the last value, completion dismisses the
                            // dialog about five seconds after it opened.
                            btnBottom.text = "知道了 ${5 - it}s"
                        }, Consumer<Throwable> {
                            // Errors are only logged, and the dialog stays open.
                            LogHelper.logError(info, "auto dismiss error!", it)
                        }, Action {
                            dismissAllowingStateLoss()
                        })
            }
        }
    }

    /**
     * Null or empty means the order is not ready yet; the toast tells the user, and callers keep
     * the dialog open.
     */
    private fun validateOrderSeq(orderSeq: String?): Boolean {
        return if (TextUtils.isEmpty(orderSeq)) {
            ToastUtil.showToast("订单正在生成中，请稍后在我的订单中查看")
            false
        } else {
            true
        }
    }

    private fun isSellerView() = MobileLiveCoreImpl.getInstance().isLoginUserMobileLive || AssistantCore.getInstance().is2Seller().is2Seller.is2Seller

    /**
     * Set only in the countdown branch and null otherwise.
     */
    private var countdownDisposable: Disposable? = null

    override fun onDestroy() {
        // Stops the ticks so they no longer write to the button or dismiss after the fragment is
        // destroyed.
        if (countdownDisposable?.isDisposed == false) {
            countdownDisposable?.dispose()
        }
        super.onDestroy()
    }

    /**
     * Receives the answer to the detail request in bindAuctionInfo; updates for any other uid are
     * ignored.
     */
    @Observe(cls = IUserNotify::class)
    @SuppressLint("SetTextI18n")
    fun onUserInfoUpdated(uid: Long, info: UserInfo, failed: Boolean, e: CoreError?) {
        auctionInfo?.run {
            if (uid == this.uid) {
                tvUserName.text = "恭喜${info.nickName}"
            }
        }
    }
}
