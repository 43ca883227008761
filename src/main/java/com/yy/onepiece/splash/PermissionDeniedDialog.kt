/*
 * Dialog fragment telling the user which requested permissions were refused, with one button to
 * open settings and one to carry on. The denied names travel through the fragment arguments set by
 * create, and onCreate reads them back. initViews reveals the phone-state rows and the storage
 * rows only when some permission of that group is in the denied list. Each button dismisses the
 * dialog before invoking its callback.
 */
package com.yy.onepiece.splash

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.permission.PermissionUtils

/**
 * 权限被拒绝弹框
 */
class PermissionDeniedDialog(val toSetting: () -> Unit,
                             val onCancel: () -> Unit) : BaseFullDialogFragment() {

    private var deniedPermissions: Array<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one written by create, or the list comes back null.
        deniedPermissions = arguments?.getStringArray("EXTRA_DENIED_PERMISSIONS")

        // A null or empty list leaves nothing to explain, so the dialog closes before any view is
        // built.
        if (deniedPermissions.isNullOrEmpty()) {
            dismiss()
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_permission_denied, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Outside taps do not close the dialog, so the user has to choose one of the two
            // buttons.
            setCanceledOnTouchOutside(false)

            window?.setGravity(Gravity.CENTER)
        }
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // Rows are only ever made visible here; a group with no denied permission keeps whatever
        // visibility the layout gives it.
        if (hasDeniedPermission(PermissionUtils.PHONE_STATE_PERMISSIONS)) {
            requireView().findViewById<ImageView>(R.id.ivIMEI).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvIMEIMessage).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvIMEIDesc).visibility = View.VISIBLE
        }

        if (hasDeniedPermission(PermissionUtils.STORAGE_PERMISSIONS)) {
            requireView().findViewById<ImageView>(R.id.ivStorage).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvStorageMessage).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvStorageDesc).visibility = View.VISIBLE
        }

        // The dialog is dismissed before the callback runs, because the callback may leave the
        // app.
        requireView().findViewById<TextView>(R.id.tvToSetting).setOnClickListener {
            dismiss()
            toSetting.invoke()
        }

        requireView().findViewById<TextView>(R.id.tvForbid).setOnClickListener {
            dismiss()
            onCancel.invoke()
        }
    }

    /**
     * True when any permission of the group appears in the denied list; for example, denied
     * [READ_PHONE_STATE] against a group containing it gives true. The inner return exits the
     * whole function, and a null list yields false.
     */
    private fun hasDeniedPermission(permissions: Array<String>): Boolean {
        return deniedPermissions?.let { _deniedPermissions ->
            return permissions.any { _deniedPermissions.contains(it) }
        } ?: false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory{
        fun create(deniedPermissions: Array<String>, toSetting: () -> Unit, onCancel: () -> Unit): PermissionDeniedDialog {
            return PermissionDeniedDialog(toSetting, onCancel).apply {
                // The array is stored under the key that onCreate reads.
                arguments = bundleOf("EXTRA_DENIED_PERMISSIONS" to deniedPermissions)
            }
        }
    }
}
