/*
 * Renders a product module as a horizontal RecyclerView that lists the module's
 * SelectProductItemData entries. createViewHolder builds that list in code, gives it its own
 * MultiTypeAdapter and a NewSlideProductItemVb from createItemVb, and keeps that item binder on
 * the holder. bindModule swaps the adapter's items for the module's data, and reportExposure
 * forwards to each holder's item binder, so exposure is reported per product card.
 */
package com.yy.onepiece.home.vb

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.SizeUtils
import com.yy.onepiece.home.bean.NewSlideProductModuleData
import com.yy.onepiece.home.bean.SelectProductItemData

open class NewSlideProductVb : TrackedViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val data = item as NewSlideProductModuleData
        val viewHolder = holder as ViewHolder
        bindModule(viewHolder, data)
    }

    protected override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // The holder's itemView is the RecyclerView itself, which is why bindModule casts itemView
        // back to RecyclerView.
        val view = RecyclerView(inflater.context)
        view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT).apply {
            bottomMargin = SizeUtils.dpToPx(11f)
        }
        val adapter = MultiTypeAdapter()
        val itemVb = createItemVb()
        // Only SelectProductItemData is registered, so the module's data list is expected to hold
        // that type alone.
        adapter.register(SelectProductItemData::class.java, itemVb)
        view.adapter = adapter
        val layoutManager = LinearLayoutManager(parent.context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        view.layoutManager = layoutManager
        view.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                // The first card gets a 10dp left inset and later cards a 5dp gap; the last card
                // also gets a 10dp right inset, e.g. three cards read 10, 5, 5 and a 10 on the
                // right.
                if (position == 0) {
                    outRect.left = SizeUtils.dpToPx(10f)
                } else {
                    outRect.left = SizeUtils.dpToPx(5f)
                }

                if (position == (parent.adapter?.itemCount ?: 0) - 1) {
                    outRect.right = SizeUtils.dpToPx(10f)
                }
            }
        })
        val viewHolder = ViewHolder(view)
        // Stored so reportExposure can reach the item binder that belongs to this holder's inner
        // list.
        viewHolder.itemVb = itemVb
        return viewHolder
    }

    protected fun bindModule(holder: ViewHolder, item: NewSlideProductModuleData) {
        (holder.itemView as RecyclerView?)?.run {
            (adapter as MultiTypeAdapter).setItems(item.data)
            adapter?.notifyDataSetChanged()
        }
    }

    class ViewHolder(listView: View) : RecyclerView.ViewHolder(listView) {
        var itemVb: NewSlideProductItemVb? = null
    }

    /**
     * Open so a subclass can supply its own item binder, which createViewHolder registers for each
     * new holder.
     */
    open fun createItemVb(): NewSlideProductItemVb {
        return NewSlideProductItemVb()
    }

    override fun reportExposure() {
        if (holders.size > 0) {
            holders.forEach {
                (it as ViewHolder).itemVb?.reportExposure()
            }
        }
    }
}
