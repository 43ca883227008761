/*
 * A confirmation screen shown after a plan is created. The plan name travels in the arguments
 * bundle, is read in onCreate and becomes the title. The back arrow, the finish button and the
 * system back key all close the host activity. The market button opens the product square web page
 * and then closes the activity too.
 */
package com.yy.onepiece.plan.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.cynelix.core.consts.ApiUrls
import com.yy.common.ui.fragment.back.FragmentBackHandler
import com.yy.common.ui.widget.SimpleTitleBar
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.utils.NavigationUtils
import java.util.concurrent.TimeUnit

class NewPlanResultFragment : BaseFragment(), FragmentBackHandler {

    companion object {
        /**
         * Stores the name under the same key that onCreate reads. Creating the fragment any other
         * way leaves planName empty.
         */
        fun newInstance(planName: String): NewPlanResultFragment {
            return NewPlanResultFragment().apply {
                arguments = Bundle().apply {
                    putString("extra_string_plan_name", planName)
                }
            }
        }
    }

    private var planName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // If arguments exist but lack this key, the !! throws. Without arguments the title
            // stays empty.
            planName = this.getString("extra_string_plan_name")!!
        }
    }

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.fragment_new_plan_result, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        requireView().findViewById<SimpleTitleBar>(R.id.titleBar).run {
            this.setTitle(planName)
        }
        requireView().findViewById<SimpleTitleBar>(R.id.titleBar).run {
            this.setLeftBtnWithListener(R.drawable.ic_back, View.OnClickListener {
                finish()
            })
        }

        requireView().findViewById<TextView>(R.id.btnFinish).run {
            this.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                .`as`(bindToLifecycle())
                .subscribe {
                    finish()
                }
        }

        requireView().findViewById<TextView>(R.id.btnProductMarket).run {
            this.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                .`as`(bindToLifecycle())
                .subscribe {
                    // Opens the page with this fragment's context before closing the activity, so
                    // the page is launched first.
                    NavigationUtils.openWebPageSimple(this@NewPlanResultFragment.context, ApiUrls.productSquareUrl)
                    finish()
                }
        }
    }

    /**
     * Closes the whole host activity and returns true to report the back press as handled.
     */
    override fun onBackPressed(): Boolean {
        finish()
        return true
    }

    /**
     * Does nothing when the fragment is no longer attached to an activity.
     */
    private fun finish() {
        activity?.finish()
    }
}
