/*
 * Runs a bargain product detail screen as the view side of BargainProductPresenter, which is built
 * from the fragment arguments and then pushes product info, bargain info and list data back
 * through the IBargainProductDetail callbacks. The product info view, two non-scrolling product
 * grids and a two-tab billboard of child fragments in fl_list make up the page. The field stock
 * links the callbacks: showBargainInfo sets it, and initBillboard, showBargainSuccess and getStock
 * read it. So the bargain list only gets the real stock if showBargainInfo runs before
 * showXiaoerOrSeller.
 */
package com.yy.onepiece.bargainproduct

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.order.IOrderNotify
import com.cynelix.core.order.bean.AddressInfo
import com.cynelix.core.order.bean.CustomerInfo
import com.cynelix.core.product.bean.ProductDetail
import com.cynelix.core.subscribe.ISubscribeNotify
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.SimpleTitleBar
import com.yy.common.ui.widget.recyclerview.OnRecyclerItemClickListener
import com.yy.common.ui.widget.shapeview.ShapeFrameLayout
import com.yy.common.ui.widget.shapeview.ShapeRadioButton
import com.yy.common.util.NumberParser
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.utils.PopupWebViewUtils
import org.jetbrains.anko.sdk19.coroutines.onClick
import org.json.JSONObject

class BargainProductDetailFragment : BaseMvpFragment<BargainProductPresenter, IBargainProductDetail>(), IBargainProductDetail {
    /**
     * Stays 0 until showBargainInfo parses productStock from the bargain JSON.
     */
    private var stock = 0
    /**
     * Reset to false by showProductDetailInfo and set to true by showUnbargain.
     */
    private var unbargained = false
    /**
     * Billboard children by tab index: 0 is BargainListFragment, 1 is MyBargainFragment.
     * switchListPage matches tabs against these positions.
     */
    private var fragments: ArrayList<Fragment> = arrayListOf()

    override fun createPresenter(): BargainProductPresenter {
        // Missing arguments become empty strings instead of throwing, so the presenter always gets
        // non-null sequences.
        val skuSeq = arguments?.getString("KEY_SKU_SEQ") ?: ""
        val productSeq = arguments?.getString("KEY_PRODUCT_SEQ") ?: ""
        return BargainProductPresenter(skuSeq, productSeq)
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_bargain_product_detail, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        initTitleBar()
        initShopProductList()
        initNiceProductList()
        // The shop title row and tv_shop both open the owner's shop page, but only the title row
        // reports event 17.
        requireView().findViewById<FrameLayout>(R.id.fl_shop_product_title).onClick {
            NavigationUtils.openShopPageSimple(context, presenter.ownerId)
            StatisticReporter.reportEvent0901Third(17)
        }
        requireView().findViewById<TextView>(R.id.tv_shop).onClick {
            NavigationUtils.openShopPageSimple(context, presenter.ownerId)
        }
    }

    /**
     * The flag is ignored, and each call rebuilds the whole billboard from scratch.
     */
    override fun showXiaoerOrSeller(isXiaoerOrSeller: Boolean) {
        initBillboard()
    }

    private fun initShopProductList() {
        // Both grids map JSONObject items to BargainMoreProductVb. The presenter fills them
        // through getShopProductAdapter and getBeautifulProductAdapter.
        requireView().findViewById<RecyclerView>(R.id.rv_shop_product).adapter = MultiTypeAdapter().apply {
            this.register(JSONObject::class.java, BargainMoreProductVb())
        }
        // Two columns with vertical scrolling turned off, so the grid never scrolls by itself.
        val layoutManager = object : GridLayoutManager(context, 2) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_shop_product).layoutManager = layoutManager
        // This decoration is empty and adds no item offsets.
        requireView().findViewById<RecyclerView>(R.id.rv_shop_product).addItemDecoration(object : RecyclerView.ItemDecoration() {})

