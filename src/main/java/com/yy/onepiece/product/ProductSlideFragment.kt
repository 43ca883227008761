/*
 * Shows one product as a swipeable page of video and image slides, with seller, price, collect and
 * buy controls over it. The fragment is the view half of an MVP pair. createPresenter builds a
 * ProductSlideFragmentPresenter from the arguments bundle, each click is forwarded to that
 * presenter, and the presenter pushes data back through the IProductSlideFragment setters.
 * setProductInfo fills the text views and then hands the media to the nested PagerAdapter, which
 * puts the video first and the photos after it. The indicator bar is rebuilt whenever the data
 * changes or a page is selected.
 */
package com.yy.onepiece.product

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.cynelix.core.product.bean.ProductInfo
import com.cynelix.core.user.bean.UserInfo
import com.yy.common.util.AppUtils
import com.yy.common.util.ImageLoader
import com.yy.common.util.PriceUtils
import com.yy.common.util.ScreenUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.utils.PriceFormatter
import kotlinx.android.synthetic.main.fragment_product_slide.*

class ProductSlideFragment : BaseMvpFragment<BasePresenter<*>, IProductSlideFragment>(), IProductSlideFragment {

    // Assigned in initViewPager during initViews, so setProductInfo or getAdapter called before
    // then throws UninitializedPropertyAccessException.
    private lateinit var adapter : PagerAdapter
    // Filled from the arguments in createSlidePresenter and stays empty when the fragment has no
    // arguments; only this class can set it.
    var skuSeq: String = ""
        private set

