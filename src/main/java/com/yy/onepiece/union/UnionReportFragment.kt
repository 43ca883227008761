/*
 * Shows a union report screen: it inflates its layout, wires the title bar and tap targets in
 * initViews, and fills six labels from a UnionPowerDataConfig.Data passed to updateData. The MVP
 * base obtains its presenter through createPresenter, which delegates to createReportPresenter, so
 * the presenter is a new ReportPresenter for each fragment instance. Tapping a label either opens
 * a binding page, opens a detail screen with a number from 1 to 5, or opens a help web page.
 */
package com.yy.onepiece.union

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynelix.core.consts.ApiUrls
import com.yy.common.ui.widget.SimpleTitleBar
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.union.api.UnionPowerDataConfig
import com.yy.onepiece.union.presenter.ReportPresenter
import com.yy.onepiece.union.presenterview.ReportView
import com.yy.onepiece.utils.NavigationUtils
import org.jetbrains.anko.sdk19.coroutines.onClick

class UnionReportFragment : BaseMvpFragment<BasePresenter<*>, ReportView>(), ReportView {

    override fun createPresenter(): BasePresenter<*> {
        return createReportPresenter()
    }

    /**
     * requireView throws IllegalStateException if this is called before the view exists or after
     * it is destroyed. Two labels show a count over teamSize. For example, broadcastNum 3 and
     * teamSize 10 render as "3/10".
     */
    override fun updateData(it: UnionPowerDataConfig.Data) {
        requireView().findViewById<TextView>(R.id.line1_title).text = "${it.totalDirectNum}"
        requireView().findViewById<TextView>(R.id.line2_title_left).text = "${it.broadcastNum}/${it.teamSize}"
        requireView().findViewById<TextView>(R.id.line2_title_right).text = "${it.lockFansNum}"
        requireView().findViewById<TextView>(R.id.line3_title_left).text = "${it.dealGmv.toMoneyText()}"
        requireView().findViewById<TextView>(R.id.line3_title_right).text = "${it.commissionSellerNum}/${it.teamSize}"
        requireView().findViewById<TextView>(R.id.line4_title).text = "${it.commissionGmv.toMoneyText()}"
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater?.inflate(R.layout.fragment_union_report, container, false)

    /**
     * createPresenter returns this result.
     */
    protected fun createReportPresenter(): ReportPresenter {
        return ReportPresenter()
    }

    /**
     * Every handler below uses context!!. A tap that arrives while the fragment is detached
     * therefore throws a NullPointerException.
     */
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        requireView().findViewById<SimpleTitleBar>(R.id.title_bar).setLeftBtnWithListener(R.drawable.ico_return_selsctor, View.OnClickListener {
            activity?.onBackPressed()
        })
        requireView().findViewById<SimpleTitleBar>(R.id.title_bar).setTitle("公会昨日战报")
        requireView().findViewById<TextView>(R.id.line1_right).onClick {
            NavigationUtils.openUnionBinding(context!!)
        }
        requireView().findViewById<TextView>(R.id.line2_desc_left).onClick {
            // The five detail links pass 1 to 5 to UnionReportDetailFragment.start, in layout
            // order from line2 left to line4 right.
            UnionReportDetailFragment.start(context!!,1)
        }
        requireView().findViewById<TextView>(R.id.line2_desc_right).onClick {
            UnionReportDetailFragment.start(context!!,2)
        }
        requireView().findViewById<TextView>(R.id.line3_desc_left).onClick {
            UnionReportDetailFragment.start(context!!,3)
        }
        requireView().findViewById<TextView>(R.id.line3_desc_right).onClick {
            UnionReportDetailFragment.start(context!!,4)
        }
        requireView().findViewById<TextView>(R.id.line4_right).onClick {
            UnionReportDetailFragment.start(context!!,5)
        }
        requireView().findViewById<TextView>(R.id.help).onClick {
            NavigationUtils.openWebPageSimple(context,ApiUrls.specialBlockCdnPageFaUrl)
        }


    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
