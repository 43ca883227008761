/*
 * Shows a full-width, content-height dialog that hosts a WebViewFragment loading one of two
 * AppUrls pages. The newInstance factory stores an is_user flag in the arguments, and initViews
 * reads it to choose the page. A dismiss button closes the dialog.
 */
package com.yy.onepiece.personalcenter.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.cynelix.core.consts.AppUrls
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.web.WebViewFragment

class GoldenDrawInstructionDialog : BaseFullDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // This runs after super.onCreateDialog so that the window size set here replaces whatever
        // the base dialog set.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        return dialog
    }

    companion object {
        private const val IS_USER = "is_user"
        @JvmStatic fun newInstance(isUser: Boolean) : GoldenDrawInstructionDialog {
            val dialog = GoldenDrawInstructionDialog()
            val bundle = Bundle()
            bundle.putBoolean(IS_USER,isUser)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater?.inflate(R.layout.fragment_dialog_golden_draw_instruction, container, false)
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        view?.findViewById<ImageView>(R.id.dismissBtn)?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // When there are no arguments, or no flag, the user page is used.
        var isUser = true
        arguments?.run {
             isUser = getBoolean(IS_USER,true)
        }
        val fragment = WebViewFragment.newInstance(
                if (isUser) AppUrls.getSpecialBlockThreeUrl() else
                    AppUrls.getSpecialBlockFourUrl(), false, true, false, false)
        // State loss is allowed, so adding the page does not throw if it runs after the host's
        // state was saved.
        childFragmentManager.beginTransaction().add(R.id.webViewContainer, fragment).commitAllowingStateLoss()
    }
}
