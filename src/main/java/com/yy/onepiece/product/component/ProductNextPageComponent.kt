/*
 * Shows a policy checkbox and a next-page button for a product form, and exposes them to a
 * presenter through IProductNextPageView. The checkbox starts checked. Each later change enables
 * or disables the button and saves the choice under "pref_agree_product_policy". Tapping the
 * policy text opens the standards web page, and showPolicyAgreement can also embed that page in a
 * dialog whose answer sets the checkbox. The button does nothing until nextPageBtnClick supplies
 * its action.
 */
package com.yy.onepiece.product.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cynelix.core.consts.ApiUrls
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.product.component.view.IProductNextPageView
import com.yy.onepiece.ui.widget.dialog.CustomFragmentDialog
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.web.WebViewFragment
import kotlinx.android.synthetic.main.component_product_next_page.*
import org.jetbrains.anko.sdk19.coroutines.onCheckedChange

class ProductNextPageComponent : BaseFragment(), IProductNextPageView {

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.component_product_next_page, container, false)
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        // This is set before the change listener is attached, so it neither changes the button's
        // enabled state nor writes the preference.
        cbAgreePolicy.isChecked = true

        tvAgreePolicy.setOnClickListener {
            NavigationUtils.openWebPageSimple(context, ApiUrls.productManageStandardUrl)
        }
        cbAgreePolicy.onCheckedChange { _, isChecked ->
            nextPage.isEnabled = isChecked
            CommonPreferences.getInstance().setBoolean("pref_agree_product_policy", isChecked)
        }
    }

    override fun showPolicyAgreement() {
        // The policy dialog is shown only once; the flag is stored after the first display.
        if (!CommonPreferences.getInstance().getBoolean("pref_product_policy_shown", false)) {
            CustomFragmentDialog.Factory.newInstance(WebViewFragment.newInstance(ApiUrls.productManageStandardUrl, false),
                    "请遵守《一件商品发布规范》", "同意并遵守", "不同意",
                    object : DialogManager.OkCancelDialogListener {
                        override fun onOk() {
                            // Changing the checked state fires the change listener, so this also
                            // enables the button and stores the agreement.
                            cbAgreePolicy.isChecked = true
                        }

                        override fun cancel() {
                            cbAgreePolicy.isChecked = false
                        }
                    }, false, false, true).show(childFragmentManager, null)
            // The flag is written right after show is called, not on OK or cancel, so a dialog
            // closed any other way still counts as shown.
            CommonPreferences.getInstance().setBoolean("pref_product_policy_shown", true)
        }
    }

    override fun isAgreePolicy(): Boolean = cbAgreePolicy.isChecked

    override fun setAgreePolicy(isChecked: Boolean) {
        cbAgreePolicy.isChecked = isChecked
    }

    override fun nextPageBtnClick(callback: (() -> Unit)?) {
        // Each call replaces the previous listener.
        nextPage.setOnClickListener(NextPageClickListener(callback))
    }

    companion object
}
