/*
 * Shows a shop's instruction items in a vertical list, inside a fragment built from an anchor uid
 * and a show-in-fragment flag. The presenter gets those arguments in initViews and later calls
 * showInstruction with the items. Tapping an article opens its url in a web dialog. The view-all
 * button switches the shop-edit view pager to position 4.
 */
package com.yy.onepiece.shop.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelix.core.user.bean.ShopInstructionItem
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.asFragmentActivity
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.shop.IShopEditNotify
import com.yy.onepiece.shop.presenter.SubShopInstructionPresenter
import com.yy.onepiece.shop.vb.ShopInstructionVb
import com.yy.onepiece.shop.viewapi.ISubShopInstructionView
import kotlinx.android.synthetic.main.fragment_sub_shop_instruction.*

class SubShopInstructionFragment :
    BaseMvpFragment<SubShopInstructionPresenter, ISubShopInstructionView>(), ISubShopInstructionView {

    private val adapter: MultiTypeAdapter = MultiTypeAdapter()

    companion object {

        // Stores the arguments in a Bundle so they survive the system recreating the fragment.
        @JvmStatic
        fun newInstance(anchorUid: Long, isShowInFragment: Boolean): SubShopInstructionFragment {
            val fragment = SubShopInstructionFragment()
            val bundle = Bundle()
            bundle.putLong("ANCHOR_UID", anchorUid)
            bundle.putBoolean("IS_SHOW_IN_FRAGMENT", isShowInFragment)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createPresenter() = SubShopInstructionPresenter()


    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater?.inflate(R.layout.fragment_sub_shop_instruction, container, false)


    override fun initViews(fragmentView: View?, savedInstanceState: Bundle?) {
        super.initViews(fragmentView, savedInstanceState)
        // Hands the Bundle from newInstance to the presenter before the list and click handlers
        // are wired.
        presenter?.loadArguments(arguments)
        initViews()
    }

    private fun initViews() {
        val itemViewBinder = ShopInstructionVb()
        itemViewBinder.onArticleClick = { url: String ->
            context?.asFragmentActivity()?.let {
                // The second display argument is true unless the presenter reports showInFragment
                // as true, so a null presenter or null flag counts as false.
                ShowWebInLiveRoomDialog.newInstance(
                    ShowWebInLiveRoomDialog.WebInLiveRoomType.SHOP_DETAIL_WEB,
                    url
                ).display(it, presenter?.showInFragment != true)
            }
        }
        adapter.register(ShopInstructionItem::class.java, itemViewBinder)
        instructionList.layoutManager = LinearLayoutManager(context)
        instructionList.adapter = adapter

        viewAll.setOnClickListener {
            NotificationCenter.getObserver(
                IShopEditNotify::class.java
            ).setViewPagePos(4)
        }
    }

    override fun showInstruction(itemList: MutableList<ShopInstructionItem>) {
        // An empty list hides the whole section rather than showing an empty list, and the adapter
        // keeps its previous items.
        if (itemList.isNotEmpty()) {
            adapter.setItems(itemList)
            adapter.notifyDataSetChanged()
            instructionRoot.visibility = View.VISIBLE
        } else {
            instructionRoot.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
