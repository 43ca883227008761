/*
 * Builds the live-anchor search row: the parent binder's layout plus a horizontal strip of that
 * anchor's shop products. onCreateViewHolder gives every holder its own MultiTypeAdapter with a
 * SearchShopProductInfoVb for product items, a horizontal layout manager and spacing. bindItem
 * runs the parent binding, rewrites title and category, passes searchToken to the strip's binder,
 * shows or hides the strip and divider lines, then loads the products. The keyword lambda is
 * called at bind time, so the highlight follows the current query.
 */
package com.yy.onepiece.search.vb

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.search.model.LiveAnchorInfoTab
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.search.KeywordHighlighter

class SearchLiveAnchorVb(keyword: () -> String) : LiveAnchorInfoVbV2(keyword) {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Passing parent with attach false gives the view the parent's layout params, while
        // RecyclerView attaches the view itself.
        val view = inflater.inflate(R.layout.item_search_result_live_anchorv2_head, parent, false)
        view.findViewById<RecyclerView>(R.id.recyclerView).also {
            // Each holder keeps its own binder as a tag on its strip; bind writes searchToken to it.
            val productVb = SearchShopProductInfoVb(keyword)
            it.adapter = MultiTypeAdapter().apply {
                register(LiveAnchorInfoTab.SearchShopProductInfo::class.java,productVb)
            }
            // The strip's own id is the tag key, since setTag(int, Object) needs a resource id as
            // key.
            it.setTag(R.id.recyclerView, productVb)
            it.layoutManager = LinearLayoutManager(parent.context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            // outer spacing for the first and last product, gaps in between
            it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // With three products, position 0 gets 12dp left, positions 1 and 2 get 10dp
                    // left, and position 2 also gets 12dp right; a single product gets 12dp on
                    // both sides.
                    val itemPosition = parent.getChildAdapterPosition(view)
                    when (itemPosition) {
                        0 -> {
                            outRect.left = SizeUtils.dpToPx(12f)
                        }
                        else -> {
                            outRect.left = SizeUtils.dpToPx(10f)
                        }
                    }
                    if (itemPosition == (parent.adapter?.itemCount ?: 0) - 1) {
                        outRect.right = SizeUtils.dpToPx(12f)
                    }

                }
            })
        }
        return ViewHolder(view)
    }

    override fun bindItem(holder: ViewHolder, item: LiveAnchorInfoTab) {
        // The parent binding runs first, so the settings below come after it and win on any view
        // both touch.
        super.bindItem(holder, item)
        // Matching is case-sensitive, and a null nickname becomes an empty title.
        holder.containerView.findViewById<TextView>(R.id.tvTitle).text = KeywordHighlighter.highlight(item.nickname ?: "", keyword(), ignoreCase = false)
        holder.containerView.findViewById<TextView>(R.id.tvCategory).text = "主营：${item.category_name}"
        (holder.containerView.findViewById<RecyclerView>(R.id.recyclerView).getTag(R.id.recyclerView) as? SearchShopProductInfoVb)?.searchToken = item.searchToken
        // A non-empty product list shows the strip with line2 and line3 and hides line1; an empty
        // list does the reverse.
        holder.containerView.findViewById<View>(R.id.recyclerView).visibility = if (item.products.size > 0) View.VISIBLE else View.GONE
        holder.containerView.findViewById<View>(R.id.line2).visibility = if (item.products.size > 0) View.VISIBLE else View.GONE
        holder.containerView.findViewById<View>(R.id.line3).visibility = if (item.products.size > 0) View.VISIBLE else View.GONE
        holder.containerView.findViewById<View>(R.id.line1).visibility = if (item.products.size > 0) View.GONE else View.VISIBLE
        (holder.containerView.findViewById<RecyclerView>(R.id.recyclerView).adapter as MultiTypeAdapter).setItems(item.products)
        // Holders are recycled across anchors, so the strip is fully redrawn after its item list
        // is replaced.
        holder.containerView.findViewById<RecyclerView>(R.id.recyclerView).adapter?.notifyDataSetChanged()
    }
}
