/*
 * Test screen with buttons that open the same test web pages in two ways, openWebPageWithOption
 * and openWebPageSimple, so that load behaviour can be compared. One more button opens the buyer
 * order list page. The title bar's back button calls onBackPressed.
 */
package com.yy.onepiece.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cynelix.core.consts.ApiUrls
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.synthetic.main.fragment_test_boost_web.*

class TestBoostWebFragment : BaseFragment() {

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        bundle: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.fragment_test_boost_web, container, false)
    }

    override fun initViews(view: View?, bundle: Bundle?) {
        super.initViews(view, bundle)
        titleBar.setTitle("H5加载优化测试")
        titleBar.setLeftBtnWithListener(R.drawable.ic_back, View.OnClickListener {
            onBackPressed()
        })

        // The prefetch page and the performance page each get a pair of buttons. The two buttons
        // in a pair differ only in which navigation method opens the same address.
        btnLoadBoostPrefetch.setOnClickListener {
            NavigationUtils.openWebPageWithOption(
                context,
                "http://h5-test.example/app/2.8/index.html#/prefetch",
            )
        }
        btnLoadNormalPrefetch.setOnClickListener {
            NavigationUtils.openWebPageSimple(
                context,
                "http://h5-test.example/app/2.8/index.html#/prefetch"
            )
        }

        btnLoadBoostPerformance.setOnClickListener {
            NavigationUtils.openWebPageWithOption(
                context,
                "http://h5-test.example/app/2.8/index.html#/performance",
            )
        }
        btnLoadNormalPerformance.setOnClickListener {
            NavigationUtils.openWebPageSimple(
                context,
                "http://h5-test.example/app/2.8/index.html#/performance"
            )
        }
        // Takes its address from ApiUrls rather than a fixed test address, and opens it the simple
        // way.
        btnLoadBuyerOrderList.setOnClickListener {
            NavigationUtils.openWebPageSimple(
                context,
                ApiUrls.buyerOrderListUrl
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
