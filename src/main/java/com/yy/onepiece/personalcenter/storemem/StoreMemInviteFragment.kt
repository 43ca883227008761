/*
 * Shows one store-member invitation and lets the user accept or reject it. initViews reads the
 * invite id from the arguments, hides the status views and asks the presenter to load the invite.
 * The presenter then calls updateInvite, which chooses views by status and fills in the expiry,
 * seller, role and permission tags. Accept and reject also go through the presenter, and each
 * passes a callback that finishes the host activity.
 */
package com.yy.onepiece.personalcenter.storemem

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cynelix.core.assistant.bean.storemem.Invite
import com.cynelix.core.util.DateFormatter
import com.yy.common.ui.widget.tagview.TagItem
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.personalcenter.storemem.presenter.StoreMemInvitePresenter
import kotlinx.android.synthetic.main.fragment_send_invite.*
import java.util.Date

class StoreMemInviteFragment : BaseMvpFragment<StoreMemInvitePresenter, IStoreMemInviteView>(),
    IStoreMemInviteView {

    companion object {}

    override fun updateInvite(invite: Invite) {
        // Only these four status values change visibility. Any other value leaves the views as
        // they were, which after initViews means all three stay hidden.
        when (invite.status) {
            // pending: the invite can still be answered
            100 -> {
                tvOverdue.visibility = View.GONE
                tvInviteHint.visibility = View.VISIBLE
                llInvite.visibility = View.VISIBLE
            }
            // accepted
            200 -> {
                tvOverdue.visibility = View.VISIBLE
                tvInviteHint.visibility = View.GONE
                llInvite.visibility = View.GONE
                tvOverdue.text = "已接受邀请"
            }
            // expired
            400 -> {
                // Unlike 200 and 300, this branch sets no text, so tvOverdue keeps whatever text
                // it already had.
                tvOverdue.visibility = View.VISIBLE
                tvInviteHint.visibility = View.GONE
                llInvite.visibility = View.GONE
            }
            // rejected
            300 -> {
                tvOverdue.visibility = View.VISIBLE
                tvInviteHint.visibility = View.GONE
                llInvite.visibility = View.GONE
                tvOverdue.text = "已拒绝邀请"
            }
        }
        // expireTime goes to Date(long), so it is read as epoch milliseconds. This text is set for
        // every status but is only visible in the pending case.
        tvInviteHint.text =
            "本邀请将于" + DateFormatter.getDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(invite.expireTime)) + "失效，请及时处理"
        tvName.text = invite.sellerName + "(" + invite.sid + ")"
        // INVISIBLE rather than GONE keeps the role label's space in the layout when the role is
        // missing.
        tvRoleName.visibility = if (invite.roleName.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        tvRoleName.text = invite.roleName ?: ""
        if (invite.roleName.isNullOrEmpty()) {
            tvPermissionHint.text = "邀请角色不存在，请联系管理员"
        } else {
            tvPermissionHint.text = "确认后,你将获得 ${invite.sellerName} 店铺的以下权限"
        }
        val permissions = invite.permissions
        // A null or empty list clears the tags and hides the permission hint, even though the hint
        // text was set above.
        if (permissions == null || permissions.size <= 0) {
            tagView.removeAllTags()
            tvPermissionHint.visibility = View.GONE
        } else {
            tvPermissionHint.visibility = View.VISIBLE
            // Tags are added to whatever tagView already holds, because removeAllTags only runs in
            // the empty branch above.
            for (permission in permissions) {
                // A permission with a null name still gets a tag, with empty text.
                val permissionName = permission.permissionName ?: ""
                tagView.addTag(TagItem(permissionName, "#FF303030", "#FFF2F3F3", 200f))
            }
        }
    }

    override fun createPresenter(): StoreMemInvitePresenter = StoreMemInvitePresenter()

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater!!.inflate(R.layout.fragment_send_invite, container, false)

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        val bundle = arguments
        if (bundle == null) {
            activity?.finish()
            return
        }
        // The key check matters because getLong returns 0 for a missing key, which would look like
        // a real id.
        if (!bundle.containsKey("invite_record_id")) {
            activity?.finish()
            return
        }
        // These stay hidden until updateInvite picks the right ones for the loaded status.
        tvOverdue.visibility = View.GONE
        tvInviteHint.visibility = View.GONE
        llInvite.visibility = View.GONE
        title_bar.setLeftBtnWithListener(R.drawable.ico_return_nor, View.OnClickListener {
            activity?.finish()
        })
        title_bar.setBackgroundColor(Color.parseColor("#00000000"))
        val inviteId = bundle.getLong("invite_record_id")
        presenter.loadInvite(inviteId)
        tvRefuseInvite.setOnClickListener {
            // The presenter decides when to run the callback, and the callback closes the screen.
            presenter.rejectInvite(inviteId) {
                activity?.finish()
            }
        }
        tvConfirmInvite.setOnClickListener {
            presenter.acceptInvite(inviteId) {
                activity?.finish()
            }
        }
    }
}
