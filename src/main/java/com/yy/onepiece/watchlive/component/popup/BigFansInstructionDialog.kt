/*
 * Shows a full-screen instruction popup whose body is a WebViewFragment placed in webViewContainer
 * through the child fragment manager. initViews first loads that page and then wires two buttons.
 * openBigFan opens IconBigFansComponent over the activity and closes this dialog. dimiss only
 * closes it.
 */
package com.yy.onepiece.watchlive.component.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cynelix.core.consts.AppUrls
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.web.WebViewFragment
import kotlinx.android.synthetic.main.dialog_big_fans_instruction.*

class BigFansInstructionDialog : BaseFullDialogFragment() {

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_big_fans_instruction, container, false)
    }

    override fun initViews(root: View?, savedInstanceState: Bundle?) {
        super.initViews(root, savedInstanceState)
        loadWebFragment()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        openBigFan.setOnClickListener {
            // With no activity the component is not shown, but the dialog is still dismissed on
            // the next line.
            activity?.let { act ->
                IconBigFansComponent.newInstance(true).show(act.supportFragmentManager, "")
            }
            dismissAllowingStateLoss()
        }

        dimiss.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun loadWebFragment() {
        // replace keeps at most one fragment in webViewContainer if this runs again.
        // commitAllowingStateLoss lets the transaction go through even after the state has been
        // saved.
        val instructionFragment = WebViewFragment.newInstance(AppUrls.getSpecialBlockOneUrl(), false, true, false, false)
        childFragmentManager.beginTransaction()
                .replace(R.id.webViewContainer, instructionFragment)
                .commitAllowingStateLoss()
    }

}
