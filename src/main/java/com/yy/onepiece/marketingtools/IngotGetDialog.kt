/*
 * Shows a full-width dialog, 360dp tall with the content behind it dimmed, whose body is a web
 * page from UriProvider.fansSellerHelpUrl hosted in a child fragment. The base class builds the
 * dialog and this class then sizes its window. It inflates the layout that holds webViewContainer,
 * and once views are initialised it places the web fragment into that container.
 */
package com.yy.onepiece.marketingtools

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.cynelix.core.consts.UriProvider
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.web.WebViewFragment

class IngotGetDialog : BaseFullDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, 360.toDp())
        }
        return dialog
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_ingot_get, container, false)
    }

    override fun initViews(rootView: View?, savedInstanceState: Bundle?) {
        super.initViews(rootView, savedInstanceState)
        loadWebFragment()
    }

    private fun loadWebFragment() {
        val webFragment = WebViewFragment.newInstance(UriProvider.fansSellerHelpUrl, false,
            true, false, false)

        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost of that change being lost if the dialog is restored.
        childFragmentManager.beginTransaction()
            .replace(R.id.webViewContainer, webFragment)
            .commitAllowingStateLoss()
    }
}
