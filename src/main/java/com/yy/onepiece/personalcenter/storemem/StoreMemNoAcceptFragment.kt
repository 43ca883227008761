/*
 * Edit screen for a store member whose invitation has not been accepted, built on
 * StoreMemEditFragment. It loads the member by invite record id, then adjusts the cover, hint and
 * edit views by status. The save button is reused to send a new invitation, and the data is
 * reloaded on resume unless presenter.firstLoad is set.
 */
package com.yy.onepiece.personalcenter.storemem

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.cynelix.core.assistant.bean.storemem.StoreMemInfo
import kotlinx.android.synthetic.main.fragment_sub_acct_base.*

class StoreMemNoAcceptFragment : StoreMemEditFragment() {

    // Stays 0 until initViews reads it from the arguments, and onResume reuses it for reloads.
    private var inviteRecordId = 0L

    override fun updateStoreMemInfo(storeMemInfo: StoreMemInfo?, isFirstRequest: Boolean) {
        // The base class fills the shared views first, even for null. This override only adjusts
        // them afterwards.
        super.updateStoreMemInfo(storeMemInfo, isFirstRequest)
        storeMemInfo ?: return

        // Status 200, or any other value, leaves the layout as the base class set it.
        when (storeMemInfo.status) {
            // pending
            100 -> {
                rlNoEditCover.visibility = View.VISIBLE
                tvInviteHint.visibility = View.VISIBLE
            }
            // expired
            400 -> {
                rlNoEditCover.visibility = View.GONE
                tvInviteState.visibility = View.VISIBLE
                llEdit.visibility = View.VISIBLE
                tvSave.text = "重新邀请"
            }
            // rejected
            300 -> {
                rlNoEditCover.visibility = View.GONE
                tvInviteHint.visibility = View.VISIBLE
                tvInviteHint.setTextColor(Color.parseColor("#FFFE4F32"))
                llEdit.visibility = View.VISIBLE
                tvSave.text = "重新邀请"
            }
        }
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // The return inside let exits initViews itself when there are no arguments.
        val bundle = arguments ?: let {
            activity?.finish()
            return
        }
        if (!bundle.containsKey("invite_record_id")) {
            activity?.finish()
            return
        }
        title_bar.setTitle("添加子账号")
        inviteRecordId = bundle.getLong("invite_record_id")

        tvSave.setOnClickListener {
            val ok = isInfoComplete()
            if (!ok) return@setOnClickListener
            val netToast = checkNetToast()
            if (!netToast) return@setOnClickListener
            val remark = etRemark.text.toString()
            // The !! throws if no role is selected once both checks above have passed.
            val roleCode = presenter.selectedRoleCode!!
            presenter.sponsorInvite(roleCode, remark, getUserId()) {
                activity?.finish()
            }
        }
        // This is the first load; onResume handles later refreshes.
        presenter.loadStoreMemberByInviteRecord(getUserId(), inviteRecordId)
    }

    override fun onResume() {
        super.onResume()
        // A reload happens on each resume where presenter.firstLoad is false. When it is true, the
        // request from initViews is the only one.
        if (!presenter.firstLoad) {
            presenter.loadStoreMemberByInviteRecord(getUserId(), inviteRecordId)
        }
    }
}
