/*
 * Fragment for the product management screen: a title bar that fades in as the app bar collapses,
 * a ViewPager of product list tabs, and buttons to open the showcase, batch handling and product
 * creation pages. initViews sets up the title bar, pager and buttons, then asks ProductCore for
 * the product count. Product results arrive through @Observe IProductNotify callbacks and
 * @BusEvent handlers. Successful results ask ProductCore for the count again, and toasts appear
 * only while the fragment is resumed. BatchModeEvent shows or hides the batch button and swaps the
 * create button's background.
 */
package com.yy.onepiece.product.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.appbar.AppBarLayout
import com.cynelix.core.assistant.bean.AcctPermissionType
import com.cynelix.core.product.IProductNotify
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.ProductProtocols
import com.cynelix.core.product.bean.ProductInfo
import com.cynelix.core.product.bean.ProductType
import com.yy.common.ui.widget.TabFragmentPagerAdapter
import com.yy.common.ui.widget.TabInfo
import com.yy.common.ui.widget.ToastHelperHolder
import com.yy.common.ui.widget.setupCustomIndicator
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.personalcenter.AcctPermissionHelper
import com.yy.onepiece.product.manage.model.ProductManageSlot
import com.yy.onepiece.ui.widget.dialog.ButtonItem
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.synthetic.main.fragment_product_manage.*

class ProductManageFragment : BaseFragment() {

    // Assigned only in initViewPager. The batch button's click listener reads it, so initViewPager
    // must run before that listener can fire, which the order in initViews provides.
    private lateinit var adapter: TabFragmentPagerAdapter

    override fun onCreateContentView(inflater: LayoutInflater?,
                                     container: ViewGroup?,
                                     savedInstanceState: Bundle?): View? = inflater?.inflate(R.layout.fragment_product_manage, container, false)

    // The order matters: initButtons attaches a listener that uses the adapter built by
    // initViewPager. The product count is requested only after the views exist.
    override fun initViews(contentView: View?, savedInstanceState: Bundle?) {
        super.initViews(contentView, savedInstanceState)
        initTitleBar()
        initViewPager()
        initButtons()
        refreshProductCount()
    }

