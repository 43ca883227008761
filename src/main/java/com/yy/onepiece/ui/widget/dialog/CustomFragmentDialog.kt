/*
 * Shows a dialog fragment that embeds a caller-given fragment in a container, with a title, an OK
 * button and an optional cancel button. newInstance stores the plain settings in the arguments
 * bundle, while the embedded fragment and the listener are set on fields. onCreate reads the
 * bundle back, onCreateDialog applies back-key and outside-touch cancelling, and
 * onCreateContentView picks one of two layouts by style. initViews relies on the view that
 * onCreateContentView inflated, embeds the fragment, applies texts and wires both buttons to
 * dismiss and then call the listener.
 */
package com.yy.onepiece.ui.widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseDialogFragment
import com.yy.onepiece.ui.widget.dialog.CustomFragmentDialog.DialogStyleType.STYLE_10DP
import com.yy.onepiece.ui.widget.dialog.CustomFragmentDialog.DialogStyleType.STYLE_5DP

class CustomFragmentDialog : BaseDialogFragment() {
    companion object Factory {
        /**
         * webViewHeightDp only affects STYLE_10DP dialogs; STYLE_5DP leaves the container height
         * to its layout.
         */
        fun newInstance(
            fragment: Fragment,
            title: CharSequence?,
            okText: CharSequence?,
            cancelText: CharSequence?,
            listener: DialogManager.OkCancelDialogListener?,
            backCancelable: Boolean,
            outsideCancelable: Boolean,
            hasCancelButton: Boolean,
            styleType: DialogStyleType = STYLE_5DP,
            webViewHeightDp: Int = 264//默认WebViewDialog的高度
        ): CustomFragmentDialog {
            val dialog = CustomFragmentDialog()
            // The fragment and listener are held in fields and are not in the bundle, so they are
            // not restored with the arguments.
            dialog.setParentFragment(fragment)
            dialog.setListener(listener)
            val args = bundleOf(
                "extra_title" to title,
                "extra_ok_text" to okText,
                "extra_cancel_text" to cancelText,
                "extra_back_cancelable" to backCancelable,
                "extra_outside_cancelable" to outsideCancelable,
                "extra_has_cancel_btn" to hasCancelButton,
                "extra_style_type" to styleType.ordinal,
                "extra_webview_height_in_dp" to webViewHeightDp
            )
            dialog.arguments = args
            return dialog
        }
    }

    private var parentFragment: Fragment? = null
    private var title: CharSequence? = null
    private var okText: CharSequence? = null
    private var cancelText: CharSequence? = null
    private var listener: DialogManager.OkCancelDialogListener? = null
    /**
     * Zero until onCreate reads the arguments.
     */
    private var webViewHeightDp = 0
    private var rootView: View? = null
    /**
     * These three defaults apply only when there are no arguments; with a bundle, a missing key
     * reads as false.
     */
    private var backCancelable = true
    private var outsideCancelable = true
    private var hasCancelButton = true
    private var styleType = STYLE_5DP

    fun setParentFragment(fragment: Fragment) {
        parentFragment = fragment
    }

    fun setListener(listener: DialogManager.OkCancelDialogListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getCharSequence("extra_title")
            okText = it.getCharSequence("extra_ok_text")
            cancelText = it.getCharSequence("extra_cancel_text")
            backCancelable = it.getBoolean("extra_back_cancelable")
            outsideCancelable = it.getBoolean("extra_outside_cancelable")
            hasCancelButton = it.getBoolean("extra_has_cancel_btn")
            // A missing key gives STYLE_5DP; an int outside the enum range throws when indexing
            // values().
            it.getInt("extra_style_type", STYLE_5DP.ordinal).apply {
                styleType = DialogStyleType.values()[this]
            }
            webViewHeightDp = it.getInt("extra_webview_height_in_dp", 264)
            // Zero or negative heights fall back to 264 dp, so a value of -1 becomes 264.
            if(webViewHeightDp <= 0) webViewHeightDp = 264
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setCancelable governs the back key, while setCanceledOnTouchOutside below separately
        // governs taps outside the dialog.
        setCancelable(backCancelable)
        val d = super.onCreateDialog(savedInstanceState)
        // A transparent window background leaves only the inflated layout's own drawables visible.
        d.window!!.setBackgroundDrawableResource(R.color.transparent)
        d.setCanceledOnTouchOutside(outsideCancelable)
        return d
    }

    override fun onCreateContentView(inflater: LayoutInflater?, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both layouts must contain flContainer, tvTitle, btnOk, btnCancel and line, because
        // initViews looks them all up.
        rootView = if(styleType == STYLE_10DP) {
            inflater?.inflate(R.layout.layout_webview_dialog_with_10dp, parent, false)
        } else {
            inflater?.inflate(R.layout.layout_ok_cancel_web_dialog_with_title, parent, false)
        }
        return rootView
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // Puts the caller's fragment into flContainer as a child; commitAllowingStateLoss lets
        // this run even after state has been saved.
        if (parentFragment != null) {
            childFragmentManager.beginTransaction().apply {
                replace(R.id.flContainer, parentFragment!!)
            }.commitAllowingStateLoss()
        }
        // rootView!! throws if onCreateContentView returned null, for example when inflater was
        // null.
        val flContainer = rootView!!.findViewById<FrameLayout>(R.id.flContainer)
        val tvTitle = rootView!!.findViewById<TextView>(R.id.tvTitle)
        val btnOk = rootView!!.findViewById<TextView>(R.id.btnOk)
        val btnCancel = rootView!!.findViewById<TextView>(R.id.btnCancel)
        val view = rootView!!.findViewById<View>(R.id.line)
        // Only the 10 dp style sets a fixed container height, taken from webViewHeightDp in dp.
        if (styleType == STYLE_10DP) {
            val lp = flContainer.layoutParams
            lp.height = SizeUtils.dpToPx(webViewHeightDp.toFloat())
        }
        // Without a cancel button, the divider is hidden too and OK gets a different background
        // drawable.
        if (!hasCancelButton) {
            btnCancel.visibility = View.GONE
            view.visibility = View.GONE
            btnOk.background = resources.getDrawable(R.drawable.dialog_btn_color_2bottom_corner_10dp)
        }
        // Null or empty texts leave whatever the layout already shows.
        if (!title.isNullOrEmpty()) {
            tvTitle.text = title
        }
        if (!okText.isNullOrEmpty()) {
            btnOk.text = okText
        }
        if (!cancelText.isNullOrEmpty()) {
            btnCancel.text = cancelText
        }
        // The dismiss is requested before the listener runs, so onOk is called while the dialog is
        // already closing.
        btnOk.setOnClickListener { v ->
            dismissAllowingStateLoss()
            if (listener != null) {
                listener!!.onOk()
            }
        }
        btnCancel.setOnClickListener { v ->
            dismissAllowingStateLoss()
            if (listener != null) {
                listener!!.cancel()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Order matters: values are saved and restored by ordinal.
     */
    enum class DialogStyleType {
        STYLE_5DP, STYLE_10DP
    }
}
