/*
 * Shows a product's comments in a list that grows as the user scrolls. onViewCreated reads the
 * product_seq argument that newInstance stores and, when it is not blank, creates a loader and an
 * adapter over the comments list, attaches both to the RecyclerView and requests the first page.
 * The first page and every later scroll request go through loadComments, which hands each page to
 * appendComments on the main thread.
 */
package com.yy.onepiece.product.comment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.onepiece.R
import com.yy.onepiece.base.mvvm.BaseMvvmFragment
import com.yy.onepiece.product.bean.ProductComment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 商品评论列表
 */
class ProductCommentListFragment : BaseMvvmFragment<ViewModel>(){

    companion object {
        /**
         * onViewCreated reads this same key back, and a blank value leaves the fragment with
         * nothing to load.
         */
        fun newInstance(productSeq: String): ProductCommentListFragment {
            val fragment = ProductCommentListFragment()
            val args = Bundle()
            args.putString("product_seq", productSeq)
            fragment.arguments = args
            return fragment
        }
    }

    private var adapter: MultiTypeAdapter? = null
    private var loader: ProductCommentLoader? = null
    private val allComments = ArrayList<ProductComment>()
    /**
     * This is the same list instance the adapter is given as its items, so changing it changes
     * what the adapter shows.
     */
    private val comments = ArrayList<ProductComment>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the arguments or the key are missing or blank, loader and adapter stay null, and the
        // null-safe calls in loadComments and appendComments then do nothing.
        arguments?.getString("product_seq")?.apply {
            if (isNotBlank()) {
                loader = ProductCommentLoader(this)
                adapter = MultiTypeAdapter()
                adapter!!.register(ProductComment::class.java, ProductCommentMessageVB())
                adapter!!.items = comments
                val rv = requireView().findViewById<MaxHeightRecyclerView>(R.id.rvChatMessage)
                rv.layoutManager = object : LinearLayoutManager(context) {
                }

                requireView().findViewById<MaxHeightRecyclerView>(R.id.rvChatMessage).adapter = adapter

                requireView().findViewById<MaxHeightRecyclerView>(R.id.rvChatMessage).addOnScrollListener(object : OnLoadMoreScrollListener() {
                    override fun onLoadPrevious() {
                    }

                    override fun onLoadMore() {
                        loadComments()
                    }
                })

                loadComments()
            }
        }
    }

    /**
     * The request runs on the io scheduler and results arrive on the main thread. The subscription
     * goes through the base fragment's bindToLifecycle().
     */
    private fun loadComments(){
        loader?.loadNextPage()?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.
                `as`(bindToLifecycle())?.subscribe({ comments ->
            appendComments(comments)
        }, {
            // A failed page leaves the list as it is.
        })
    }

    /**
     * Appends rather than replaces, so pages add up in the order they arrive, and the whole list
     * is redrawn.
     */
    private fun appendComments(comments: ArrayList<ProductComment>) {
        this.comments.addAll(comments)
        adapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getLayoutId(): Int = R.layout.fragment_product_comment_list

    override fun getBindingVariable(): Pair<Int, ViewModel>? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
