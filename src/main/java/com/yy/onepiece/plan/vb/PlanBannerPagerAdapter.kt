/*
 * ViewPager adapter that shows each banner as a full-size, center-cropped image and opens the
 * banner's link when tapped. setBanners replaces the backing list, and setActivity supplies the
 * activity that navigation needs.
 */
package com.yy.onepiece.plan.vb

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.cynelix.core.plan.model.PlanBanner
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.utils.NavigationUtils

class PlanBannerPagerAdapter : PagerAdapter() {
    private val banners = mutableListOf<PlanBanner.BannerInfo>()
    private var activity: Activity? = null

    /**
     * Does not notify the pager, so the pager only sees the new list and count after the caller
     * calls notifyDataSetChanged.
     */
    fun setBanners(list: List<PlanBanner.BannerInfo>) {
        this.banners.clear()
        this.banners.addAll(list)
    }

    fun setActivity(act: Activity) {
        this.activity = act
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(container.context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        container.addView(imageView)
        // A new ImageView is created for every page and never reused; destroyItem only detaches
        // it.
        GlideUtils.getGlideRequests(imageView.context).load(banners[position].thumb).into(imageView)
        // banners[position] is read at tap time, so the tap uses whatever entry sits at that index
        // then. Taps do nothing until setActivity has been called.
        imageView.setOnClickListener {
            activity?.let {
                NavigationUtils.handleNavString(it, banners[position].link)
            }
        }
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the view itself as the page key, so an identity check is what
        // matches a page to its view.
        return view === obj
    }

    override fun getCount(): Int {
        return banners.size
    }
}