        // A tap only reports event 18 and does no navigation here.
        requireView().findViewById<RecyclerView>(R.id.rv_shop_product).addOnItemTouchListener(object : OnRecyclerItemClickListener(context) {
            override fun onItemClick(view: View?, position: Int) {
                StatisticReporter.reportEvent0901Third(18)
            }
        })
    }

    /**
     * Same setup as the shop grid, but taps report event 19.
     */
    private fun initNiceProductList() {
        requireView().findViewById<RecyclerView>(R.id.rv_nice_product).adapter = MultiTypeAdapter().apply {
            this.register(JSONObject::class.java, BargainMoreProductVb())
        }
        val layoutManager = object : GridLayoutManager(context, 2) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_nice_product).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_nice_product).addItemDecoration(object : RecyclerView.ItemDecoration() {})
        requireView().findViewById<RecyclerView>(R.id.rv_nice_product).addOnItemTouchListener(object : OnRecyclerItemClickListener(context) {
            override fun onItemClick(view: View?, position: Int) {
                StatisticReporter.reportEvent0901Third(19)
            }
        })
    }

    override fun setShopIcon() {
    }

    private fun initTitleBar() {
        requireView().findViewById<SimpleTitleBar>(R.id.titleBar).setLeftBtnWithListener(R.drawable.ico_return_selsctor, object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity?.onBackPressed()
            }

        })
    }

    override fun showProductDetailInfo(productDetail: ProductDetail) {
        unbargained = false
        StatisticReporter.reportEvent0401Fourth(productDetail.productSeq, productDetail.skuSeq
                , arguments?.getInt("KEY_FROM_TYPE") ?: 0)
        requireView().findViewById<BargainProductInfoView>(R.id.bargainProductInfo).setProductInfo(productDetail)
        requireView().findViewById<SimpleTitleBar>(R.id.titleBar).setTitle(productDetail.skuName)
    }

    override fun showBargainInfo(bargainJSONObject: JSONObject) {
        requireView().findViewById<BargainProductInfoView>(R.id.bargainProductInfo).bindBargainInfo(bargainJSONObject, activity as BaseActivity)
        // getInt throws JSONException if productStock is missing or not numeric. In that case
        // stock keeps its old value, even though the info view was already bound.
        stock = bargainJSONObject.getInt("productStock")
    }

    private fun initBillboard() {
        // With no fragment manager the transaction is null, so nothing is removed or added, yet
        // the fragments list is still replaced below.
        val transition = fragmentManager?.beginTransaction()
        // Old children are removed first, so repeated calls do not stack duplicate fragments in
        // fl_list.
        if (!fragments.isEmpty()) {
            for (fragment in fragments) {
                fragment.let {
                    transition?.remove(it)
                }
            }
            fragments.clear()
        }
        // Stock is captured at this moment. A later showBargainInfo does not update the
        // BargainListFragment already created.
        fragments = arrayListOf(BargainListFragment.newInstance(presenter.productSeq, stock), MyBargainFragment.newInstance(presenter.productSeq))
        for (fragment: Fragment in fragments)
            transition?.add(R.id.fl_list, fragment)

        // Commits even after state is saved, accepting that this change may be lost on restore.
        transition?.commitAllowingStateLoss()
        // Runs in a second transaction. The new children are not hidden, so with [list, mine]
        // index 0 is left shown and only index 1 gets a hide.
        switchListPage(0)
        // Tab listeners are set again on every rebuild. Each tab switches the page, gives itself
        // the first colour and the other tab the second, then reports its own event.
        requireView().findViewById<ShapeRadioButton>(R.id.tv_bargain_list).onClick {
            switchListPage(0)
            requireView().findViewById<ShapeRadioButton>(R.id.tv_bargain_list).setTextColor(Color.parseColor("#ff331f"))
            requireView().findViewById<ShapeRadioButton>(R.id.tv_my_bargain_list).setTextColor(Color.parseColor("#a6a6a6"))
            StatisticReporter.reportEvent0901Third(13)
        }
        requireView().findViewById<ShapeRadioButton>(R.id.tv_my_bargain_list).onClick {
            switchListPage(1)
            requireView().findViewById<ShapeRadioButton>(R.id.tv_bargain_list).setTextColor(Color.parseColor("#a6a6a6"))
            requireView().findViewById<ShapeRadioButton>(R.id.tv_my_bargain_list).setTextColor(Color.parseColor("#ff331f"))
            StatisticReporter.reportEvent0901Third(15)
        }
    }

    /**
     * 显示选中的Tab [selectedIndex] 标签页
     */
    private fun switchListPage(selectedIndex: Int) {
        // Show or hide is queued only when a fragment's current hidden state differs from the
        // target, so an unchanged tab adds no operation.
        val transition = fragmentManager?.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            if (selectedIndex == i) {
                if (fragment.isHidden) {
                    transition?.show(fragment)
                }
            } else {
                if (!fragment.isHidden) {
                    transition?.hide(fragment)
                }
            }
        }
        transition?.commitAllowingStateLoss()
    }

    override fun getBargainButton(): BargainButtonView? {
        // Uses the nullable view, so this returns null after the view is destroyed instead of
        // throwing like requireView.
        return view?.findViewById(R.id.bargainButtonView)
    }

    override fun share(shareType: Int) {
        // The !! throws if the fragment is not attached to a fragment manager. The share type is
        // passed as a string.
        ShareBargainPopup.newInstance(presenter.productSeq, shareType.toString()).show(fragmentManager!!, "")
    }

    override fun payOrder() {
        PopupWebViewUtils.openPayOrderDialog(activity, presenter.orderSeq)
    }

    override fun viewOrder() {
        NavigationUtils.openWebPageEncodedD(context, presenter.orderSeq)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Observe(cls = ISubscribeNotify::class)
    fun onSubscribeNotify(type: Int, productId: Long, isSubscribe: Int) {
    }

    @Observe(cls = IOrderNotify::class)
    fun onOrderNotify(type: Int, category: String, addressInfo: AddressInfo, sellerInfo: CustomerInfo, productId: Long, extend: MutableMap<String, String>) {
        // Only notifications of type 1 are handled, and nothing visible changes here.
        if (type == 1) {
            val isComment = NumberParser.parse(sellerInfo.yyUid)
            val isShopOwner = presenter.ownerId
        }

    }

    override fun getShopProductAdapter(): MultiTypeAdapter {
        // The cast relies on initShopProductList having set a MultiTypeAdapter, so calling this
        // before initViews fails.
        return requireView().findViewById<RecyclerView>(R.id.rv_shop_product).adapter as MultiTypeAdapter
    }

    override fun getBeautifulProductAdapter(): MultiTypeAdapter {
        return requireView().findViewById<RecyclerView>(R.id.rv_nice_product).adapter as MultiTypeAdapter
    }

    override fun setSellerLevelIcon(url: String) {
    }

    override fun getStock(): Int {
        // Returns 0 until bargain info has arrived.
        return stock
    }

    override fun showBargainSuccess(price: Long, currentGroupRank: Int, percent: String) {
        // Passes the stock held at success time and the presenter's product and owner ids to the
        // result popup.
        BargainResultPopup.newInstance(price, currentGroupRank, stock, percent, presenter.productSeq, presenter.ownerId).show(fragmentManager!!, "")
    }

    override fun showTips() {
        requireView().findViewById<TextView>(R.id.tv_tips_text).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_tips_arrow).visibility = View.VISIBLE
    }

    override fun hideTips() {
        requireView().findViewById<TextView>(R.id.tv_tips_text).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_tips_arrow).visibility = View.GONE
    }

    override fun showUnbargain() {
        // Hides the tab group and shows the bargain list frame. showMyBargain does the exact
        // opposite.
        requireView().findViewById<RadioGroup>(R.id.rg_list).visibility = View.GONE
        requireView().findViewById<ShapeFrameLayout>(R.id.fl_bargain_list).visibility = View.VISIBLE
        unbargained = true
    }

    override fun dissmiss() {
        // Ends the whole host activity, not just this fragment.
        activity?.finish()
    }

    override fun showMyBargain() {
        requireView().findViewById<RadioGroup>(R.id.rg_list).visibility = View.VISIBLE
        requireView().findViewById<ShapeFrameLayout>(R.id.fl_bargain_list).visibility = View.GONE
    }

    companion object {
        /**
         * These keys must match the reads in createPresenter and showProductDetailInfo, or the
         * values fall back to empty strings and 0.
         */
        fun buildArguments(productSeq: String, skuSeq: String, fromType: Int): Bundle = bundleOf("KEY_PRODUCT_SEQ" to productSeq,
                "KEY_SKU_SEQ" to skuSeq, "KEY_FROM_TYPE" to fromType)
    }

}
