/*
 * Shows the role base screen for a Role passed under the "ROLE" argument. It opens in edit mode
 * when "FROM" is 0 and in view mode otherwise. The fields are filled first from the argument and
 * then from loadRoleByCode through updateNameAndRemark. The save and edit buttons both go through
 * modifyRole, and delete asks for confirmation. After any presenter call succeeds, the activity
 * finishes in its callback.
 */
package com.yy.onepiece.personalcenter.storemem

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.cynelix.core.assistant.bean.storemem.Role
import com.yy.common.ui.widget.SimpleRightTextTitleBar
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.onepiece.R
import com.yy.onepiece.ui.widget.dialog.DialogManager

class RoleEditFragment: RoleBaseFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Null values become empty strings, so the presenter can overwrite the fields that were filled
     * from the argument.
     */
    override fun updateNameAndRemark(name: String?, remark: String?) {
        super.updateNameAndRemark(name, remark)
        requireView().findViewById<EditText>(R.id.etRoleName).setText(name ?: "")
        requireView().findViewById<EditText>(R.id.etRemark).setText(remark ?: "")
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // The base class has already finished the activity in this case. This check stops the
        // setup below from reading null arguments.
        if (arguments == null) {
            return
        }
        val serializable = requireArguments().getSerializable("ROLE")
        // A missing or non-Role argument closes the screen before any listener is attached.
        if (serializable !is Role) {
            activity?.finish()
            return
        }
        val roleCode = serializable.roleCode
        // Every action below needs the code, so a null code closes the screen.
        if(roleCode == null){
            activity?.finish()
            return
        }

        // A missing "FROM" defaults to 0, which means edit mode. For example, FROM=1 shows the
        // view title, hides llEdit and shows only tvEdit.
        val from = requireArguments().getInt("FROM", 0)
        requireView().findViewById<SimpleRightTextTitleBar>(R.id.title_bar)
            .setTitle(if (from == 0) "编辑角色" else "查看角色权限")
        requireView().findViewById<ShapeTextView>(R.id.tvCreate).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llEdit).visibility = if (from == 0) View.VISIBLE else View.GONE
        requireView().findViewById<ShapeTextView>(R.id.tvEdit).visibility = if (from == 0) View.GONE else View.VISIBLE

        // ui data
        requireView().findViewById<EditText>(R.id.etRoleName).setText(serializable.roleName ?: "")
        // This pre-fill shows the passed values at once, before the presenter's load returns.
        requireView().findViewById<EditText>(R.id.etRemark).setText(serializable.description ?: "")

        requireView().findViewById<ShapeTextView>(R.id.tvDel).setOnClickListener {
            dialogManager.showOkCancelTwoButtonDialog(
                "确认删除该角色",
                "确认",
                "取消",
                object : DialogManager.OkCancelDialogListener {
                    // The role is deleted only on confirmation, and the screen closes in the
                    // delete callback.
                    override fun onOk() {
                        presenter.deleteRole(roleCode) {
                            activity?.finish()
                        }
                    }

                    // Cancelling just closes the dialog without a request.
                    override fun cancel() {

                    }
                },
                true
            )
        }

        requireView().findViewById<ShapeTextView>(R.id.tvSave).setOnClickListener {
            modifyRole(roleCode)
        }

        // In view mode this button sends the same modify request as tvSave.
        requireView().findViewById<ShapeTextView>(R.id.tvEdit).setOnClickListener {
            modifyRole(roleCode)
        }

        // Both loads use the same code. Their results come back asynchronously through the view
        // callbacks.
        presenter.loadRoleByCode(roleCode)
        presenter.loadRolePermissions(roleCode)
    }

    /**
     * Reads the current name, remark and granted rows, stops with a toast on invalid input, and
     * otherwise sends the modification and closes the screen on completion.
     */
    private fun modifyRole(roleCode: String) {
        // ui data - 修改数据
        val roleName = requireView().findViewById<EditText>(R.id.etRoleName).text.toString()

        val permissionList = presenter.toGrantedJsonArray(adapter.items)
        if (!validateInput(roleName, permissionList)) {
            return
        }

        presenter.modifyRole(
            roleCode,
            roleName,
            requireView().findViewById<EditText>(R.id.etRemark).text.toString(),
            permissionList
        ){
            activity?.finish()
        }
    }
}
