/*
 * Lists products that can be checked for a coupon and passes all check, search and selection state
 * to FixedPriceProductPresenter. Through IProductChoose, a parent chooser runs searches, toggles
 * select-all and reads back the checked items. Previously chosen ids arrive in the arguments under
 * CHOOSED_LIST_KEY. chooseFragment must be set before onCreate, because its item callback is given
 * to the presenter there.
 */
package com.yy.onepiece.coupon

import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.cynelix.core.product.bean.ProductManageInfo
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.ISimpleListItemView
import com.yy.onepiece.union.SimpleBaseListFragment

import java.util.ArrayList

class FixedPriceProductFragment : SimpleBaseListFragment<FixedPriceProductPresenter, ISimpleListItemView>(), IProductChoose {

    /**
     * Read only once, in onCreate; if it is assigned later or left null, the presenter gets a null
     * callback.
     */
    var chooseFragment: IChooseCouponProductFragment? = null

    override fun createPresenter(): FixedPriceProductPresenter {
        return FixedPriceProductPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Both steps run only when arguments exist, so a fragment made without a bundle keeps
            // the presenter's defaults.
            presenter.setCheckedSeqs(it.getStringArrayList(ChooseCouponProductFragment.CHOOSED_LIST_KEY))
            presenter.setChooseItemCallback(chooseFragment?.getIChooseItemCallback())
        }
    }

    override fun initView() {
        view!!.findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adds a 10dp gap below every item.
                outRect.bottom = SizeUtils.dpToPx(10f)
            }
        })
        // With clipping off, items scroll through the 69dp bottom padding set next, so the last
        // row can scroll up past that strip.
        view!!.findViewById<RecyclerView>(R.id.recyclerView).clipToPadding = false
        view!!.findViewById<RecyclerView>(R.id.recyclerView).setPadding(view!!.findViewById<RecyclerView>(R.id.recyclerView).paddingLeft,
                view!!.findViewById<RecyclerView>(R.id.recyclerView).paddingTop,
                view!!.findViewById<RecyclerView>(R.id.recyclerView).paddingRight,
                SizeUtils.dpToPx(69f))
    }

    override fun beginSearch(searchStr: String) {
        presenter.search(searchStr)
    }

    override fun showInitialList() {
        // Calls before the fragment is attached are ignored instead of resetting the presenter.
        if (isAdded) {
            presenter.resetSearch()
        }
    }

    override fun updateChoosedItemCache(itemInfo: ProductManageInfo) {
        presenter.onItemChecked(itemInfo)
    }

    override fun isAllSelect(): Boolean {
        return presenter.isAllChecked()
    }

    override fun updateCheckState(check: Boolean) {
        presenter.setAllChecked(check)
    }

    override fun getCheckedCount(): Int {
        return presenter.getCheckedCount()
    }

    override fun getCheckedProductList(): ArrayList<String> {
        return presenter.getCheckedProductSeqs()
    }

    override fun getChoosedList(): ArrayList<String> {
        return presenter.getCheckedSeqs()
    }

}
