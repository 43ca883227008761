/*
 * Shows an instruction dialog, full width and 464dp tall with a dimmed background, that embeds the
 * web page from AppUrls.getSpecialBlockTwoUrl in a child fragment and offers two actions.
 * initViews loads the web fragment first and then binds clicks. Tapping sendRedPacketTv opens the
 * red packet config fragment, and tapping backImg closes this dialog.
 */
package com.yy.onepiece.marketingtools

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.cynelix.core.consts.AppUrls
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.web.WebViewFragment

class IngotRedPacketInstructionDialog : BaseFullDialogFragment() {
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, 464.toDp())
        }
        return dialog
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_ingot_red_packet_instruction, container, false)
    }

    override fun initViews(rootView: View?, savedInstanceState: Bundle?) {
        super.initViews(rootView, savedInstanceState)
        loadWebFragment()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // The config fragment is shown on the fragment manager that hosts this dialog rather than
        // on childFragmentManager, so it opens beside this dialog, which is not dismissed. The !!
        // throws if this dialog is no longer attached when the tap arrives.
        requireView().findViewById<TextView>(R.id.sendRedPacketTv).setOnClickListener {
            IngotRedPacketConfigFragment.createFragment().show(
                fragmentManager!!,
                ""
            )
        }

        requireView().findViewById<ImageView>(R.id.backImg).setOnClickListener {
            // Unlike plain dismiss, dismissAllowingStateLoss does not throw when it is called
            // after the host's state has been saved.
            dismissAllowingStateLoss()
        }
    }

    private fun loadWebFragment() {
        val webFragment = WebViewFragment.newInstance(
            AppUrls.getSpecialBlockTwoUrl(), false,
            true, false, false
        )

        childFragmentManager.beginTransaction()
            .replace(R.id.webViewContainer, webFragment)
            .commitAllowingStateLoss()
    }
}
