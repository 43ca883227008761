/*
 * Shows a bottom dialog for issuing coupons, either to one user (when a positive uid is in the
 * arguments) or to the whole channel. onCreate reads the target uid. initViews then picks the
 * matching SendCouponWrapper from CouponCoreImpl and hosts a CouponFragment built on it. The send
 * button validates the wrapper, asks for confirmation and calls the core. Results come back
 * through @Observe callbacks from ICouponNotify, which re-enable the button, show a toast and call
 * hide() on success, while IUserNotify fills in the title once a missing nickname arrives.
 */
package com.yy.onepiece.mobilelive.template.component.popup

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.jakewharton.rxbinding3.view.clicks
import com.cynelix.core.consts.CoreError
import com.cynelix.core.coupon.CouponCoreImpl
import com.cynelix.core.coupon.ICouponNotify
import com.cynelix.core.coupon.bean.SendCouponWrapper
import com.cynelix.core.user.IUserNotify
import com.cynelix.core.user.UserCoreImpl
import com.cynelix.core.user.bean.UserInfo
import com.yy.common.util.FP
import com.yy.common.util.SizeUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.coupon.CouponFragment
import com.yy.onepiece.coupon.CouponReporter
import com.yy.onepiece.mobilelive.template.component.presenter.SendCouponPopupPresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.ISendCouponPopupView
import com.yy.onepiece.ui.widget.dialog.DialogManager
import kotlinx.android.synthetic.main.fragment_send_coupon_popup.*
import org.jetbrains.anko.sdk19.coroutines.onClick
import java.util.concurrent.TimeUnit

//发送优惠券弹窗，可发给个人或频道
class SendCouponPopupComponent : PopupComponent<SendCouponPopupPresenter>(), ISendCouponPopupView {


    companion object {
        /**
         * Key under which showForUser puts the target uid in the arguments bundle and onCreate
         * reads it back.
         */
        private var extraSendToUid = "extra_long_send_to_uid"
    }

    //给个人直播间发放使用该值，否则为0
    private var toUid = 0L