    override fun createPresenter(): BasePresenter<*> {
        return createSlidePresenter()
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_product_slide, container, false)
    }

    override fun initViews(rootView: View?, savedInstanceState: Bundle?) {
        super.initViews(rootView, savedInstanceState)
        bindClickListeners()
        initViewPager()
    }

    // When arguments exist, the "extra_sku_seq" entry must be present or the `!!` throws; fromType
    // falls back to 0 only when there are no arguments at all.
    protected fun createSlidePresenter(): ProductSlideFragmentPresenter {
        arguments?.also {
            skuSeq = it.getString("extra_sku_seq")!!
        }
        val fromType = arguments?.getInt("EXTRA_FROM_TYPE")?:0
        return ProductSlideFragmentPresenter(skuSeq, fromType)
    }

    private fun bindClickListeners() {
        // Pushes the top bar below the status bar by using the status bar height as its top
        // margin, but only when the layout params support margins.
        rlTop.layoutParams?.apply {
            if (this is ViewGroup.MarginLayoutParams) {
                topMargin = ScreenUtils.getStatusBarHeight(AppUtils.getAppContext())
            }
        }
        // Nothing in this class makes the online count visible again.
        tv_online_count.visibility = View.GONE
        // Every listener only delegates to the presenter; no state is kept here.
        tv_attention.setOnClickListener {
            presenterOf(this).subscribeSeller()
        }

        ivDownload.setOnClickListener {
            presenterOf(this).showDownloadMenu()
        }

        ivClose.setOnClickListener {
            presenterOf(this).goBack()
        }

        layoutLiving.setOnClickListener {
            presenterOf(this).enterLiveRoom()
        }

        ivResale.setOnClickListener {
            presenterOf(this).openBuyPage()
        }

        tvToCustomerService.setOnClickListener {
            presenterOf(this@ProductSlideFragment).startChat()
        }

        tvBuyNow.setOnClickListener {
            presenterOf(this).openDetailPage()
        }

        // The detail, name, price and intro views all lead to the same auction page.
        tvDetail.setOnClickListener {
            presenterOf(this).openAuctionPage()
        }

        tvName.setOnClickListener {
            presenterOf(this).openAuctionPage()
        }

        tvPrice.setOnClickListener {
            presenterOf(this).openAuctionPage()
        }

        tvIntro.setOnClickListener {
            presenterOf(this).openAuctionPage()
        }

        // This first listener assumes the item is not collected; setCollectState replaces it once
        // the real state is known.
        ivCollect.setOnClickListener {
            presenterOf(this).toggleCollect(true)
        }
    }

    override fun setSellerInfo(info: UserInfo) {
        ImageLoader.loadAvatar(civ_head, info.fixIconUrl, info.iconIndex)
        tv_nikename.text = info.nickName
    }

    override fun setSubscribeState(subscribed: Boolean) {
        tv_attention.visibility = if(subscribed) View.GONE else View.VISIBLE
    }

    override fun setCollectState(isCollect: Boolean) {
        if (isCollect) {
            ivCollect.setImageResource(R.drawable.ic_collect_true)
        } else {
            ivCollect.setImageResource(R.drawable.ic_collect_false)
        }
        // The listener is replaced on each call so that a tap asks for the opposite of the state
        // shown: if the item shows as collected, a tap calls toggleCollect(false).
        ivCollect.setOnClickListener {
            presenterOf(this).toggleCollect(!isCollect)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setCollectCount(collectCount: Long) {
        // Counts of zero or less show the bare label, 1 to 99 append the number (42 gives label +
        // "42"), and anything larger, such as 150, appends "99+".
        when {
            collectCount <= 0 -> tvCollect.text = "收藏"
            collectCount <= 99 -> tvCollect.text = "收藏" + "$collectCount"
            else -> tvCollect.text = "收藏" + "99+"
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setProductInfo(info: ProductInfo) {

        // Price and name are set for every product first; the auction branch below overwrites the
        // price.
        tvPrice.text = PriceUtils.formatYuanShared(info.productPrice)
        tvName.text = info.productName
        // Falls back to the string resource when the description is null or empty.
        tvIntro.text = if(TextUtils.isEmpty(info.productDesc)) getString(R.string.str_product_no_desc) else info.productDesc

        if (info.isAuction) {
            // The price is cleared here and refilled only when auctionInfo exists, so an auction
            // with no auction info shows a blank price.
            tvPrice.text = ""
            if (info.valid) {
                tvBuyNow.text = "参与竞拍"
            } else {
                tvBuyNow.text = "商品已删除"
                tvBuyNow.isClickable = false
                tvBuyNow.setBackgroundResource(R.drawable.bg_btn_d5d5d5)
            }
            info.productDetail?.auctionInfo?.apply {
                // A positive buyerId shows the auction price plainly; otherwise the price gets the
                // trailing suffix.
                if(buyerId > 0)
                    tvPrice.text = PriceUtils.formatYuanShared(auctionPrice)
                else {
                    val spirit = PriceUtils.formatYuanShared(auctionPrice)
                    // Shrink the trailing "起" suffix
                    val priceSpirit = SpannableString("${spirit}起")
                            .apply {
                                // The span covers only the last character (length - 1 up to
                                // length) and draws it at 65% size.
                                setSpan(RelativeSizeSpan(.65f), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                    tvPrice.text = priceSpirit
                }

                // The strikethrough text is built even for a zero estimate; the visibility line
                // below hides it when estimatePrice is not above zero.
                val priceEstimate = "市场价${PriceFormatter.formatPrice(estimatePrice)}"
                val span = SpannableString(priceEstimate).apply {
                    setSpan(StrikethroughSpan(), 0, priceEstimate.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                tvEstimatePrice.text = span
                tvEstimatePrice.visibility = if (estimatePrice > 0) View.VISIBLE else View.GONE
            }

            // The non-auction branch clears this start drawable, so the tag does not linger when
            // the view is refilled with a non-auction product.
            tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ico_auction_tag, 0, 0, 0)
        } else {
            tvEstimatePrice.visibility = View.GONE
            if (info.valid) {
                tvBuyNow.text = "立即购买"
            } else {
                tvBuyNow.text = "商品已删除"
                tvBuyNow.setBackgroundResource(R.drawable.bg_btn_d5d5d5)
                tvBuyNow.isClickable = false
            }
            tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
        bindProductInfo(info)
    }

    override fun setLivingState(living: Boolean) {
        if(living) {
            layoutLiving.visibility = View.VISIBLE
            // The animation is started or stopped only when the drawable really is an
            // AnimationDrawable.
            if (ivLiving.drawable is AnimationDrawable)
                (ivLiving.drawable as AnimationDrawable).start()
        } else {
            layoutLiving.visibility = View.GONE
            if (ivLiving.drawable is AnimationDrawable)
                (ivLiving.drawable as AnimationDrawable).stop()
        }
    }

    override fun isUserVisible(): Boolean {
        // Both conditions must hold: the visible hint alone is not enough while the fragment is
        // not resumed.
        return userVisibleHint && isResume
    }

    override fun getViewPager(): ViewPager {
        return viewPager
    }

    override fun getAdapter(): PagerAdapter {
        return adapter
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The hint can arrive before the view exists, and the presenter is told only once the view
        // has been created.
        if(view != null)
            presenterOf(this).onVisibilityChanged(isVisibleToUser)
    }

    private fun bindProductInfo(info: ProductInfo) {
        val imageList = ArrayList<String>()
        imageList.addAll(info.pic)
        // A null video becomes "", which the adapter treats as having no video.
        val videoUrl = info.video ?: ""
        // The first image doubles as the video's thumbnail
        val videoThumbUrl = if(imageList.size > 0) imageList[0] else ""
        // Media and product info are stored before notifyDataSetChanged so that getItem sees the
        // new data, and the indicator is rebuilt after the page count has changed.
        adapter.setMedia(videoUrl, videoThumbUrl, imageList)
        adapter.setProductInfo(info)
        adapter.notifyDataSetChanged()
        updateIndicator()
    }

    private fun updateIndicator() {
        // Builds one equal-width segment per page and colours the current item's segment
        // differently. For example, a video plus 3 photos gives 4 segments.
        layoutIndicator.removeAllViews()
        // Width 0 with weight 1 splits the bar evenly, and this one params object is shared by
        // every segment.
        val param = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            weight = 1f
        }
        (0 until adapter.count).forEach {
            View(context).apply {
                if(it == viewPager.currentItem)
                    setBackgroundColor(Color.parseColor("#fcc968"))
                else
                    setBackgroundColor(Color.parseColor("#33ffffff"))

            }.also { indicator -> layoutIndicator.addView(indicator, param) }
        }
        // With zero or one page the bar is hidden.
        if(adapter.count > 1)
            layoutIndicator.visibility = View.VISIBLE
        else layoutIndicator.visibility = View.GONE
    }

    private fun initViewPager() {
        // The child fragment manager makes the page fragments belong to this fragment.
        adapter = PagerAdapter(childFragmentManager)
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Only page selection matters here, and the whole bar is rebuilt each time.
                updateIndicator()
            }

        })
        // At this point the adapter is empty, so the bar has no segments and is hidden.
        updateIndicator()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The presenter hears only the change to shown, not the change to hidden.
        if(!hidden) {
            presenterOf(this).onPageShown()
        }
    }

    // The cast holds because createPresenter always returns a ProductSlideFragmentPresenter.
    private fun presenterOf(fragment: ProductSlideFragment): ProductSlideFragmentPresenter {
        return fragment.presenter as ProductSlideFragmentPresenter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        /**
         * These keys must match the ones read in createSlidePresenter.
         */
        fun newInstance(skuSeq: String, fromType: Int): ProductSlideFragment = ProductSlideFragment().apply {
            arguments = Bundle().apply {
                putString("extra_sku_seq", skuSeq)
                putInt("EXTRA_FROM_TYPE",fromType)
            }
        }
    }

    // Derives its pages from a video URL and a photo list: the video takes page 0 when its URL is
    // non-empty, and the photos follow. setMedia and setProductInfo must be followed by
    // notifyDataSetChanged. FragmentStatePagerAdapter can destroy page fragments and call getItem
    // again for the same position.
    class PagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        /**
         * Set by setPrimaryItem to the fragment of the page currently shown, and null until the
         * pager first calls it.
         */
        private var primaryFragment : Fragment? = null
        private var videoUrl: String = ""
        private var videoThumbUrl: String = ""
        private val photoList = ArrayList<String>()
        private var productInfo: ProductInfo? = null
        fun setProductInfo(p: ProductInfo?) {
            productInfo = p
        }

        /**
         * The incoming list is copied into photoList, so later changes to the caller's list do not
         * reach the adapter.
         */
        fun setMedia(videoUrl: String, videoThumbUrl: String, photoList: List<String>) {
            this.videoUrl = videoUrl
            this.videoThumbUrl = videoThumbUrl
            this.photoList.clear()
            this.photoList += photoList
        }

        override fun getItem(position: Int): Fragment {
            // trackVideo runs every time a video fragment is created, including when a page
            // fragment is recreated.
            return if (isVideoPosition(position)) {
                ProductSlideVideoFragment.createInstance(videoUrl, videoThumbUrl).also { fragment->
                    trackVideo(fragment)
                }
            } else
                ProductSlideImageFragment.createInstance(getUrl(position))
        }

        fun getPrimaryFragment() : Fragment? = primaryFragment
        private fun trackVideo(fragment : ProductSlideVideoFragment){
            // Nothing is reported until setProductInfo has supplied a product.
            productInfo?.let {
                val productSeq = it.productSeq
                EventStatisticReporter.reportProductClick(productSeq, "2")
                EventStatisticReporter.reportProductHide(it, fragment as LifecycleOwner)
            }
        }
        /**
         * A video plus 3 photos gives 4 pages; 3 photos alone give 3.
         */
        override fun getCount(): Int {
            return photoList.size + getVideoCount()
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            super.setPrimaryItem(container, position, `object`)
            // The cast holds because getItem only ever returns fragments.
            primaryFragment = `object` as Fragment
        }

        private fun hasVideo(): Boolean {
            return videoUrl.isNotEmpty()
        }

        // The video, if any, occupies the first page
        private fun isVideoPosition(position: Int): Boolean {
            return position.let { hasVideo() && position == 0 }
        }

        private fun getVideoCount(): Int {
            return hasVideo().let { if (it) 1 else 0 }
        }

        fun getUrl(position: Int): String {
            // With a video, position 2 maps to photoList[1]; without one, it maps to photoList[2].
            // A position past the last page throws IndexOutOfBoundsException.
            return if (isVideoPosition(position)) videoUrl else photoList[position - getVideoCount()]
        }

        fun getAllUrls(): List<String> {
            // Each call returns a new list in page order, with the video first when there is one.
            val list = ArrayList<String>()
            if (hasVideo()) {
                list.add(videoUrl)
            }
            list.addAll(photoList)
            return list
        }
    }

}
