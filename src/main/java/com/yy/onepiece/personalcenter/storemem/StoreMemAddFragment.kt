/*
 * Adds a sub-account for a chosen user. A uid reaches onUidSelected through the IAssistantNotify
 * observer; it is stored with setUserId and the presenter is asked for that user's details, which
 * come back through updateYYId to show the yyId in tvAccount. Roles are reloaded on every resume.
 * The invite button, once the completeness and network checks pass, sends the selected role code,
 * the remark and the stored uid. Its callback shows a message dialog, and OK there opens the
 * employee account screen.
 */
package com.yy.onepiece.personalcenter.storemem

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.cynelix.core.assistant.IAssistantNotify
import com.cynelix.core.assistant.bean.storemem.Role
import com.cynelix.core.user.bean.UserInfo
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.yy.common.ui.widget.SimpleRightTextTitleBar
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.personalcenter.storemem.presenter.StoreMemBasePresenter
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.NavigationUtils

class StoreMemAddFragment : StoreMemBaseFragment() {
    override fun updateYYId(uid: Long, userInfo: UserInfo?) {
        // A null user leaves the account text as it was.
        if (userInfo == null) {
            return
        }
        val mTvAccount = requireView().findViewById<TextView>(R.id.tvAccount)
        // The account field shows the user's yyId, not the uid passed in.
        mTvAccount.setText(userInfo.yyId.toString())
    }

    /**
     * Only delegates to the base class.
     */
    override fun updateRoleList(roleList: List<Role?>?, isFirstRequest: Boolean) {
        super.updateRoleList(roleList, isFirstRequest)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        val rlAcct = requireView().findViewById<RelativeLayout>(R.id.rlAcct)
        // Both the rlAcct row and the tvAccount text open the same search screen.
        rlAcct.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val activity = activity
                if (activity != null) {
                    NavigationUtils.openStoreMemSearch(activity)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        val tvAccount = requireView().findViewById<TextView>(R.id.tvAccount)
        tvAccount.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val activity = activity
                if (activity != null) {
                    NavigationUtils.openStoreMemSearch(activity)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        val mTitleBar = requireView().findViewById<SimpleRightTextTitleBar>(R.id.title_bar)
        mTitleBar.setTitle("添加子账号")
        val mRlNoEditCover = requireView().findViewById<RelativeLayout>(R.id.rlNoEditCover)
        // rlNoEditCover is hidden on this screen, unlike the fixed visibility set in the edit
        // screens.
        mRlNoEditCover.visibility = View.GONE
        val tvSendInvite = requireView().findViewById<ShapeTextView>(R.id.tvSendInvite)
        tvSendInvite.setOnClickListener(InviteClickListener())
    }

    override fun onResume() {
        // Runs on every resume, including a return from the search screen, so the role list is
        // requested again each time.
        super.onResume()
        (presenter as StoreMemBasePresenter).loadRoles()
    }

    /**
     * Called for a notification observed through IAssistantNotify; it is not invoked from within
     * this file.
     */
    @Observe(cls = IAssistantNotify::class)
    fun onUidSelected(uid: Long) {
        // The uid is stored before the detail request starts, so an invite sent afterwards goes to
        // the uid picked most recently.
        this@StoreMemAddFragment.setUserId(uid)
        (presenter as StoreMemBasePresenter).loadUserDetail(uid)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private inner class InviteClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Each early return still reports the click, matching the tracking call at the end.
            if (!isInfoComplete()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            if (!checkNetToast()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            (presenter as StoreMemBasePresenter).sponsorInvite((presenter as StoreMemBasePresenter).selectedRoleCode!!,
                    requireView().findViewById<EditText>(R.id.etRemark).text.toString(), getUserId()) {
                // In the invite callback a centered message dialog tells the user that the invite
                // was sent and that the account owner must confirm it.
                getDialogManager().showOkMsgCenterDialog("已发送子账号邀请，请联系账号所有者确认邀请信息", "完成", 0, false,
                        object : DialogManager.OkDialogListener {
                            // Confirming opens the employee account screen; this fragment's
                            // activity is not finished here.
                            override fun onOk() {
                                val activity = activity
                                if (activity != null) {
                                    NavigationUtils.openEmployeeAccount(activity)
                                }
                            }
                        })
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }
}
