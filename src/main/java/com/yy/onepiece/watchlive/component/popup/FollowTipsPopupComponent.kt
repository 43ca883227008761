/*
 * Shows a bottom dialog inviting the viewer to follow the user whose id is passed in as an
 * argument. newInstance puts the uid in the arguments and onCreate reads it back. initViews
 * reports a show event, wires throttled close and follow buttons, and requests that user's
 * details; the reply comes back through onUserInfoChanged, which loads the avatar. The followed
 * flag is set only by a successful follow tap, and onDismiss uses it to tell SubscribeCore when
 * the tips were closed without following.
 */
package com.yy.onepiece.watchlive.component.popup

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.jakewharton.rxbinding3.view.clicks
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.consts.CoreError
import com.cynelix.core.subscribe.SubscribeCore
import com.cynelix.core.user.IUserNotify
import com.cynelix.core.user.UserCoreImpl
import com.cynelix.core.user.bean.UserInfo
import com.yy.common.util.ImageLoader
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.umeng.analytics.UmengAnalytics
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.synthetic.main.layout_follow_tips.*
import java.util.concurrent.TimeUnit

/**
 * 关注弹窗
 */
class FollowTipsPopupComponent : PopupComponent<Nothing?>() {

    private var rootView: View? = null
    /**
     * Defaults to 0 until onCreate reads the arguments.
     */
    private var userId: Long = 0L

    /**
     * Set only after subscribe is called; onDismiss reads it to tell a follow apart from a plain
     * close.
     */
    private var followed = false

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the dialog adds the content view itself.
        rootView = inflater!!.inflate(R.layout.layout_follow_tips, container, false)
        return rootView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // FLAG_DIM_BEHIND is needed for the dimAmount set below to take effect.
        dialog.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window.setGravity(Gravity.BOTTOM)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        setCancelable(true)
        val lp = dialog.window.attributes
        // Darkens the content behind the dialog to 40 percent.
        lp.dimAmount = 0.4f
        dialog.window.attributes = lp
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // Any dismissal without following (close icon, back key or outside touch) is reported as
        // closing the tips.
        if (!followed) {
            SubscribeCore.getInstance().userCloseFollowTips()
        }
        super.onDismiss(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getLong returns 0 for a missing key, so the fallback matters only when arguments
        // is null.
        userId = arguments?.getLong(uidKey) ?: 0L
    }

    @SuppressLint("CheckResult")
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        EventStatisticReporter.reportClickSimple("23")
        val closeView = iv_close
        // throttleFirst drops further taps for one second after a tap: two taps 200 ms apart
        // dismiss only once.
        closeView.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
            EventStatisticReporter.reportClickSimple("23_2")
            UmengAnalytics.onEvent(context, "")
            dismissAllowingStateLoss()
        }
        val followView = tv_follow
        followView.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
            UmengAnalytics.onEvent(context, "")
            // When not logged in, the login screen opens and the dialog stays up with followed
            // still false.
            if (AuthCore.getInstance().isLogined()) {
                EventStatisticReporter.reportClickSimple("23_1")
                SubscribeCore.getInstance().subscribe(userId)
                followed = true
                dismissAllowingStateLoss()
            } else {
                NavigationUtils.startLoginClearTask(context)
            }
        }

        // 请求用户信息
        UserCoreImpl.getInstance().requestDetailUserInfo(userId, false)
    }

    @Observe(cls = IUserNotify::class)
    fun onUserInfoChanged(userId: Long, info: UserInfo?, result: Boolean, error: CoreError?) {
        // Notifications are broadcast for any user, so only the matching id with non-null info
        // updates the avatar; result and error are ignored.
        if (userId == this.userId && info != null) {
            // 更新用户信息
            val iconUrl = ImageLoader.getAvatarUrl(info.fixIconUrl, info.iconIndex)
            GlideUtils.withView(iv_avatar)
                    .load(iconUrl)
                    .placeholder(R.drawable.default_avatar)
                    .into(iv_avatar)
        }
    }

    /**
     * The popup works without a presenter.
     */
    override fun createPresenter(): Nothing? {
        return null
    }

    companion object {

        /**
         * Readable from outside but assignable only inside this class.
         */
        var uidKey = "uid"
            private set

        fun newInstance(uid: Long): FollowTipsPopupComponent {
            val component = FollowTipsPopupComponent()
            val bundle = Bundle()
            bundle.putLong(uidKey, uid)
            component.arguments = bundle
            return component
        }
    }
}
