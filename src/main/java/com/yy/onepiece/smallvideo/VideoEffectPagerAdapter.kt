package com.yy.onepiece.smallvideo

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.cynelix.core.smallvideo.bean.VideoEffectInfo

/**
 * One page per recording effect, showing the effect's title; swiping picks the effect.
 */
class VideoEffectPagerAdapter(private val effects: List<VideoEffectInfo>) : PagerAdapter() {

    override fun getCount(): Int = effects.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val title = TextView(container.context)
        title.gravity = Gravity.CENTER
        title.text = effects[position].title
        container.addView(title)
        return title
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getPageTitle(position: Int): CharSequence = effects[position].title
}
