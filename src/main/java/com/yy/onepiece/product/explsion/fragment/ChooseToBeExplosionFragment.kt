/*
 * Shows a list of products the user can check, and on confirm opens the create screen with the
 * checked items. Loading the products and tracking which are checked happen in
 * ChooseToBeExplosionPresenter and the base list fragment. This class only adds layout, the
 * buttons and the empty state. The title bar's back button closes the host activity. The help
 * button opens a web dialog. A bus event from CreateOrEditExplosionPresenter also closes the
 * activity.
 */
package com.yy.onepiece.product.explsion.fragment

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.ui.widget.SimpleRightTextTitleBar
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.SizeUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.ISimpleListItemView
import com.yy.onepiece.product.explsion.presenter.ChooseToBeExplosionPresenter
import com.yy.onepiece.product.explsion.presenter.CreateOrEditExplosionPresenter
import com.yy.onepiece.ui.widget.SimpleStateLayout
import com.yy.onepiece.union.SimpleBaseListFragment
import com.yy.onepiece.utils.NavigationUtils

class ChooseToBeExplosionFragment : SimpleBaseListFragment<ChooseToBeExplosionPresenter, ISimpleListItemView>() {

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.layout_simple_list_with_title_btn, container, false)
    }
    override fun createPresenter(): ChooseToBeExplosionPresenter {
        return ChooseToBeExplosionPresenter()
    }

    /**
     * Each row gets a 5dp gap below it. The list gets a 69dp bottom padding. Turning clipToPadding
     * off lets rows draw into that padding while scrolling, and the last row can still scroll up
     * to 69dp above the list's bottom edge.
     */
    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.bottom = SizeUtils.dpToPx(5f)
                }
            })
            clipToPadding = false
            setPadding(paddingLeft, paddingTop, paddingRight, SizeUtils.dpToPx(69f))
        }
        requireView().findViewById<ShapeTextView>(R.id.confirm).text = "添加"
        requireView().findViewById<ShapeTextView>(R.id.confirm).setOnClickListener {
            // The checked items come from the presenter each time the button is tapped. An empty
            // selection only shows a toast. One or more items are passed to openCreateExplosion
            // with true as the third argument.
            val choseProduct =
                (presenter as ChooseToBeExplosionPresenter).getCheckedItems()
            if (choseProduct.size == 0) {
                ToastUtil.showToast("商品数量不能为0")
            } else {
                NavigationUtils.openCreateExplosion(activity, choseProduct, true)
            }
        }
        initTitleBar()
    }

    private fun initTitleBar() {
        val titleBar = requireView().findViewById<SimpleRightTextTitleBar>(R.id.title_bar)
        titleBar.setTitleWithColor("请选择商品", Color.parseColor("#030303"))
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_nor, View.OnClickListener {
            activity?.finish()
        })
        titleBar.setRightTextWithListener("帮助", View.OnClickListener {
            dialogManager.showCustomWebDialog(this@ChooseToBeExplosionFragment)
        })
    }

    /**
     * Finishes the host activity whenever an ExplosionChangedEvent is posted on the bus, so this
     * chooser closes along with the create or edit flow that posted it.
     */
    @BusEvent
    fun onExplosionChanged(event: CreateOrEditExplosionPresenter.ExplosionChangedEvent) {
        activity?.finish()
    }

    /**
     * Overrides the base empty state so the state layout shows this page's own error text when the
     * list has no items.
     */
    override fun showEmpty() {
        requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showErrorText("未找到商品记录")
    }


}
