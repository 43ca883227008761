/*
 * Shows a scrolling list of union dynamic entries inside a generic fragment host activity. The
 * presenter hands over data through onDataLoaded or reports failure through showError, and both
 * switch simpleStateLayout between content, empty and error views. Scrolling near the end asks the
 * presenter for the next page, but only when it implements the pagination container interface.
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
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.datacenter.PaginationLoadDelegate
import com.yy.onepiece.union.bean.DynamicListBean
import com.yy.onepiece.union.presenter.ReportDetailPresenter
import com.yy.onepiece.union.presenterview.ReportDetailView
import com.yy.onepiece.union.vb.UnionDynamicVB
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.synthetic.main.fragment_union_report_detail.*

class UnionDynamicDetailFragment : BaseMvpFragment<BasePresenter<*>, ReportDetailView>(), ReportDetailView {

    // The presenter is typed as the base presenter, so code that needs paging support has to check
    // its type at runtime.
    override fun createPresenter(): BasePresenter<*>? = newPresenter()

    companion object Launcher {
        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, OneFragmentActivity::class.java)
            // The fragment's class object is passed as a Serializable extra under this key, and no
            // arguments bundle is attached.
            intent.putExtra("fragment_class_name", UnionDynamicDetailFragment::class.java)
            NavigationUtils.startWithSlideAnim(context, intent)
        }
    }

    private var adapter: MultiTypeAdapter = MultiTypeAdapter()
    override fun onDataLoaded(datas: List<Any>) {
        // On an empty list the adapter keeps its previous items, and only the error text is shown.
        if (datas.isNotEmpty()) {
            // Each call replaces the whole item list rather than appending to it, so pages are
            // only combined if the presenter passes the full list.
            adapter.setItems(datas)
            adapter.notifyDataSetChanged()
            simpleStateLayout.showContent()
        } else {

            simpleStateLayout.showErrorText("暂无数据")
        }
    }

    override fun showError() {
        simpleStateLayout.showContent()
        // An empty adapter gets a full-page message with no click action, while a list that
        // already has rows keeps them and only shows a toast.
        if (adapter.items.isEmpty()) {
            simpleStateLayout.showEmptyWithClick("网络异常", null)
        } else {
            ToastUtil.showToast("网络异常")
        }
    }


    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_union_report_detail, container, false)
    }

    protected fun newPresenter(): ReportDetailPresenter {
        return ReportDetailPresenter()
    }

    override fun initViews(contentView: View?, savedInstanceState: Bundle?) {
        super.initViews(contentView, savedInstanceState)
        title_bar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, { activity?.onBackPressed() })
        title_bar.setTitle("公会动态")
        recycler_view.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recycler_view.addOnScrollListener(object : OnLoadMoreScrollListener() {
            override fun onLoadMore() {
                super.onLoadMore()
                // The cast is guarded because the presenter is declared as BasePresenter, and a
                // presenter without paging support makes this scroll callback do nothing.
                if (presenter is PaginationLoadDelegate.IPaginationLoadContainer) {
                    (presenter as PaginationLoadDelegate.IPaginationLoadContainer).loadNextPage()
                }
            }
        })
        // context!! throws if this runs while the fragment is detached, and SingleContent is the
        // only item type registered with a binder.
        adapter.register(DynamicListBean.SingleContent::class.java, UnionDynamicVB(context!!))
        recycler_view.adapter = adapter

    }


}
