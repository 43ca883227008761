/*
 * Binds a list of category banners into a swipeable image pager with a row of dot indicators
 * beneath it. An empty list hides the whole item. Otherwise a fresh PagerAdapter is built on each
 * bind. Its adapter maps every page position back into the list by modulo, loads each image with
 * Glide and, on tap, runs the banner's action and then reports the banner through the callback. A
 * page-change listener recolours the dots to match the selected banner.
 */
package com.yy.onepiece.category

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.cynelix.core.category.bean.Banner
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.home.HomeActionUtils
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * hiiDoRecord is invoked after each banner tap with that banner's banner field, the same string
 * that is used as the image load source.
 */
class BannerVb(val hiiDoRecord: (banner: String?) -> Unit) : ItemViewBinder<List<Banner>, BannerVb.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val v = inflater.inflate(R.layout.item_category_banner, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: List<Banner>) {
        // Recycled holders may have been hidden earlier, so visibility is set explicitly on both
        // branches.
        if (item.isNotEmpty()) {
            holder.itemView.visibility = View.VISIBLE
            holder.viewPager.adapter = object : PagerAdapter() {
                override fun isViewFromObject(view: View, obj: Any): Boolean {
                    return view == obj
                }

                // With more than one banner the count is Int.MAX_VALUE, so the pager behaves as an
                // endless strip. A single banner gives exactly one page and cannot be swiped.
                override fun getCount(): Int {
                    return when {
                        item.isEmpty() -> 0
                        item.size == 1 -> 1
                        else -> Int.MAX_VALUE
                    }
                }

                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    // Maps the virtual page index onto the list: with 3 banners, page 7 shows item
                    // 7 % 3 = 1.
                    val banner = item[position % item.size]
                    return with(holder.itemView.context) {
                        ImageView(this)
                    }.apply {
                        var view: ImageView = this
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        view.onClick {
                            //与首页的banner点击保持一致
                            HomeActionUtils.executeActionSimple(
                                holder.itemView.context,
                                banner.actionType,
                                banner.actionValue,
                                null
                            )
                            hiiDoRecord(banner.banner)
                        }
                        // Glide is bound to the view itself, and the placeholder shows until the
                        // image arrives.
                        GlideUtils.withView(view)
                            .load(banner.banner)
                            .placeholder(R.drawable.pic_default_big)
                            .dontAnimate()
                            .into(view)
                    }.also {
                        // The view must be added to the container and returned as the page key,
                        // because isViewFromObject compares the two by equality.
                        container.addView(it)
                    }

                }

                override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                    // Pages that leave the pager's window are detached, so only a few ImageViews
                    // exist at any time.
                    container.removeView(obj as View)
                }
            }

            // The holder may be reused for another list, so old dots are cleared before new ones
            // are added.
            holder.llIndicator.removeAllViews()
            // One dot is added per banner, and none when there is only one banner.
            if (item.size > 1) {
                (0 until item.size).forEach {
                    holder.llIndicator.addView(CircleImageView(holder.itemView.context).apply {
                        val iw = SizeUtils.dp2px(4f)
                        val ih = SizeUtils.dp2px(4f)
                        layoutParams = LinearLayout.LayoutParams(iw, ih).apply {
                            rightMargin = SizeUtils.dp2px(3f)
                        }
                        val colorDrawable = ColorDrawable()
                        // The first dot is fully white to match the initial page 0; the rest use
                        // the same white with partial alpha.
                        val colorStr = if (it == 0) {
                            "#ffffff"
                        } else {
                            "#55ffffff"
                        }
                        colorDrawable.color = Color.parseColor(colorStr)
                        setImageDrawable(colorDrawable)
                    })
                }
            }

            // Rebinding would otherwise stack listeners, each holding an earlier list and
            // recolouring with the wrong size.
            holder.viewPager.clearOnPageChangeListeners()
            holder.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    (0 until holder.llIndicator.childCount).forEach {
                        val v = holder.llIndicator.getChildAt(it)
                        if (v is CircleImageView) {
                            val colorDrawable = ColorDrawable()
                            // The same modulo as instantiateItem keeps the lit dot aligned with
                            // the shown banner: with 4 banners, page 9 lights dot 1.
                            val colorStr = if (it == position % item.size) {
                                "#ffffff"
                            } else {
                                "#55ffffff"
                            }
                            colorDrawable.color = Color.parseColor(colorStr)
                            v.setImageDrawable(colorDrawable)
                        }
                    }

                }
            })
        } else {
            holder.itemView.visibility = View.GONE
        }
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val viewPager = v.findViewById<ViewPager>(R.id.viewpager)
        val llIndicator = v.findViewById<LinearLayout>(R.id.ll_indicator)
    }
}
