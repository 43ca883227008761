/*
 * Shows a role's name, remark and permissions read-only. initViews reads a serialized Role from
 * the fragment arguments under "ROLE" and keeps its roleCode, closing the host activity if the
 * role or its code is missing. The "FROM" argument decides which edit control appears, and tvEdit
 * opens the role editor. On each resume the presenter reloads the role and its permissions by the
 * stored code, and updateNameAndRemark writes reloaded values back into the two text fields.
 */
package com.yy.onepiece.personalcenter.storemem

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.cynelix.core.assistant.bean.storemem.Role
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.yy.common.ui.widget.SimpleRightTextTitleBar
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.onepiece.R
import com.yy.onepiece.personalcenter.storemem.presenter.RoleBasePresenter
import com.yy.onepiece.utils.NavigationUtils

class RoleSeePermissionFragment : RoleBaseFragment() {

    /**
     * Set only in initViews; it stays null if initViews returned early, and onResume then loads
     * nothing.
     */
    private var roleCode: String? = null

    override fun updateNameAndRemark(name: String?, remark: String?) {
        super.updateNameAndRemark(name, remark)
        val etRoleName = requireView().findViewById<EditText>(R.id.etRoleName)
        // A null name or remark becomes empty text, so the field is cleared rather than left with
        // stale content.
        etRoleName.setText(name ?: "")
        val etRemark = requireView().findViewById<EditText>(R.id.etRemark)
        etRemark.setText(remark ?: "")
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // Without arguments the method returns quietly and leaves roleCode null; unlike a bad
        // role, this does not finish the activity.
        val intent = arguments ?: return
        val role = intent.getSerializable("ROLE")
        if (role !is Role) {
            activity?.finish()
            return
        }
        roleCode = role.roleCode
        // A Role whose roleCode is null also closes the screen, since nothing could be loaded for
        // it.
        if (this@RoleSeePermissionFragment.roleCode == null) {
            activity?.finish()
            return
        }
        // Defaults to 0 when the key is absent, which selects the llEdit branch below.
        val from = intent.getInt("FROM", 0)
        val title = requireView().findViewById<SimpleRightTextTitleBar>(R.id.title_bar)
        title.setTitle("查看角色权限")
        val tvCreate = requireView().findViewById<ShapeTextView>(R.id.tvCreate)
        tvCreate.setVisibility(View.GONE)
        val llEdit = requireView().findViewById<LinearLayout>(R.id.llEdit)
        // The two edit controls are exclusive: FROM=0 shows llEdit and hides tvEdit, while FROM=1
        // hides llEdit and shows tvEdit.
        llEdit.setVisibility(if (from == 0) View.VISIBLE else View.GONE)
        val tvEdit = requireView().findViewById<ShapeTextView>(R.id.tvEdit)
        tvEdit.setVisibility(if (from != 0) View.VISIBLE else View.GONE)
        val rlContentCover = requireView().findViewById<RelativeLayout>(R.id.rlContentCover)
        rlContentCover.setVisibility(View.VISIBLE)
        val etRoleName = requireView().findViewById<EditText>(R.id.etRoleName)
        etRoleName.setText(role.roleName ?: "")
        val etRemark = requireView().findViewById<EditText>(R.id.etRemark)
        etRemark.setText(role.description ?: "")
        requireView().findViewById<View>(R.id.tvEdit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val activity = activity
                if (activity != null) {
                    // The editor receives the same Role object read from the arguments.
                    NavigationUtils.openRoleEdit(activity, role, 0)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Copied into a local so the null check smart-casts. Because loading runs on every resume,
        // coming back from the editor refreshes the shown role.
        val code = this@RoleSeePermissionFragment.roleCode
        if (code != null) {
            (presenter as RoleBasePresenter).loadRoleByCode(code)
            (presenter as RoleBasePresenter).loadRolePermissions(code)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
