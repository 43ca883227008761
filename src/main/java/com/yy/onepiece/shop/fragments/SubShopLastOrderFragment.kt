/*
 * Displays a shop's recent orders in a two-column grid, in a fragment built from an anchor uid.
 * The presenter receives the arguments in initViews and later pushes orders with an icon map
 * through setLastOrderData. The view-all button uses the shared listener that switches the
 * shop-edit pager to position 3.
 */
package com.yy.onepiece.shop.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.cynelix.core.order.bean.OrderSummaryInfo
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.shop.adapter.LastTransactionAdapter
import com.yy.onepiece.shop.presenter.ShopLastOrderPresenter
import com.yy.onepiece.shop.viewapi.ISubShopLastOrderView
import kotlinx.android.synthetic.main.fragment_sub_shop_last_order.*

class SubShopLastOrderFragment :
    BaseMvpFragment<ShopLastOrderPresenter, ISubShopLastOrderView>(), ISubShopLastOrderView {

    private val adapter = LastTransactionAdapter()

    companion object {

        @JvmStatic
        fun newInstance(anchorUid: Long): SubShopLastOrderFragment {
            val fragment = SubShopLastOrderFragment()
            val bundle = Bundle()
            bundle.putLong("ANCHOR_UID", anchorUid)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun createPresenter() = ShopLastOrderPresenter()


    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater?.inflate(R.layout.fragment_sub_shop_last_order, container, false)


    override fun initViews(fragmentView: View?, savedInstanceState: Bundle?) {
        super.initViews(fragmentView, savedInstanceState)
        // The arguments come from newInstance and are read before the grid is set up.
        presenter.readArguments(arguments)
        initViews()
    }

    private fun initViews() {
        initRecyclerView()

        viewAll.setOnClickListener(LastOrderViewAllClickListener)
    }

    private fun initRecyclerView() {
        lastOrderList.adapter = adapter
        // Span count 2 puts orders side by side, so five orders fill three rows.
        lastOrderList.layoutManager = GridLayoutManager(context, 2)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setLastOrderData(dataSource: MutableList<OrderSummaryInfo>, iconMap: MutableMap<String, String>) {
        // An empty list hides the section and leaves the adapter's earlier data untouched.
        // Otherwise the data and icon map are replaced and the whole grid is redrawn.
        if (dataSource.isEmpty()) {
            lastOrderRoot.visibility = View.GONE
        } else {
            lastOrderRoot.visibility = View.VISIBLE
            adapter.setData(dataSource, iconMap)
            adapter.notifyDataSetChanged()
        }
    }
}
