/*
 * Shows a shop level dialog built through newInstance from rank, growth and an icon URL. initViews
 * reads these back from arguments and picks one of two messages by growth. Below 1000 it shows a
 * fixed message; otherwise it shows a sentence that embeds rank followed by a percent sign. The
 * icon is loaded with Glide into rankIcon. The window is sized from 300 by 338 through
 * DensityUtil.dp2px.
 */
package com.yy.onepiece.ui.widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.yy.common.ui.widget.tagview.DensityUtil
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseDialogFragment
import com.yy.onepiece.glide.GlideUtils

class LevelDescDialog: BaseDialogFragment() {

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null root and attachToRoot false, the layout's own root params are not applied,
        // and the size comes from window.setLayout instead.
        val view:View? = inflater?.inflate(R.layout.dialog_level_ds, null,false)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created.
        setStyle(android.support.v4.app.DialogFragment.STYLE_NORMAL, R.style.Dialog_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent)
            window.setLayout(DensityUtil.dp2px(window!!.context, 300f), DensityUtil.dp2px(window!!.context, 338f))
        }
        return dialog
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        val rank:String? = arguments?.getString("rank", "")
        val growth:Int? = arguments?.getInt("growth", 0)
        val icon:String? = arguments?.getString("icon", "")

        // A null growth counts as 0. For example, growth 999 gives the fixed message, while growth
        // 1000 with rank "35" gives the sentence ending in "35%".
        val rankDesc:String? = if ((growth?:0) < 1000) "店铺还很年轻，商家还在努力!" else "超过了一件$rank%的商家"

        view?.findViewById<TextView>(R.id.rankTxt)?.text = rankDesc

        view?.findViewById<ImageView>(R.id.dimissBtn)?.setOnClickListener {
            // dismissAllowingStateLoss does not throw if the host's state has already been saved,
            // unlike dismiss().
            dismissAllowingStateLoss()
        }

        // The load is skipped when the fragment has no context. When it runs, it assumes the view
        // is non-null.
        context?.let { GlideUtils.getGlideRequests(it).load(icon).into(view!!.findViewById<ImageView>(R.id.rankIcon)) }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



    companion object {

        @JvmStatic
        fun newInstance(rank: String,growth: Int,icon: String): LevelDescDialog {
            val fragment = LevelDescDialog()
            val bundle = Bundle()
            bundle.putString("rank", rank)
            bundle.putInt("growth", growth)
            bundle.putString("icon", icon)
            fragment.arguments = bundle

            return fragment
        }

    }
}
