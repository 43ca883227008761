/*
 * A dialog fragment, 262 by 190 dp with a transparent background and no title, that closes on a
 * touch outside or on its close icon. It reads a code string from its arguments and passes it to
 * callback when the check-code icon is tapped. That tap does not dismiss the fragment, and
 * onDismiss calls ToastUtil on every close.
 */
package com.yy.onepiece.ui.widget.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.yy.common.ui.widget.tagview.DensityUtil
import com.yy.common.util.AppUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseDialogFragment
import kotlinx.android.synthetic.main.dialog_special_invide_code.*

class SpecialInvideDialog : BaseDialogFragment() {

    companion object {
    }

    // Set by the caller; while it is null, tapping the check-code icon does nothing.
    var callback: ((code: String) -> Unit)? = null

    override fun onCreateContentView(
        inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.dialog_special_invide_code, null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        ToastUtil.showToast(context, "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is in place before onCreateDialog builds the dialog
        // from it.
        this.setStyle(STYLE_NORMAL, R.style.Dialog_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        // The no-title feature is requested here because a window feature must be requested before
        // any content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.let { window ->
            window.setBackgroundDrawableResource(R.color.transparent)
            window.setLayout(
                DensityUtil.dpToPx(window.context, 262f),
                DensityUtil.dpToPx(window.context, 190f)
            )
        }
        return dialog
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // If there is no arguments bundle, code is null and the click handler passes an empty
        // string instead.
        val code = this.arguments?.getString("code", "")
        ivClose.setOnClickListener {
            ToastUtil.showToast(context, "")
            this.dismiss()
        }
        ivCheckCode.setOnClickListener {
            callback?.invoke(code ?: "")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
