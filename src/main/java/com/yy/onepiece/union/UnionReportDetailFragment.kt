/*
 * Shows a paged list of report rows for one numeric type, opened through start. The type read in
 * onCreate drives both the presenter built in createPresenter and the title chosen in initViews.
 * Scrolling near the end asks the presenter for the next page, which answers through onDataLoaded
 * or showError by filling the shared adapter or switching the state layout.
 */
package com.yy.onepiece.union

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.common.util.ToastUtil
import com.yy.onepiece.OneFragmentActivity
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.datacenter.PaginationLoadDelegate
import com.yy.onepiece.union.api.UnionPowerDataDetailConfig
import com.yy.onepiece.union.presenter.PaginationReportPresenter
import com.yy.onepiece.union.presenterview.ReportDetailView
import com.yy.onepiece.union.vb.ReportDetailVB
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.synthetic.main.fragment_union_report_detail.*

class UnionReportDetailFragment :BaseMvpFragment<PaginationReportPresenter, ReportDetailView>(),ReportDetailView {

    companion object{
        @JvmStatic
        fun start( context: Context,type: Int){
            val intent= Intent(context,OneFragmentActivity::class.java)
            // The host activity gets this class through this extra, and the type goes under
            // "key_type".
            intent.putExtra("fragment_class_name", UnionReportDetailFragment::class.java)
            intent.putExtra("key_type", type)
            NavigationUtils.startWithSlideAnim(context, intent)
        }

    }

    override fun createPresenter(): PaginationReportPresenter {
        return PaginationReportPresenter(type)
    }

    // Each call replaces every adapter item instead of appending, so earlier rows stay visible
    // only if the list passed in still holds them.
    override fun onDataLoaded(datas: List<Any>) {
        if (datas.isNotEmpty()){

            adapter.setItems(datas)
            adapter.notifyDataSetChanged()
            simpleStateLayout.showContent()
        }else simpleStateLayout.showErrorText("暂无数据")
    }

    override fun showError() {
        simpleStateLayout.showContent()
        // With no rows yet, the whole screen shows the failure with a null click handler. Once
        // rows exist, they are kept and only a toast appears.
        if (adapter.items.isEmpty())simpleStateLayout.showEmptyWithClick("网络异常",null)else{
            ToastUtil.showToast("网络异常")
        }
    }

    private var type :Int = 0
    private val adapter = MultiTypeAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        // Missing arguments give 0. The value is set before super.onCreate so type is already in
        // place if the presenter is built there.
        type = arguments?.getInt("key_type")?:0
        super.onCreate(savedInstanceState)
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_union_report_detail,container,false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        title_bar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, View.OnClickListener {
            activity?.onBackPressed()
        })
        // Values outside 1 to 5 leave the title bar without a title.
        when(type) {
            1 -> title_bar.setTitle("昨日开播情况")
            2 -> title_bar.setTitle("昨日锁粉情况")
            3 -> title_bar.setTitle("昨日直邀商家成交情况")
            4 -> title_bar.setTitle("昨日设置分佣情况")
            5 -> title_bar.setTitle("昨日分销情况")
        }
        recycler_view.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false)
        recycler_view.addOnScrollListener(object :OnLoadMoreScrollListener(){
            override fun onLoadMore() {
                super.onLoadMore()
                // A page is requested only if the presenter implements the pagination container
                // interface. Otherwise scrolling loads nothing.
                if (presenter is PaginationLoadDelegate.IPaginationLoadContainer) (presenter as PaginationLoadDelegate.IPaginationLoadContainer).loadNextPage()

            }
        })
        // The cast holds because createPresenter returns a PaginationReportPresenter. Each
        // InnerData row is bound with this screen's type and presenter.
        adapter.register(UnionPowerDataDetailConfig.Data.InnerData::class.java, ReportDetailVB(type, presenter as PaginationReportPresenter))
        recycler_view.adapter = adapter
    }


}