    private fun initTitleBar() {
        titleBar.setTitle("商品管理")
        titleBar.setLeftBtnWithListener(R.drawable.ic_back, View.OnClickListener {
            activity?.onBackPressed()
        })
        titleBar.setRightBtnWithListener(R.drawable.ic_nav_more, View.OnClickListener {
            context?.let { ctx ->
                val buttonItems = ArrayList<ButtonItem>()
                // The menu holds a single item, "违规下架商品", whose handler is
                // IllegalOffShelfClickListener bound to the non-null context.
                val menuItem = ButtonItem("违规下架商品", IllegalOffShelfClickListener(ctx))
                buttonItems.add(menuItem)
                DialogManager(context).showPopupDialogWithFooter(buttonItems, "取消")
            }
        })
        // The title bar starts fully transparent and becomes opaque only as the app bar collapses.
        titleBar.background?.alpha = 0
        // The offset runs from 0 when expanded to -totalScrollRange when collapsed, so alpha =
        // |offset * 255 / range| with integer division. For example, range 200 and offset -100
        // gives 127, and offset -200 gives 255.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, offset ->
            titleBar.background?.alpha = Math.abs(offset * 255 / layout!!.totalScrollRange)
        })
    }


    private fun initViewPager() {
        adapter = TabFragmentPagerAdapter(childFragmentManager)
        val tabs = ArrayList<TabInfo>()
        tabs.add(TabInfo("一口价") { FixedPriceProductPagerFragment() })
        tabs.add(TabInfo("拍卖") { AuctionProductPagerFragment() })
        // The third tab exists only when the account has CPS_MANAGE_PRODUCT permission, so the
        // pager holds either 2 or 3 tabs.
        if (AcctPermissionHelper.isPermissionShown(AcctPermissionType.CPS_MANAGE_PRODUCT)) {
            tabs.add(TabInfo("代销") { CpsProductPagerFragment() })
        }
        adapter.setTabs(tabs)
        viewPager.adapter = this.adapter
        // With count - 1 pages kept offscreen, every tab's fragment stays alive. For example, 3
        // tabs give a limit of 2.
        viewPager.offscreenPageLimit = adapter.count - 1
        tabLayout.setupWithViewPager(viewPager)
        // This runs after setupWithViewPager, which builds the tabs from the adapter, so the
        // custom indicator is applied to tabs that already exist.
        tabLayout.setupCustomIndicator(R.layout.layout_tablayout_custom_view_bottom)
    }

    private fun initButtons() {
        tvManage.setOnClickListener {
            NavigationUtils.openShowcasePager(context)
        }

        tvBatchHandle.setOnClickListener {
            context?.let { context ->
                // product kind code and cps flag passed to the batch handle page
                var retType = 2
                var cps = 0
                // Tab index picks the pair. Index 0 (一口价) gives (2, 0), index 1 (拍卖) gives (4, 0),
                // and any other index, which is the permission-gated 代销 tab, gives (2, 1).
                when (viewPager.currentItem) {
                    0 -> {
                        retType = 2
                        cps = 0
                    }
                    1 -> {
                        retType = 4
                        cps = 0
                    }
                    else -> {
                        retType = 2
                        cps = 1
                    }
                }
                // The page index comes from the current tab's fragment. Fixed price uses
                // getCurrentPage() + 1, auction uses getCurrentPosition() with no offset, and the
                // third tab uses getCurrentPosition() + 1. If no type matches, the index stays 0.
                var pageIndex = 0
                if (adapter.getFragmentAt(viewPager.currentItem) is FixedPriceProductPagerFragment) {
                    pageIndex = (adapter.getFragmentAt(viewPager.currentItem) as FixedPriceProductPagerFragment).getCurrentPage() + 1
                } else if (adapter.getFragmentAt(viewPager.currentItem) is AuctionProductPagerFragment) {
                    pageIndex = (adapter.getFragmentAt(viewPager.currentItem) as AuctionProductPagerFragment).getCurrentPosition()
                } else if (adapter.getFragmentAt(viewPager.currentItem) is CpsProductPagerFragment) {
                    pageIndex = (adapter.getFragmentAt(viewPager.currentItem) as CpsProductPagerFragment).getCurrentPosition() + 1
                }

                // For the auction kind only, an index equal to the OnGoing type is replaced with
                // the OnGoingNoBidding type before navigating. For example, if the auction
                // fragment's position equals OnGoing.type, the page opens with (4,
                // OnGoingNoBidding.type, 0).
                if (retType == 4 &&
                        pageIndex == ProductType.Auction.OnGoing.type) {
                    pageIndex = ProductType.Auction.OnGoingNoBidding.type
                }
                NavigationUtils.openBatchHandle(context, retType, pageIndex, cps)
            }
        }
        tvCreateProduct.setOnClickListener {
            context?.let {
                NavigationUtils.openCreateProductEntrance(it)
            }
        }
    }

    // This only starts the request on ProductCore. Nothing in this method handles a result.
    private fun refreshProductCount() {
        ProductCore.getInstance().getMyProductCount()
    }

    // Bus event carrying whether batch mode is on. onBatchModeEvent receives it.
    class BatchModeEvent constructor(val enabled: Boolean)

    @BusEvent
    fun onBatchModeEvent(batchModeEvent: BatchModeEvent) {
        updateBatchState(batchModeEvent.enabled)
    }

    // true shows the batch button and gives the create button the btn_bg_create_produtc
    // background. false hides the batch button (GONE) and restores normal_btn_bg.
    private fun updateBatchState(enabled: Boolean) {
        tvBatchHandle.visibility = if(enabled) View.VISIBLE else View.GONE
        if (enabled) {
            tvCreateProduct.background = resources.getDrawable(R.drawable.btn_bg_create_produtc)
        } else {
            tvCreateProduct.background = resources.getDrawable(R.drawable.normal_btn_bg)
        }

    }

    @Observe(cls = IProductNotify::class)
    fun onChannelSellCountChanged(resultCode: Int, resultMsg: String, payCount: Long, channelId: Long) {
        // Only a zero result code updates the label, so a failure leaves the previous count shown.
        // The channelId argument is not used.
        if (resultCode == 0) {
            tvChannelSellCount.text = payCount.toString()
        }
    }

    // Same pattern as the other product callbacks: a zero result code means success and triggers a
    // new count request. Toasts are shown only while isResume() is true, and a failure passes the
    // returned message together with a fixed failure text.
    @Observe(cls = IProductNotify::class)
    fun onAddToLiveResult(resultCode: Int, resultMsg: String) {
        if (resultCode == 0) {
            refreshProductCount()
            if (isResume()) {
                ToastHelperHolder.ToastUtils.showToast("加入直播间售卖成功")
            }
        } else {
            if (isResume()) {
                ToastHelperHolder.ToastUtils.showToast(resultMsg, "加入直播间售卖失败")
            }
        }
    }
    @Observe(cls = IProductNotify::class)
    fun onRemoveFromLiveResult(resultCode: Int, resultMsg: String) {
        if (resultCode == 0) {
            refreshProductCount()
            if (isResume()) {
                ToastHelperHolder.ToastUtils.showToast("移除直播间售卖成功")
            }
        } else {
            if (isResume()) {
                ToastHelperHolder.ToastUtils.showToast(resultMsg, "移除直播间售卖失败")
            }
        }
    }

    // Here the success toast comes from a string resource and is shown before the count request.
    // The failure toast follows the usual pattern.
    @Observe(cls = IProductNotify::class)
    fun onShelveResult(resultCode: Int, resultMsg: String) {
        if (resultCode == 0) {
            if (isResume()) {
                ToastHelperHolder.ToastUtils.showToast(getString(R.string.str_up_shelve_success_toast))
            }
            refreshProductCount()
        } else {
            if (isResume()) {
                ToastHelperHolder.ToastUtils.showToast(resultMsg, "上架失败")
            }
        }
    }

    @Observe(cls = IProductNotify::class)
    fun onOffShelveResult(resultCode: Int, resultMsg: String) {
        if (resultCode == 0) {
            refreshProductCount()
            if (isResume()) {
                ToastHelperHolder.ToastUtils.showToast("下架成功")
            }
        } else {
            if (isResume()) {
                ToastHelperHolder.ToastUtils.showToast(resultMsg, "下架失败")
            }
        }
    }

    @Observe(cls = IProductNotify::class)
    fun onDeleteResult(resultCode: Int, resultMsg: String) {
        if (resultCode == 0) {
            refreshProductCount()
            if (isResume()) {
                ToastHelperHolder.ToastUtils.showToast("删除成功")
            }
        } else {
            if (isResume()) {
                ToastHelperHolder.ToastUtils.showToast(resultMsg, "删除失败")
            }
        }
    }

    // Any product update asks for the count again, with no result check.
    @Observe(cls = IProductNotify::class)
    fun onProductUpdated(productInfo: ProductInfo) {
        refreshProductCount()
    }

    // The protocol result is converted to Int, and only 0 triggers a new count request.
    @BusEvent
    fun onProductResponse(res: ProductProtocols.UpdateAuctionProductRes) {
        if (res.result.toInt() == 0) {
            refreshProductCount()
        }
    }

    // The extend map and the message are ignored. Only success asks for the count again.
    @Observe(cls = IProductNotify::class)
    fun onAddExtendResult(resultCode: Int, resultMsg: String, extend: Map<String, String>) {
        if (resultCode == 0) {
            refreshProductCount()
        }
    }

    // Mirrors onAddExtendResult: only a zero result code asks for the count again.
    @Observe(cls = IProductNotify::class)
    fun onRemoveExtendResult(resultCode: Int, resultMsg: String, extend: Map<String, String>) {
        if (resultCode == 0) {
            refreshProductCount()
        }
    }

    // Any ProductManageSlot event asks for the count again, whatever its contents.
    @BusEvent
    fun onProductRefreshEvent(refreshEvent: ProductManageSlot) {
        refreshProductCount()
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }

}
