/*
 * Shows a tappable image tip in a fixed-size, centered dialog and picks one of two remote images
 * by the type passed to newInstance. initViews maps the type to an image address and loads it into
 * tipBg through GlideUtils. It sets the dialog to close when the image is tapped, and
 * onCreateDialog makes a tap outside close it too.
 */
package com.yy.onepiece.product.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseDialogFragment
import com.yy.onepiece.glide.GlideUtils

class CommissionImageTipDialog : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_Fullscreen)
    }

    override fun initViews(contentView: View?, savedInstanceState: Bundle?) {
        super.initViews(contentView, savedInstanceState)
        // Missing arguments default to type 1; any type other than 1 or 2 yields an empty address,
        // which dismisses the dialog.
        val type = arguments?.getInt(ARG_TYPE, 1) ?: 1

        val imageUrl = when (type) {
            1 -> {
                "https://images.example/ZTE4NzcxOWYtMTJkYi00YjExLWE4YzUtNDgyYWM2ZWU1N2M4.png"
            }
            2 -> {
                "https://images.example/ZDRhNmY4ZTMtMjUyNy00MTU3LWJiOWYtZDdmYWQwZjhkYzFj.png"
            }
            else -> {
                ""
            }
        }

        if (imageUrl.isEmpty()) {
            dismiss()
        }

        // With no attached context the image cannot be loaded, so the dialog is dismissed instead.
        context?.let {
            GlideUtils.getGlideRequests(it).load(imageUrl).into(requireView().findViewById<ImageView>(R.id.tipBg))
        } ?: run {
            dismiss()
        }

        // Tapping the image closes the dialog, just as tapping outside it does through
        // onCreateDialog.
        requireView().findViewById<ImageView>(R.id.tipBg).setOnClickListener {
            dismiss()
        }

    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_image_commission_tip, null)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window: Window? = dialog.window
        window?.run {
            setBackgroundDrawableResource(R.color.transparent)
            // Unlike the confirm dialog, the height is fixed as well, from 481.toDp(), so the
            // window size does not depend on the loaded image.
            setLayout(280.toDp(), 481.toDp())
            setWindowAnimations(R.style.DialogAnimation)
            setGravity(Gravity.CENTER)
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private const val ARG_TYPE = "type"

        @JvmStatic
        fun newInstance(type :Int) = CommissionImageTipDialog().apply {
            arguments = Bundle().apply {
                putInt(ARG_TYPE, type)
            }
        }
    }

}
