/*
 * Shows a bottom-anchored dialog of manager shortcuts for a live room. It toggles the chat between
 * large and small message display, opens the seller order list in a web popup, opens the
 * intended-users panel with a count badge, and switches AI messages on or off. The order and
 * intended-user entries appear only when the account permission allows them. Each action looks up
 * the matching behavior from `template` when it fires and skips the call if that behavior is
 * absent. Most actions then dismiss the popup.
 */
package com.yy.onepiece.watchlive.component.weiget

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.cynelix.core.assistant.IAcctPermissonCallBack
import com.cynelix.core.assistant.bean.AcctPermissionType
import com.cynelix.core.assistant.bean.PermissionState
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.ai.ModelManager
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.intendeduser.IntendedUserCore
import com.yy.common.util.SizeUtils
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.mobilelive.template.component.presenterapi.IChatMessageView
import com.yy.onepiece.mobilelive.template.component.presenterapi.IIntendedUsersView
import com.yy.onepiece.personalcenter.AcctPermissionHelper
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.utils.PopupWebViewUtils
import kotlinx.android.synthetic.main.fragment_manager_more_setting.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class ManagerMoreSettingPopup : PopupComponent<TemplatePresenter<*>>() {
    override fun getPresenter(): BasePresenter<*>? {
        return createPresenter()
    }

    /**
     * `getPresenter` delegates here, so both return null, and the popup drives its views only
     * through `template` behaviors.
     */
    override fun createPresenter(): TemplatePresenter<*>? {
        return null
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_manager_more_setting, container, false)
    }

    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)
        // `tvOrder` visibility is set only when this callback reports the permission state.
        // `activity!!` throws if the fragment is not attached when the view is built.
        AcctPermissionHelper.checkPermissionWithActivity(AcctPermissionType.ORDER_MANAGE, object : IAcctPermissonCallBack {
            override fun onCheckPermisson(permissonRet: PermissionState) {
                tvOrder.visibility = if (permissonRet.hasVisiblePermission()) View.VISIBLE else View.GONE
            }
        }, activity!!)

        // Both reads of `isCurrentBigChatMessage()` happen before the change, so the saved
        // preference and the shown mode agree: if it is currently big (true), false is stored and
        // the small mode is shown. The popup is dismissed even when no chat behavior exists.
        tvBigChatMessage.onClick {
            val chatMessageView = template?.getBehavior(IChatMessageView::class.java)
            if (chatMessageView != null) {
                CommonPreferences.getInstance().putBoolean("MANAGE_IS_BIG_CHAT_MESSAGE", !chatMessageView.isCurrentBigChatMessage())
                chatMessageView.showBigChatMessage(!chatMessageView.isCurrentBigChatMessage())
            }
            dismissAllowingStateLoss()
        }
        tvOrder.onClick {
            PopupWebViewUtils.openWebPopup(activity, ApiUrls.sellerOrderListUrl, true)
            dismissAllowingStateLoss()
        }

        // The badge caps at two digits: a size of 150 shows "99+", 7 shows "7", and 0 hides the
        // badge.
        val size = IntendedUserCore.instance.getIntendedUserList().size
        tvIntendedUserCount.text = if (size > 99) "99+" else size.toString()
        tvIntendedUserCount.visibility = if (size > 0) View.VISIBLE else View.GONE
        // The entry's visibility depends only on the permission, not on the count, so it can show
        // with the badge hidden.
        flIntendedUser.visibility = if (AcctPermissionHelper.isPermissionShown(AcctPermissionType.INTENT_USER)) View.VISIBLE else View.GONE

        // Opens the intended-users panel, closes this popup and records a click statistic.
        flIntendedUser.setOnClickListener {
            val chatMessageView = template?.getBehavior(IIntendedUsersView::class.java)
            if (chatMessageView != null) {
                chatMessageView.setVisible(true)
            }
            dismissAllowingStateLoss()
            EventStatisticReporter.reportClickSimple("51")
        }

        // The layout's icon is kept in big mode; only when the chat is currently small is the top
        // drawable swapped to the small-chat icon.
        val chatMessageView = template?.getBehavior(IChatMessageView::class.java)
        if (chatMessageView != null && !chatMessageView.isCurrentBigChatMessage()) {
            tvBigChatMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_small_chat_message, 0, 0)
        }

        // Both checks must pass: the model must be available and the current channel id must be
        // allowed.
        cbAiMessage.visibility = if (ModelManager.getInstance().isAvailable() && ModelManager.getInstance().isAllowedId(ChannelCore.getInstance().getChannelInfo().channelId))
            View.VISIBLE else View.GONE

        // Forwards every check-state change to the chat behavior, which may be absent, in which
        // case nothing happens.
        cbAiMessage.setOnCheckedChangeListener { buttonView, isChecked ->
            val template = template
            template?.getBehavior(IChatMessageView::class.java)?.setAiMessageEnabled(isChecked)
        }
        // A click toggles the `CompoundButton` before click listeners run, so the AI setting is
        // already forwarded when the popup hides.
        cbAiMessage.onClick {
            hide()
        }
    }

    /**
     * Configures a full-width, 100dp-tall window at the bottom with a 0.55 dim behind it, which
     * closes when the user touches outside it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        // The no-title feature is requested here, before the dialog receives its content view,
        // because window features cannot be requested after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.window?.setWindowAnimations(R.style.DialogAnimation)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window?.setDimAmount(0.55f)
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, SizeUtils.dpToPx(100f))
        dialog.window?.setGravity(Gravity.BOTTOM)
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
