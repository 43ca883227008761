/*
 * Shows one page of a product list driven by ProductManagePagerPresenter. Each factory method puts
 * flags into the arguments bundle and attaches a presenter; createPresenter passes those arguments
 * to the presenter through readExtras, and initViews wires up the RecyclerView, pull-to-refresh
 * and, in batch mode only, a bottom bar with select-all, shelf and delete controls. The host
 * activity's AppBarLayout offset is tracked in offsetY so that pull-to-refresh can start only when
 * the bar is fully expanded. Checked state comes back from the presenter through updateBatchCount
 * and the bus event onPagerEvent, and both resync the select-all checkbox and the chosen-count
 * text.
 */
package com.yy.onepiece.product.manage

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.cynelix.core.product.bean.ProductType
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.product.manage.presenter.ProductManagePagerPresenter
import com.yy.onepiece.ui.widget.SimplePtrFrameLayout
import com.yy.onepiece.ui.widget.SimpleStateLayout
import com.yy.onepiece.ui.widget.dialog.DialogManager
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

/**
 * @Description: 商品管理pager
 *
 */
class ProductManagePagerFragment : BaseMvpFragment<ProductManagePagerPresenter, IProductManagePagerView>(),
    IProductManagePagerView {

    /**
     * Last vertical offset reported by the activity's AppBarLayout; checkCanDoRefresh allows a
     * refresh only while it is 0.
     */
    private var offsetY : Int = 0
    /**
     * Set in initBatchHandle: true means the batch button takes products off the shelf after a
     * confirm dialog, false means it puts them on the shelf at once.
     */
    private var isDownShelf : Boolean = false
    /**
     * Read from "extra_is_batch_handle"; when false, updateBatchCount does nothing.
     */
    private var isBatchMode : Boolean = false
    /**
     * Kept in a field so that onDestroyView removes the same instance that onActivityCreated
     * added.
     */
    private val offsetChangedListener = object : AppBarLayout.OnOffsetChangedListener{
        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            offsetY = verticalOffset
        }
    }

    companion object Factory{
        /**
         * Sets the punish-status and violate-only flags but no product type or batch flag, so
         * initBatchHandle leaves the bottom bar alone; the given presenter is reused by
         * createPresenter.
         */
        fun newViolateInstance(presenter : ProductManagePagerPresenter) : ProductManagePagerFragment{
            val f = ProductManagePagerFragment()
            val b = bundleOf(
                "extra_is_punish_status" to true,
                "extra_show_violate_only" to true
            )
            f.arguments = b
            f.presenter = presenter
            return  f
        }

        /**
         * Punish-status page for one product type, without batch controls.
         */
        fun newPunishInstance(productType : Int, presenter : ProductManagePagerPresenter) : ProductManagePagerFragment{
            val f = ProductManagePagerFragment()
            val b = bundleOf(
                "extra_product_type" to productType,
                "extra_is_punish_status" to true
            )
            f.arguments = b
            f.presenter = presenter
            return  f
        }

        /**
         * Plain list page for a product type and a sub type, without batch controls.
         */
        fun newInstance(productType : Int, type : Int, presenter : ProductManagePagerPresenter) : ProductManagePagerFragment{
            val f = ProductManagePagerFragment()
            val b = bundleOf(
                "extra_product_type" to productType,
                "extra_type" to type
            )

            f.arguments = b
            f.presenter = presenter
            return  f
        }
        /**
         * 批量管理
         */
        fun newBatchInstance(productType : Int, type : Int, presenter : ProductManagePagerPresenter) : ProductManagePagerFragment{
            // Adds "extra_is_batch_handle", which makes initBatchHandle show and wire the bottom
            // bar.
            val f = ProductManagePagerFragment()
            val b = bundleOf(
                "extra_product_type" to productType,
                "extra_type" to type,
                "extra_is_batch_handle" to true

            )

            f.arguments = b
            f.presenter = presenter
            return  f
        }
    }

    override fun createPresenter(): ProductManagePagerPresenter {
        // Reuses the presenter a factory assigned; a fragment built without the factories gets a
        // new one.
        val p : ProductManagePagerPresenter = (if (presenter != null) {
            presenter
        } else {
            ProductManagePagerPresenter()
        })

        // The presenter reads the same bundle the fragment reads in initBatchHandle; arguments may
        // be null here.
        p.readExtras(arguments)
        return p
    }

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.fragment_product_manage_pager, container, false)
    }

    override fun initViews(view : View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        initRecyclerView()
        initBatchHandle()
    }

    /**
     * 初始化批量上下架等操作的控件
     */
    private fun initBatchHandle(){
        // getInt gives 0 for a missing key, and the elvis operator covers a null bundle, so both
        // cases fall through to the else branch below.
        val productType = arguments?.getInt("extra_product_type") ?: 0
        val type = arguments?.getInt("extra_type") ?: 0
        isBatchMode = arguments?.getBoolean("extra_is_batch_handle") ?: false

        // The whole batch UI is set up only in batch mode; otherwise these views keep their layout
        // defaults.
        if(isBatchMode){
            requireView().findViewById<RelativeLayout>(R.id.bottom_handle).visibility = if(isBatchMode) View.VISIBLE else View.GONE
            requireView().findViewById<TextView>(R.id.chooseCount).visibility = if(isBatchMode) View.VISIBLE else View.GONE
            // 仓库中的一口价/CPS，展示上架按钮；竞拍仓库隐藏按钮；其他展示下架按钮
            if (productType == 2 && type == ProductType.FixedPrice.Warehouse.type) {
                isDownShelf = false
                requireView().findViewById<TextView>(R.id.batchHandle).text = "上架"
            } else if (productType == 4 && type == ProductType.Auction.Warehouse.type) {
                isDownShelf = false
                //隐藏上架按钮
                requireView().findViewById<TextView>(R.id.batchHandle).visibility = View.GONE
            } else if (productType == 2 && type == ProductType.CPS.Warehouse.type) {
                isDownShelf = false
                requireView().findViewById<TextView>(R.id.batchHandle).text = "上架"
            } else if (productType == 4 && type == ProductType.Auction.FinishedNoBidding.type) {
                // Finished auctions with no bids are the only case that shows both the off-shelf
                // button and batchUpShelf, which opens the auction timer dialog.
                isDownShelf = true
                requireView().findViewById<TextView>(R.id.batchHandle).text = "下架"
                requireView().findViewById<TextView>(R.id.batchHandle).isSelected = true
                requireView().findViewById<TextView>(R.id.batchUpShelf).visibility = View.VISIBLE
            } else {
                // Any other combination takes products off the shelf.
                isDownShelf = true
                requireView().findViewById<TextView>(R.id.batchHandle).text = "下架"
            }
            //模糊框点击
            requireView().findViewById<FrameLayout>(R.id.checkbox_blur).setOnClickListener{
                // Toggling the checkbox here fires its change listener, so a tap on the frame acts
                // like a tap on the checkbox.
                requireView().findViewById<CheckBox>(R.id.checkBox).isChecked=!requireView().findViewById<CheckBox>(R.id.checkBox).isChecked
            }
            //全选checkbox
            initCheckBoxListener()
            // 上下架
            requireView().findViewById<TextView>(R.id.batchHandle).setOnClickListener {
                // The presenter gets the negation of isDownShelf. For example, warehouse fixed
                // price has isDownShelf false, so updateShelvesStatus(true) runs with no dialog,
                // while taking products off the shelf calls updateShelvesStatus(false) only after
                // the user confirms.
                if (!isDownShelf) {
                    presenter.updateShelvesStatus(!isDownShelf)
                } else {
                    dialogManager.showOkCancelTwoButtonDialog("是否批量下架选中的商品", "是", "否", object :DialogManager.OkCancelDialogListener{
                        override fun onOk() {
                            presenter.updateShelvesStatus(!isDownShelf)
                        }
                        override fun cancel() {
                        }
                    }, true)
                }
            }
            requireView().findViewById<ShapeTextView>(R.id.batchDelete).setOnClickListener {
                // Batch delete always asks for confirmation first.
                dialogManager.showOkCancelTwoButtonDialog("是否批量删除选中的商品", "是", "否", object :DialogManager.OkCancelDialogListener{
                    override fun onOk() {
                        presenter.deleteChecked()
                    }
                    override fun cancel() {
                    }
                }, true)
            }
            requireView().findViewById<TextView>(R.id.batchUpShelf).setOnClickListener {
                // The dialog is shown through this fragment's childFragmentManager.
                presenter.showAuctionTimerDialog(childFragmentManager)
            }
        }
    }

    private fun initCheckBoxListener(){
        requireView().findViewById<CheckBox>(R.id.checkBox).setOnCheckedChangeListener(
            object :
                CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(
                    buttonView: CompoundButton?,
                    isChecked: Boolean
                ) {
                    // Marks every item, then refreshes the count label; setCheckBoxChecked
                    // detaches this listener so that changes made in code do not reach here.
                    presenter.checkAll(isChecked)
                    updateChooseCount()
                }
            })
    }

    private fun initRecyclerView(){
        // The layout manager is set before the presenter binds to the view.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        presenter?.bindRecyclerView(requireView().findViewById(R.id.recyclerView))
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : OnLoadMoreScrollListener(
            1,
            0
        ) {
            override fun onLoadMore() {
                // Asks the presenter for the next page when the scroll listener reports the end of
                // the list.
                presenter?.loadMore()
            }
        })
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(object : RecyclerView.ItemDecoration(){
            // Converted from dp to pixels once per decoration instance.
            private val itemTopMargin = SizeUtils.dpToPx(2f)
            private val itemBottomMargin = SizeUtils.dpToPx(10f)
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Only adapter position 0 gets the 2dp top gap; every item gets a 10dp bottom gap.
                outRect.top = if(parent.getChildAdapterPosition(view) == 0) itemTopMargin else 0
                outRect.bottom = itemBottomMargin
            }
        })

        requireView().findViewById<SimplePtrFrameLayout>(R.id.ptrLayout).setPtrHandler(object: PtrDefaultHandler(){
            override fun checkCanDoRefresh(
                frame: PtrFrameLayout?,
                content: View?,
                header: View?
            ): Boolean {
                // Needs both a fully expanded app bar and the default check that the content is
                // scrolled to its top.
                return offsetY == 0 && super.checkCanDoRefresh(frame, content, header)
            }

            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                presenter?.refreshData()
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The app bar belongs to the host activity; if there is none, no listener is added and
        // offsetY stays 0.
        activity?.findViewById<AppBarLayout>(R.id.appbar)?.run {
            this.addOnOffsetChangedListener(offsetChangedListener)
        }
    }

    @BusEvent
    fun onPagerEvent(event : ProductManagePagerFragmentEvent) {
        updateChooseCount()
        val isAllChecked = (presenter as ProductManagePagerPresenter).isAllChecked()
        if (requireView().findViewById<CheckBox>(R.id.checkBox).isChecked != isAllChecked) {
            setCheckBoxChecked(isAllChecked)
        }
    }

    private fun updateChooseCount() {
        // The resource template is filled with the presenter's checked count.
        val template = resources.getString(R.string.batch_choose_count)
        requireView().findViewById<TextView>(R.id.chooseCount).text =
            String.format(template, (presenter as ProductManagePagerPresenter).getCheckedCount())
    }

    /**
     * count is the total shown next to the select-all box; a count of 0 forces the box unchecked
     * even when isAllChecked is true.
     */
    override fun updateBatchCount(count: Int) {
        if (isBatchMode) {
            val template = resources.getString(R.string.batch_all_count)
            requireView().findViewById<TextView>(R.id.checkBoxText).text = String.format(template, count)
            setCheckBoxChecked(presenter.isAllChecked() && count != 0)
            updateChooseCount()
        }
    }

    private fun setCheckBoxChecked(b: Boolean) {
        // The listener is detached before setting isChecked, so this change does not call
        // presenter.checkAll and change every item; it is attached again afterwards.
        requireView().findViewById<CheckBox>(R.id.checkBox).setOnCheckedChangeListener(null)
        requireView().findViewById<CheckBox>(R.id.checkBox).isChecked = (b)
        initCheckBoxListener()
    }

    override fun showLoading() {
        requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showLoading()
    }

    override fun hideState() {
        // Ends the pull-to-refresh header before showing the content.
        requireView().findViewById<SimplePtrFrameLayout>(R.id.ptrLayout).refreshComplete()
        requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showContent()
    }

    override fun showEmpty() {
        // Empty state with an icon and empty text; tapping it reloads through refreshData.
        requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showErrorWithIconAndClick(R.drawable.product_no_data,""
            ,object : View.OnClickListener{
                override fun onClick(v: View?) {
                    presenter?.refreshData()
                }
            }
        )
    }

    override fun onDestroyView() {
        // Removed before super so the listener does not outlive this view.
        activity?.findViewById<AppBarLayout>(R.id.appbar)?.removeOnOffsetChangedListener(offsetChangedListener)
        super.onDestroyView()
    }

    /**
     * Has no fields; its arrival alone makes onPagerEvent resync the checkbox and the count.
     */
    class ProductManagePagerFragmentEvent
}
