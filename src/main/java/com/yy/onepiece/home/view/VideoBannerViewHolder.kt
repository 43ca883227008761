package com.yy.onepiece.home.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.home.HomeActionUtils
import com.yy.onepiece.home.bean.VideoBannerData
import com.yy.onepiece.home.bean.VideoBannerModuleData

/**
 * The head banner of a home page: one page per banner, 16:9 to the list's width, turning every
 * 3 seconds while attached and not stopped; a tap runs the banner's action.
 */
class VideoBannerViewHolder(view: View, parentWidth: Int, private val parent: RecyclerView?) : RecyclerView.ViewHolder(view) {

    private val pager: ViewPager = view.findViewById(R.id.videoBannerPager)
    private var banners: List<VideoBannerData> = emptyList()
    private var attached = false
    private var stopped = false

    private val turnPage = object : Runnable {
        override fun run() {
            if (banners.size > 1) {
                pager.currentItem = (pager.currentItem + 1) % banners.size
            }
            schedule()
        }
    }

    init {
        if (parentWidth > 0) {
            pager.layoutParams.height = parentWidth * 9 / 16
        }
        pager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = banners.size

            override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val banner = banners[position]
                val image = ImageView(container.context)
                image.scaleType = ImageView.ScaleType.CENTER_CROP
                GlideUtils.withView(image).load(banner.thumb).placeholder(R.drawable.pic_default_big).into(image)
                image.setOnClickListener {
                    HomeActionUtils.executeActionByType(banner.actionType, banner.sid, banner.ssid, banner.actionValue,
                            image.context, banner)
                }
                container.addView(image)
                return image
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }

            override fun getItemPosition(`object`: Any): Int = POSITION_NONE
        }
    }

    fun bind(item: VideoBannerModuleData) {
        banners = item.data
        banners.forEach { it.setModuleData(item) }
        pager.adapter?.notifyDataSetChanged()
        pager.currentItem = 0
    }

    fun getCurrentBanner(): VideoBannerData? = banners.getOrNull(pager.currentItem)

    fun getCurrentPosition(): Int = pager.currentItem

    fun onAttached() {
        attached = true
        schedule()
    }

    fun onDetached() {
        attached = false
        pager.removeCallbacks(turnPage)
    }

    fun onRecycled() {
        pager.removeCallbacks(turnPage)
    }

    fun onVisibilityChanged(stop: Boolean) {
        stopped = stop
        schedule()
    }

    private fun schedule() {
        pager.removeCallbacks(turnPage)
        if (attached && !stopped) {
            pager.postDelayed(turnPage, 3000)
        }
    }
}
