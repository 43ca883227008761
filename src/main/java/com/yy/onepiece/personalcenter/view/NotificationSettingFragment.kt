/*
 * Shows the notification settings screen: a push-notification checkbox and a live-notice row, both
 * only for logged-in users, and a row that opens the system notification settings along with its
 * on/off status. When the user ticks the box, checkedListener checks network and login, then calls
 * saveNotifyEnabled, which re-queries the server through queryNotifySetting on success or rolls
 * the box back on error. Every change the code itself makes to the box goes through
 * updateCheckBox, which detaches checkedListener first so the change does not trigger another
 * save.
 */
package com.yy.onepiece.personalcenter.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.im.ImUserCore
import com.yy.common.mLog.LogHelper
import com.yy.common.ui.widget.SimpleTitleBar
import com.yy.common.util.PermissionSettings
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class NotificationSettingFragment : BaseFragment() {

    /**
     * Log tag for both query and save failures.
     */
    private val tag = "NotificationSettingFragment"

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_notification_setting, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        requireView().findViewById<SimpleTitleBar>(R.id.titleBar)
            .setLeftBtnWithListener(R.drawable.ico_return_selsctor, View.OnClickListener {
                activity?.onBackPressed()
            })
        requireView().findViewById<SimpleTitleBar>(R.id.titleBar).setTitle("消息通知")

        // 我的消息通知设置
        requireView().findViewById<ConstraintLayout>(R.id.layoutUnreadMsgNotify).visibility =
            if (AuthCoreImpl.getInstance().isLogined) View.VISIBLE else View.GONE
        // Login state decides whether both account rows are shown and whether the server value is
        // fetched at all; logged-out users see neither row and no query is sent.
        if (AuthCoreImpl.getInstance().isLogined) {
            requireView().findViewById<ConstraintLayout>(R.id.layoutUnreadMsgNotify).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.layoutLiveNotice).visibility = View.VISIBLE
            // The listener is attached before the query returns, so the box starts from its layout
            // default until updateCheckBox applies the server value.
            requireView().findViewById<CheckBox>(R.id.cbUnreadMsgNotify).setOnCheckedChangeListener(checkedListener)
            queryNotifySetting()
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.layoutUnreadMsgNotify).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.layoutLiveNotice).visibility = View.GONE
        }

        // 直播开课提醒设置
        requireView().findViewById<ConstraintLayout>(R.id.layoutLiveNotice).setOnClickListener(LiveNoticeClickListener.instance)

        // 通知栏通知
        requireView().findViewById<LinearLayout>(R.id.layoutNotification).setOnClickListener(NotificationSettingClickListener.instance)
        // Also called from onStart, so returning from the system settings screen opened by
        // layoutNotification shows the current permission.
        updateStatusText()

    }

    override fun onStart() {
        super.onStart()
        updateStatusText()
    }

    private fun updateStatusText() {
        // 通知栏通知
        view?.findViewById<TextView>(R.id.tvNotificationStatus)?.let { textView ->
            val isEnabled = PermissionSettings.isNotificationEnabled()
            // Only the label changes; tapping the row always opens the system settings, whatever
            // the state.
            textView.text = if (isEnabled) "已开启" else "已关闭-去开启"
        }
    }

    /**
     * Stateless singleton with no reference to the fragment, so one instance can serve every view.
     */
    private class LiveNoticeClickListener private constructor() : View.OnClickListener {
        override fun onClick(v: View) {
            NavigationUtils.openSubscribedLiveNotice(v.context)
        }

        companion object {
            internal val instance = LiveNoticeClickListener()
        }
    }

    private class NotificationSettingClickListener private constructor() : View.OnClickListener {
        override fun onClick(v: View) {
            PermissionSettings.openNotificationSettings(v.context)
        }

        companion object {
            internal val instance = NotificationSettingClickListener()
        }
    }

    /**
     * Any failed precondition sets the box back to the opposite of the new value, undoing the
     * user's tap; only a passed network check plus login reaches saveNotifyEnabled.
     */
    private val checkedListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        if (checkNetToast()) {
            if (AuthCoreImpl.getInstance().isLogined) {
                saveNotifyEnabled(isChecked)
            } else {
                ToastUtil.showToast(getString(R.string.str_login_not_yet))
                requireView().findViewById<CheckBox>(R.id.cbUnreadMsgNotify).isChecked = isChecked.not()
            }
        } else {
            requireView().findViewById<CheckBox>(R.id.cbUnreadMsgNotify).isChecked = isChecked.not()
        }
    }

    /**
     * Detaching and reattaching around the assignment stops a value applied by code from being
     * sent back to the server as a user change.
     */
    private fun updateCheckBox(isOpen: Boolean) {
        requireView().findViewById<CheckBox>(R.id.cbUnreadMsgNotify).setOnCheckedChangeListener(null)
        requireView().findViewById<CheckBox>(R.id.cbUnreadMsgNotify).isChecked = isOpen
        requireView().findViewById<CheckBox>(R.id.cbUnreadMsgNotify).setOnCheckedChangeListener(checkedListener)
    }

    /**
     * Results come on the main thread and the subscription is tied to the fragment lifecycle; on
     * error it only logs, and the box keeps its current value.
     */
    private fun queryNotifySetting() {
        if (AuthCoreImpl.getInstance().isLogined) {
            ImUserCore.getInstance().queryImPushEnable()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(this.bindToLifecycle())
                .subscribe(Consumer {
                    updateCheckBox(it)
                }, Consumer {
                    LogHelper.e(tag, "queryMyMsgNotifySettings error! " + it)
                })
        }
    }

    /**
     * On success the server value is read back rather than trusting isOpen; on error the box is
     * set to !isOpen, e.g. a failed enable shows unchecked again.
     */
    private fun saveNotifyEnabled(isOpen: Boolean) {
        ImUserCore.getInstance().setImPushEnable(isOpen)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(this.bindToLifecycle())
            .subscribe( Consumer {
                queryNotifySetting()
            }, Consumer {
                LogHelper.e(tag, "updateMyMsgNotifySettings error! " + it)
                updateCheckBox(isOpen.not())
            })
    }
}
