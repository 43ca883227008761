/*
 * Binds a ShopCouponList row as a horizontal nested RecyclerView of coupons. Each ViewHolder
 * builds its own layout manager, spacing and MultiTypeAdapter once in init, and bindItem only
 * swaps the adapter's items, so binding relies on a holder made by createViewHolder. Within the
 * nested list, each ShopCouponInfo is routed to one of two binders by its isDiscount flag.
 */
package com.yy.onepiece.shop.vb

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.coupon.bean.ShopCouponInfo
import com.yy.common.multitype.ClassLinker
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.shop.bean.ShopCouponList
import com.yy.onepiece.shop.fragments.ShopPagerCouponListVb
import com.yy.onepiece.shop.fragments.ShopPagerDiscountCouponVb

class CouponListVb : ItemViewBinder<ShopCouponList, CouponListVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup)
            = createViewHolder(inflater, parent)

    override fun onBindViewHolder(holder: ViewHolder?, item: ShopCouponList)
            = bindItem(holder!!, item)

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_coupon_list_fragment, parent, false)
        return ViewHolder(root)
    }

    /**
     * Casts the adapter installed in ViewHolder init, replaces its items with infoList and redraws
     * the whole nested list, since the list object may differ on every bind.
     */
    protected fun bindItem(holder: ViewHolder, item: ShopCouponList) {
        (holder.recyclerView.adapter as MultiTypeAdapter).items = item.infoList
        (holder.recyclerView.adapter as MultiTypeAdapter).notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var recyclerView: RecyclerView

        init {
            // The inflated layout root itself must be a RecyclerView; any other root fails this
            // cast.
            recyclerView = view as RecyclerView
            recyclerView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // Every item gets a top gap of dpToPx(10f). The first gets dpToPx(10f) on the
                    // left and the others dpToPx(7f), and only the last adds dpToPx(10f) on the
                    // right. With three items, positions 0, 1 and 2 get left 10, 7 and 7, and only
                    // position 2 gets the right gap. A single item takes the first branch, so it
                    // gets no right gap.
                    var position = parent.getChildAdapterPosition(view)
                    if (position == 0) {
                        outRect.set(SizeUtils.dpToPx(10f), SizeUtils.dpToPx(10f), 0, 0)
                    } else if (position + 1 == parent.adapter?.itemCount) {
                        outRect.set(SizeUtils.dpToPx(7f), SizeUtils.dpToPx(10f), SizeUtils.dpToPx(10f), 0)
                    } else {
                        outRect.set(SizeUtils.dpToPx(7f), SizeUtils.dpToPx(10f), 0, 0)
                    }
                }
            })

            val adapter = MultiTypeAdapter()
            adapter.register(ShopCouponInfo::class.java)
                    .to(ShopPagerCouponListVb(), ShopPagerDiscountCouponVb())
                    .withClassLinker(object : ClassLinker<ShopCouponInfo> {
                        override fun index(position: Int, t: ShopCouponInfo): Class<out ItemViewBinder<ShopCouponInfo, *>> {
                            return selectViewBinder(position, t)
                        }

                        private fun selectViewBinder(position: Int, t: ShopCouponInfo): Class<out ItemViewBinder<ShopCouponInfo, *>> {
                            return when (t.isDiscount) {
                                true -> ShopPagerDiscountCouponVb::class.java
                                false -> ShopPagerCouponListVb::class.java

                            }
                        }
                    })
            recyclerView.adapter = adapter
        }
    }
}
