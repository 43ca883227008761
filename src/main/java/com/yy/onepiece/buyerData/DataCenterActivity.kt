/*
 * Screen listing data-center entries. onCreate sets up the title bar and registers the activity as
 * the click listener for five rows. onClick identifies the tapped row by comparing it against each
 * row reference. It then either opens a web page through BrowserUtils or starts another activity,
 * and afterwards reports an analytics event.
 */
package com.yy.onepiece.buyerData

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.cynelix.core.consts.Constants
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.buyerData.buyerrank.BuyerRankActivity
import com.yy.onepiece.buyerData.liveanalysis.LiveAnalysisActivity
import com.yy.onepiece.umeng.analytics.UmengEventReporter
import com.yy.onepiece.utils.BrowserUtils
import kotlinx.android.synthetic.main.activity_data_center.*

class DataCenterActivity : BaseActivity(), View.OnClickListener {

    override fun initContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_data_center)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The back button simply finishes this activity.
        title_bar.setLeftButton(R.drawable.ico_return_selsctor, View.OnClickListener {
            finish()
        })

        title_bar.setTitle(getString(R.string.str_data_center))

        val dataSale = rl_sale_data
        val orderStatus = rl_order_status
        val saleChannel = rl_sale_channel
        val buyerRank = rl_buyer_rank
        val liverAnalysis = rl_live_analysis

        // These five rows are the only ones onClick handles.
        setClickListeners(dataSale, orderStatus, saleChannel, buyerRank, liverAnalysis)

    }

    // Gives every passed view the same listener, this activity. An empty call does nothing.
    fun setClickListeners(vararg views: View) {
        for (view in views) {
            view.setOnClickListener(this)
        }
    }


    // A null view, or a view outside the five registered rows, matches no branch, so nothing
    // happens and nothing is reported.
    override fun onClick(v: View?) {
        if (v == rl_sale_data) {
            BrowserUtils.openSaleData(this)
            UmengEventReporter.reportEvent(this, "")
        } else if (v == rl_buyer_rank) {
            startActivity(Intent(this, BuyerRankActivity::class.java))
            UmengEventReporter.reportEvent(this, "")
        } else if (v == rl_order_status) {
            BrowserUtils.openWebPage(this,"", Constants.ORDER_STATUS_PAGE)
            UmengEventReporter.reportEvent(this, "")
        } else if (v == rl_sale_channel) {
            BrowserUtils.openWebPage(this, "", Constants.SALE_CHANNEL_PAGE)
            UmengEventReporter.reportEvent(this, "")
        } else if (v == rl_live_analysis) {
            startActivity(Intent(this, LiveAnalysisActivity::class.java))
            UmengEventReporter.reportEvent(this, "")
        }
    }
}
