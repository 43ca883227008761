/*
 * Lists products that can be added to a live showcase, with pull-to-refresh, paging on scroll and
 * a state layout for loading, empty and content. The fragment inflates a data-binding layout and
 * gives it the presenter's view model, the presenter and itself. The static binding adapter
 * setAddToLiveData builds the RecyclerView's adapter on the first bind and swaps in new items on
 * later binds. Loading starts in initViews after the presenter receives the arguments.
 * Pull-to-refresh and scrolling to the end both call back into the presenter. A
 * SelectProductViewModel held by the host activity triggers redraws of the list.
 */
package com.yy.onepiece.mobilelive.template.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.product.bean.ProductInfo
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.common.util.asFragmentActivity
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.databinding.AddProductBinding
import com.yy.onepiece.mobilelive.template.component.presenter.AddProductToLivePresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.IAddProductToLiveView
import com.yy.onepiece.mobilelive.template.component.vb.AddProductToShowCaseVb
import com.yy.onepiece.mobilelive.template.component.viewmodel.SelectProductViewModel
import com.yy.onepiece.ui.widget.SimplePtrFrameLayout
import com.yy.onepiece.ui.widget.SimpleStateLayout
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

/**
 * 直播间添加商品页面
 */
class AddProductToLiveFragment : BaseMvpFragment<AddProductToLivePresenter, IAddProductToLiveView>(), IAddProductToLiveView {

    private val TAG = "AddProductToLiveFragment"
    /**
     * Set in onCreateContentView and read in initViews, so it must not be touched before the view
     * is created.
     */
    private lateinit var binding: AddProductBinding

    protected override fun createPresenter(): AddProductToLivePresenter {
        return AddProductToLivePresenter()
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_product_to_live, container, false)
        return binding.root
    }

    /**
     * Returns the given list, or a new empty list for null, and updates the state layout as a side
     * effect. With pageSize 20, zero items show the empty state, 1 to 20 items show the content
     * and end the pull refresh, and 25 items are returned with no view change. If the presenter is
     * null, nothing on screen changes.
     */
    fun updateProducts(it: MutableList<ProductInfo>?): MutableList<ProductInfo> {
        it?.let {
            presenter?.let { p ->
                if (it.size == 0) {
                    requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showErrorWithIcon(R.drawable.bg_product_empty, "橱窗内没有商品\n  去“货架”添加")
                } else if (it.size in 1..p.pageSize) {
                    requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showContent()
                    requireView().findViewById<SimplePtrFrameLayout>(R.id.ptrLayout).refreshComplete()
                }
            }
            return it
        }
        return ArrayList()
    }


    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // The binding variables are set before any loading starts, so the layout is already wired
        // to the view model, this fragment and the presenter when the first results arrive.
        binding.setViewModel(presenter.mViewModel)
        binding.setFragment(this)
        binding.setPresenter(presenter)
        binding.lifecycleOwner = this

        // The arguments reach the presenter before the first load, so whatever it reads from them
        // is in place when the first page is requested.
        presenter?.applyBundle(arguments)
        setupRefresh()
        // The loading state is shown first; updateProducts later replaces it with the content or
        // the empty state.
        requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showLoading()
        presenter?.reloadFirstPage()
    }

    private fun setupRefresh() {
        requireView().findViewById<SimplePtrFrameLayout>(R.id.ptrLayout).setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                // A pull always restarts from the first page rather than continuing from the
                // current one.
                presenter?.reloadFirstPage()
            }
        })
    }

    companion object {


        /**
         * requireAll = false lets the layout set either attribute on its own, so data and
         * presenter may each arrive as null.
         */
        @BindingAdapter(requireAll = false, value = ["app:setAddToLiveData", "app:setPresenter"])
        @JvmStatic
        fun setAddToLiveData(recycler: RecyclerView, data: List<ProductInfo>?, presenter: AddProductToLivePresenter?) {

            var adapter = recycler.adapter as MultiTypeAdapter?
            val firstBind = adapter == null
            // The adapter is built once per RecyclerView: a binder whose select listener is the
            // presenter, a vertical linear layout and the load-more listener. firstBind is taken
            // before this step, so later binds skip both this setup and the observer below.
            if (adapter == null) {
                adapter = MultiTypeAdapter()
                val vb = AddProductToShowCaseVb()
                vb.selectListener = presenter
                adapter!!.register(ProductInfo::class.java, vb)
                recycler.layoutManager = LinearLayoutManager(recycler.context)
                addLoadMoreListener(recycler, presenter)
                recycler.adapter = adapter
            }
            // A null data value leaves the current items in place; a non-null value replaces all
            // of them and redraws the whole list.
            data?.let {
                adapter.setItems(it)
                adapter.notifyDataSetChanged()
            }

            // Ties to the host activity's SelectProductViewModel so selection changes redraw the
            // list, once per RecyclerView. No observer is added when the context is not a FragmentActivity.
            val owner = recycler.context.asFragmentActivity()
            if (firstBind) owner?.let {
                ViewModelProviders.of(it)
                        .get(SelectProductViewModel::class.java)
                        .products.observe(it, ProductListObserver(adapter))
            }
        }


        @JvmStatic
        fun newInstance(isShowRanking: Boolean): AddProductToLiveFragment {
            val fragment = AddProductToLiveFragment()
            val arguments = Bundle()
            // The flag is stored under the key "IS_FIX_PRICE", and the presenter's applyBundle
            // later receives it through the fragment's arguments.
            arguments.putBoolean("IS_FIX_PRICE", isShowRanking)
            fragment.arguments = arguments
            return fragment
        }


        private fun addLoadMoreListener(view: RecyclerView, presenter: AddProductToLivePresenter?) {
            // More is loaded only when the presenter reports another page. The listener keeps
            // using the presenter captured at first bind for its whole life, and a null presenter
            // means nothing ever loads.
            view.addOnScrollListener(object : OnLoadMoreScrollListener(1, 0) {
                override fun onLoadMore() {
                    presenter?.let {
                        if (it.hasNextPage) {
                            it.loadNextPage()
                        }
                    }
                }

                override fun onLoadPrevious() {
                    //do nothing
                }
            })
        }


        /**
         * onChanged casts the new value to a list of ProductInfo, but notifyAdapter ignores it.
         * The adapter's existing items are redrawn as they are, without being replaced.
         */
        private class ProductListObserver<T>(private val adapter: MultiTypeAdapter) : Observer<T> {
            override fun onChanged(t: T) {
                notifyAdapter(t as MutableList<ProductInfo>)
            }

            fun notifyAdapter(products: MutableList<ProductInfo>) {
                adapter.notifyDataSetChanged()
            }

        }
    }

}
