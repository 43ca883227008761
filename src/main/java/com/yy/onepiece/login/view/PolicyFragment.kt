/*
 * Shows the service agreement and privacy policy screen. It has a title bar with a back button and
 * two rows, each opening its own web page through NavigationUtils.
 */
package com.yy.onepiece.login.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.synthetic.main.fragment_policy.*

class PolicyFragment : BaseFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false so the base fragment attaches the view; a null inflater yields no
        // view.
        return inflater?.inflate(R.layout.fragment_policy, container, false)
    }

    override fun initViews(view: View?, bundle: Bundle?) {
        super.initViews(view, bundle)
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, View.OnClickListener {
            // Delegates to the host activity's back handling; does nothing once the fragment is
            // detached.
            activity?.onBackPressed()
        })
        titleBar.setTitle("服务协议及隐私政策")

        layoutPolicy1.setOnClickListener {
            // The context passed here is nullable.
            NavigationUtils.openAgreementWeb(context)
        }
        layoutPolicy2.setOnClickListener {
            NavigationUtils.openPrivacyPolicy(context)
        }
    }
}
