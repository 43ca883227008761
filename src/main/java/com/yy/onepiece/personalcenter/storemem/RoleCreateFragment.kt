/*
 * Shows the role base screen in create mode: the title is set, only the create button is visible,
 * and every permission is loaded. Pressing create builds the granted permission array from the
 * adapter rows, validates it together with the name, and asks the presenter to add the role. The
 * activity closes when that call completes.
 */
package com.yy.onepiece.personalcenter.storemem

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.yy.common.ui.widget.SimpleRightTextTitleBar
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.onepiece.R

class RoleCreateFragment: RoleBaseFragment() {

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        requireView().findViewById<SimpleRightTextTitleBar>(R.id.title_bar).setTitle("创建角色")
        requireView().findViewById<ShapeTextView>(R.id.tvCreate).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.llEdit).visibility = View.GONE
        requireView().findViewById<ShapeTextView>(R.id.tvEdit).visibility = View.GONE

        requireView().findViewById<ShapeTextView>(R.id.tvCreate).setOnClickListener {
            val name = requireView().findViewById<EditText>(R.id.etRoleName).text.toString()
            // Conversion runs before validation, so the permission count check looks at the rows
            // that are actually granted.
            val permissionList = presenter.toGrantedJsonArray(adapter.items)
            if (!validateInput(name, permissionList)) {
                return@setOnClickListener
            }

            // The finish is inside the presenter callback, so the screen stays open until the add
            // call reports back.
            presenter.addRole(name, requireView().findViewById<EditText>(R.id.etRemark).text.toString(), permissionList){
                activity?.finish()
            }
        }

        // The permission list arrives later through updatePermissionList.
        presenter.loadAllPermissions()

    }
}
