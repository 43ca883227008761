/*
 * Shows banner items as image pages in a ViewPager and recycles their ImageViews. With more than
 * one item, the count is Int.MAX_VALUE and positions wrap to items by modulo, so the pager scrolls
 * endlessly. destroyItem pushes removed views onto a stack, and instantiateItem pops them for
 * reuse before it builds a new one. Each page loads its thumbnail through Glide with a center crop
 * and 8dp rounded corners, and a tap runs the item's action. getItemPosition returns
 * POSITION_NONE, so notifyDataSetChanged after setItems or clearItems rebuilds every page.
 */
package com.yy.onepiece.ui.widget.banner

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.cynelix.core.personal.bean.PersonBannerItem
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.util.SizeUtils
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.home.HomeActionUtils
import org.jetbrains.anko.sdk19.coroutines.onClick
import java.util.Stack

class BannerAdapter : PagerAdapter() {

    private val items: ArrayList<PersonBannerItem> = ArrayList()
    private val recycledViews = Stack<ImageView>()

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The page key returned from instantiateItem is the view itself, so this is a plain
        // identity check.
        return view == obj
    }

    // more than one item pages endlessly
    override fun getCount(): Int {
        return when {
            items.size == 0 -> 0
            items.size == 1 -> 1
            else -> Int.MAX_VALUE
        }
    }

    fun setItems(dataSource: List<PersonBannerItem>) {
        items.clear()
        items.addAll(dataSource)

        notifyDataSetChanged()
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        if (items.size > 0) {
            val item = try {
                // The position wraps around the list; for example, position 7 with 3 items selects
                // index 1.
                items[position % items.size]
            } catch (igonre: Throwable) {
                items[0]
            }
            val imageView = try {
                // Stack.pop throws EmptyStackException when nothing has been recycled, and then a
                // new full-size ImageView is made instead.
                recycledViews.pop()
            } catch (ignore: Throwable) {
                ImageView(container.context).apply {
                    layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                    )
                }
            }

            // Setting the listener again replaces the one left from the view's earlier page, so a
            // reused view acts for the current item.
            imageView.onClick {
                HomeActionUtils.executeActionSimple(imageView.context, item.action_type.toInt(), item.action_value, null)
            }

            GlideUtils.getGlideRequests(container.context)
                .load(item.thumb)
                .transform(CenterCrop(), RoundedCornersTransformation(SizeUtils.dpToPx(8F), 0))
                .into(imageView)

            container.addView(imageView)

            return imageView
        }
        // With no items, getCount is 0, and a request that still arrives here goes to the base
        // PagerAdapter.
        return super.instantiateItem(container, position)
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        // Removed pages go onto the stack for instantiateItem to reuse.
        recycledViews.push(obj as ImageView)
    }

    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

}
