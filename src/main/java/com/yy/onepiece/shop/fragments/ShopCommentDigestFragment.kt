/*
 * Shows a seller's shop-review summary: tag chips with counts plus the first two reviews, each
 * with avatar, name, level icon, date, stars, text and an image grid. onViewCreated reads the
 * seller id from the arguments, subscribes showTags and showComments to the view model's two
 * LiveData streams, then asks for the tags and for the comments of tag 0. Tapping the root view or
 * a tag posts a JumpToCommentTabEvent on RxBus, carrying the chosen tag id or an empty one. When
 * either data set is null or empty, the whole root view is hidden.
 */
package com.yy.onepiece.shop.fragments

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.yy.common.rx.RxBus
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.common.ui.widget.shapeview.ShapeImageView
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.TimeFormatter
import com.yy.common.util.dp
import com.yy.onepiece.R
import com.yy.onepiece.base.mvvm.BaseMvvmFragment
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.shop.bean.ShopCommentDetailInfo
import com.yy.onepiece.shop.bean.ShopCommentInfo
import com.yy.onepiece.shop.event.JumpToCommentTabEvent
import com.yy.onepiece.shop.presenter.CommentDigestViewModel
import com.yy.onepiece.shop.widget.AutoFixedTagsView
import com.yy.onepiece.shop.widget.TagsViewClickListener
import com.yy.onepiece.utils.medal.MedalUtil

/**
 * 店铺评价摘要 Fragment
 */
class ShopCommentDigestFragment : BaseMvvmFragment<CommentDigestViewModel>() {

    /**
     * Stays 0 unless the arguments carry a value, and only a positive id triggers observing and
     * requesting.
     */
    private var sellerId = 0L

    companion object Factory {
        /**
         * Stores the id under "seller_id", the same key onViewCreated reads back.
         */
        fun createWithSellerId(sellerId: Long): ShopCommentDigestFragment {
            return ShopCommentDigestFragment().apply {
                arguments = bundleOf("seller_id" to sellerId)
            }
        }
    }