    /**
     * Assigned in initViews; the send click handler and the channel result callback read it and
     * would throw if it were still unset.
     */
    private lateinit var couponWrapper: SendCouponWrapper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments and a missing key both give 0, which hasTargetUid treats as channel
        // mode.
        toUid = arguments?.getLong(extraSendToUid, 0L)?:0L
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_send_coupon_popup, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setGravity(Gravity.BOTTOM)
        // Full width, a fixed 507dp height converted to pixels, and anchored to the bottom by the
        // gravity set above.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dpToPx(507f))
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val lp = dialog.window?.attributes
        // Writing the attributes back on the next line is what makes the window apply the 0.4 dim
        // amount.
        lp?.dimAmount = 0.4f
        dialog.window?.attributes = lp
        return dialog
    }

    override fun createPresenter(): SendCouponPopupPresenter {
        return SendCouponPopupPresenter()
    }

    override fun initViews(contentView: View?, savedInstanceState: Bundle?) {
        super.initViews(contentView, savedInstanceState)
        initTitleBar()
        initSendButton()
        // The choice relies on toUid having been read in onCreate; the same wrapper is then shared
        // by the hosted fragment, the send call and the result toast.
        couponWrapper = if(hasTargetUid()){
            CouponCoreImpl.getInstance().sendToUserCouponWrapper
        }else{
            CouponCoreImpl.getInstance().sendToChannelCouponWrapper
        }
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost of that change not being kept in saved state.
        childFragmentManager.beginTransaction().replace(R.id.flContent, CouponFragment.newInstance(couponWrapper)).commitAllowingStateLoss()
    }

    fun showForUser(uid: Long) {
        // A uid of 0 or below opens the dialog in channel mode, because hasTargetUid requires a
        // positive value.
        show(Bundle().apply { putLong(extraSendToUid, uid) })
    }


    private fun initTitleBar() {
        btnBack.onClick { hide() }
        tvRight.onClick {
            presenter.showCouponPopup(tvRight.context, tvRight)
        }
        // In user mode the right button is hidden, and the title starts from the cached nickname,
        // or from an empty one while requestDetailUserInfo fetches it for onUserInfoChanged.
        if (hasTargetUid()) {
            tvRight.visibility = View.GONE
            val userInfo = UserCoreImpl.getInstance().getCacheUserInfoByUid(toUid)
            if(userInfo == null){
                UserCoreImpl.getInstance().requestDetailUserInfo(toUid, true)
            }
            setTitleNickName(userInfo?.nickName ?: "")
        } else {
            tvRight.visibility = View.VISIBLE
            tvTitle.text = getString(R.string.str_channel_coupon)
        }
    }

    private fun initSendButton() {
        // throttleFirst passes only the first tap in each 500 ms window, so a double tap opens a
        // single confirm dialog.
        tvSend.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    // When checkCouponInfo returns false, no confirmation is shown and nothing is
                    // sent.
                    if (couponWrapper.checkCouponInfo()) {
                        DialogManager(context).showOkCancelTitleDialog("优惠券发放", couponWrapper.confirmSendText, getString(R.string.ok), getString(R.string.cancel),
                                object : DialogManager.OkCancelDialogListener {
                                    override fun onOk() {
                                        // The button stays disabled until the matching result
                                        // callback re-enables it, which blocks duplicate sends
                                        // while a request is pending.
                                        tvSend?.isEnabled = false
                                        if (hasTargetUid()) {//对个人发券
                                            CouponCoreImpl.getInstance().sendCouponToUser(toUid, couponWrapper)
                                            CouponReporter.CouponManager.reportSendCouponToUser();
                                        } else {
                                            CouponCoreImpl.getInstance().sendCouponToChannel(couponWrapper)
                                        }
                                    }

                                    override fun cancel() {

                                    }
                                }, true)
                    }
                }
    }

    private  fun hasTargetUid() = toUid > 0

    @Observe(cls = IUserNotify::class)
    fun onUserInfoChanged(uid: Long, userInfo: UserInfo, isFromRemribution: Boolean, error: CoreError?){
        // Ignores notifications for other users and all notifications in channel mode.
        if(hasTargetUid() && uid == toUid){
            setTitleNickName(userInfo.nickName)
        }
    }

    private fun setTitleNickName(nickName: String){
        var title = nickName
        // A name longer than 10 characters is cut: a 12-character nickname keeps its first 10
        // characters followed by "...".
        if(FP.lengthOf(title) > 10){
            title = title.substring(0, 10) + "..."
        }
        tvTitle.text = getString(R.string.str_send_coupon_to, title)
    }

    @Observe(cls = ICouponNotify::class)
    fun onChannelCouponResult(reqCode: Int, requestMessage: String) {
        // Both result callbacks observe ICouponNotify, and each one acts only in its own mode.
        if (!hasTargetUid()) {
            tvSend.isEnabled = true
            val isReqSucceed = reqCode == 0
            // For example, a circulation of 5 gives "5张优惠券已发送到红包池"; a non-empty requestMessage on
            // the next line replaces this text.
            val message = if (isReqSucceed) couponWrapper.circulation.toString() + "张优惠券已发送到红包池" else "发送优惠券失败"
            ToastUtil.showToast(requestMessage.ifEmpty { message })
            if (isReqSucceed) {
                hide()
            }
        }
    }

    @Observe(cls = ICouponNotify::class)
    fun onUserCouponResult(reqCode: Int, requestMessage: String) {
        // Same flow as the channel result: re-enable the button, toast the server message or the
        // local fallback, and call hide() only when reqCode is 0.
        if (hasTargetUid()) {
            tvSend.isEnabled = true
            val isReqSucceed = reqCode == 0
            val message = if (isReqSucceed) "已发送优惠券" else "发送优惠券失败"
            ToastUtil.showToast(requestMessage.ifEmpty { message })
            if (isReqSucceed) {
                hide()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