    /**
     * One shared listener for the root view; it posts the event with an empty first argument, so
     * no tag is chosen.
     */
    object DefaultClickListener : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View) {
            RxBus.getInstance().post(JumpToCommentTabEvent("", true, ""))
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Each call builds a new CommentDigestViewModel instance.
     */
    override fun getBindingVariable(): Pair<Int, CommentDigestViewModel>? {
        // 13 is the data-binding variable id of the view model
        return Pair(13, CommentDigestViewModel())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener(DefaultClickListener)
        // If arguments are null or lack the key, the current value (0) is kept, so nothing is
        // requested.
        sellerId = arguments?.getLong("seller_id", sellerId) ?: sellerId
        if (sellerId > 0) {
            // Observers are attached before the requests below, so results reach showTags and
            // showComments.
            viewModel?.commentDetailLiveData?.observe(this, Observer {
                showComments(it)
            })
            viewModel?.commentInfoLiveData?.observe(this, Observer {
                showTags(it)
            })
            viewModel?.requestTags(sellerId)
            // Comments are requested with tag id 0.
            viewModel?.requestCommentsWithTagId(sellerId, 0)
        }
    }

    /**
     * Hides the fragment's root view when data is null, the total count is negative or there are
     * no tags; otherwise shows the count and fills the tag view.
     */
    private fun showTags(data: ShopCommentInfo?) {
        if (data == null || (data.allTotalCount
                        ?: 0L) < 0 || data.tags?.size ?: 0 == 0) {
            view?.isVisible = false
        } else {
            // formatCount gives an empty string above 100000, so a total of 123 shows "123)" and
            // 200000 shows only ")".
            requireView().findViewById<TextView>(R.id.tvCommentCount).text = "${formatCount(data.allTotalCount ?: 0L)})"
            val tags = arrayListOf<String>()
            val tagsIndex = arrayListOf<Int>()
            // Tags with an empty name are kept as empty labels; named tags are kept only when
            // their count is positive. tagsIndex records each shown tag's position in data.tags.
            // Example: tags [A(0), B(5)] give labels ["B(5)"] and tagsIndex [1].
            data.tags?.forEachIndexed { index, tag ->
                if (tag.name == "") {
                    tagsIndex.add(index)
                    tags.add("")
                } else {
                    if ((tag.totalCount ?: 0) > 0) {
                        tagsIndex.add(index)
                        tags.add("${tag.name}(${formatCount((tag.totalCount ?: 0).toLong())})")
                    }
                }
            }
            requireView().findViewById<AutoFixedTagsView>(R.id.tagsView).fillTags(tags)
            requireView().findViewById<AutoFixedTagsView>(R.id.tagsView).setOnItemClickListener(TagClickListener(tagsIndex, data))
        }
    }

    /**
     * Turns a tapped chip position back into the tag's index in data.tags through tagsIndex, then
     * posts that tag's id as a string.
     */
    class TagClickListener(private val tagsIndex: ArrayList<Int>,
                           private val data: ShopCommentInfo) : TagsViewClickListener {
        override fun onClick(position: Int, v: View) {
            val index = tagsIndex[position]
            val id = data.tags?.get(index)?.id.toString()
            RxBus.getInstance().post(JumpToCommentTabEvent(id, true, ""))
        }
    }

    /**
     * Counts up to and including 100000 are printed as is; anything larger becomes an empty
     * string.
     */
    private fun formatCount(count: Long): String {
        return if (count > 100000) {
            ""
        } else count.toString()
    }

    /**
     * Hides the root view on null or empty data; otherwise binds only the first two entries to
     * comment1 and comment2 and ignores the rest.
     */
    private fun showComments(data: ShopCommentDetailInfo?) {
        if (data == null || data.commentVoList?.size ?: 0 == 0) {
            view?.isVisible = false
        } else {
            data.commentVoList?.forEachIndexed { i, commentDetailInfo ->
                if (i == 0) {
                    requireView().findViewById<View>(R.id.comment1).apply {
                        visibility = View.VISIBLE
                        bindComment(this, commentDetailInfo)
                    }
                } else if (i == 1) {
                    requireView().findViewById<View>(R.id.comment2).apply {
                        visibility = View.VISIBLE
                        bindComment(this, commentDetailInfo)
                    }
                }
            }
        }
    }

    /**
     * Fills one review layout; besides the stars, the product tag and the image slots it makes
     * visible, it sets only texts, images and icons.
     */
    private fun bindComment(view: View, detail: ShopCommentDetailInfo.CommentDetailInfo) {
        GlideUtils.getGlideRequests(view.context)
                .load(detail.buyerInfo?.avator)
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .into(view.findViewById<CircleImageView>(R.id.avatar))
        view.findViewById<TextView>(R.id.name).text = detail.buyerInfo?.nickname
                ?: ""

        view.findViewById<ImageView>(R.id.ivUserTag).setImageResource(MedalUtil.getUserLevelIcon(detail.buyerInfo?.buyerLevel
                ?: 0))

        // The date is set only for a positive createTime, so a missing time leaves the text view
        // as it was.
        if ((detail.createTime ?: 0L) > 0) {
            view.findViewById<TextView>(R.id.tvTime).text = TimeFormatter.format(detail.createTime!!, "year/mon/day")
        }
        // Stars are only switched on, never off: a score of 3 shows stars 1 to 3, and any score
        // above 5 shows all five.
        val descScore = detail.descScore
                ?: 0
        if (descScore > 0) {
            view.findViewById<ImageView>(R.id.iv_start1).visibility = View.VISIBLE
        }
        if (descScore > 1) {
            view.findViewById<ImageView>(R.id.iv_start2).visibility = View.VISIBLE
        }
        if (descScore > 2) {
            view.findViewById<ImageView>(R.id.iv_start3).visibility = View.VISIBLE
        }
        if (descScore > 3) {
            view.findViewById<ImageView>(R.id.iv_start4).visibility = View.VISIBLE
        }
        if (descScore > 4) {
            view.findViewById<ImageView>(R.id.iv_start5).visibility = View.VISIBLE
        }
        // Null or blank content becomes an empty string.
        view.findViewById<TextView>(R.id.tvComment).text = if (detail.content.isNullOrBlank()) "" else detail.content
                ?: ""
        // Each buyer image goes to the slot matching its index; bindImage ignores indexes past 8.
        detail.imgs?.forEachIndexed { i, s ->
            bindImage(view, s, i)
        }
        // The first product picture is placed right after the buyer images. With 3 images it lands
        // in slot 3 (iv4). With 8 or more it goes to slot 8 (iv9), loaded after any ninth buyer
        // image.
        val product = detail.product
        if ((product?.productPics?.size ?: 0) > 0) {
            val url = detail.product?.productPics?.get(0)!!
            if ((detail.imgs?.size ?: 0) >= 8) {
                bindImage(view, url, 8, true)
            } else {
                bindImage(view, url, detail.imgs?.size ?: 0, true)
            }
        }
        view.findViewById<TextView>(R.id.tvProductName).text = "${detail.order?.orderName}"
    }

    /**
     * Maps index 0 to 8 onto iv1 to iv9 in groups of three. The first slot of each group makes the
     * other two INVISIBLE, so the group keeps its space, and later indexes make them visible again
     * through loadImage. Other indexes do nothing.
     */
    private fun bindImage(view: View, url: String, index: Int, addProductTag: Boolean = false) {
        when (index) {
            0 -> {
                loadImage(url, view.findViewById<ShapeImageView>(R.id.iv1))
                view.findViewById<ImageView>(R.id.iv2).visibility = View.INVISIBLE
                view.findViewById<ImageView>(R.id.iv3).visibility = View.INVISIBLE
                if (addProductTag) {
                    bindProductTag(view, view.findViewById<ShapeImageView>(R.id.iv1))
                }
            }
            1 -> {
                loadImage(url, view.findViewById(R.id.iv2))
                if (addProductTag) {
                    bindProductTag(view, view.findViewById(R.id.iv2))
                }
            }
            2 -> {
                loadImage(url, view.findViewById(R.id.iv3))
                if (addProductTag) {
                    bindProductTag(view, view.findViewById(R.id.iv3))
                }
            }
            3 -> {
                loadImage(url, view.findViewById(R.id.iv4))
                view.findViewById<ImageView>(R.id.iv5).visibility = View.INVISIBLE
                view.findViewById<ImageView>(R.id.iv6).visibility = View.INVISIBLE
                if (addProductTag) {
                    bindProductTag(view, view.findViewById(R.id.iv4))
                }
            }
            4 -> {
                loadImage(url, view.findViewById(R.id.iv5))
                if (addProductTag) {
                    bindProductTag(view, view.findViewById(R.id.iv5))
                }
            }
            5 -> {
                loadImage(url, view.findViewById(R.id.iv6))
                if (addProductTag) {
                    bindProductTag(view, view.findViewById(R.id.iv6))
                }
            }
            6 -> {
                view.findViewById<ImageView>(R.id.iv8).visibility = View.INVISIBLE
                view.findViewById<ImageView>(R.id.iv9).visibility = View.INVISIBLE
                loadImage(url, view.findViewById(R.id.iv7))
                if (addProductTag) {
                    bindProductTag(view, view.findViewById(R.id.iv7))
                }
            }
            7 -> {
                loadImage(url, view.findViewById(R.id.iv8))
                if (addProductTag) {
                    bindProductTag(view, view.findViewById(R.id.iv8))
                }
            }
            8 -> {
                loadImage(url, view.findViewById(R.id.iv9))
                if (addProductTag) {
                    bindProductTag(view, view.findViewById(R.id.iv9))
                }
            }
        }
    }

    /**
     * Moves the single productTag view onto the given image by tying its start, end and bottom
     * constraints to that image's id, so only the most recent call's position shows.
     */
    private fun bindProductTag(view: View, image: ImageView) {
        view.findViewById<ShapeTextView>(R.id.productTag).visibility = View.VISIBLE
        (view.findViewById<ShapeTextView>(R.id.productTag).layoutParams as ConstraintLayout.LayoutParams).apply {
            startToStart = image.id
            endToEnd = image.id
            bottomToBottom = image.id
        }.let {
            // Setting the changed params back on the view makes it lay out again with the new
            // constraints.
            view.findViewById<ShapeTextView>(R.id.productTag).layoutParams = it
        }
    }

    /**
     * Makes the slot visible before loading, then uses Glide with a default image for placeholder
     * and error, center-cropped with 8dp rounded corners.
     */
    private fun loadImage(url: String, imageView: ImageView) {
        imageView.visibility = View.VISIBLE
        GlideUtils.getGlideRequests(imageView.context)
                .load(url)
                .placeholder(R.drawable.ic_image_default)
                .error(R.drawable.ic_image_default)
                .transform(CenterCrop(), RoundedCorners(8.dp))
                .into(imageView)
    }

    /**
     * The layout must contain every view id looked up in this class.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_shop_comment_digest
    }

    /**
     * Only calls the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
