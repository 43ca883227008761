/*
 * Provides a fixed three-page fragment pager for vertical room sliding. The two preview pages are
 * built from firstBean and secondBean, and the middle page is the live container. Each new page is
 * recorded in firstComponent, secondComponent or container. getItemPosition forces every page to
 * be rebuilt on a data change, so updated beans take effect only after notifyDataSetChanged.
 * pauseVideo acts on whichever live container was created last.
 */
package com.yy.onepiece.watchlive.component.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.cynelix.core.channel.bean.SlideChannelInfo
import com.yy.onepiece.basicchanneltemplate.ChannelTemplate
import com.yy.onepiece.watchlive.WatchLiveContainer
import com.yy.onepiece.watchlive.behavior.IWatchLiveVideoBehavior
import com.yy.onepiece.watchlive.component.WatchLiveItemSlideComponent

class WatchLiveSlidePagerAdapter(
    fm: FragmentManager,
    private var template: ChannelTemplate
) : FragmentStatePagerAdapter(fm) {

    /**
     * Tracks the page the pager last marked as primary. It is null until setPrimaryItem runs.
     */
    var primaryFragment: Fragment? = null
        private set
    var firstComponent: WatchLiveItemSlideComponent? = null
        private set
    var secondComponent: WatchLiveItemSlideComponent? = null
        private set
    /**
     * Set only when position 1 is created, so pauseVideo does nothing before that.
     */
    var container: WatchLiveContainer? = null
        private set
    private var fragmentManager: FragmentManager = fm
    /**
     * Read when page 0 or page 2 is created, so assign it before those pages are built or rebuilt.
     */
    var firstBean: SlideChannelInfo = SlideChannelInfo()
    var secondBean: SlideChannelInfo = SlideChannelInfo()

    // 0: previous room preview, 1: current live room, 2: next room preview
    override fun getItem(position: Int): Fragment {
        // Each call makes a new fragment and overwrites the matching reference. Both previews and
        // the container get the template passed to the constructor.
        when (position) {
            0 -> {
                firstComponent =
                    WatchLiveItemSlideComponent.newInstance(false, firstBean).apply {
                        setTemplate(this@WatchLiveSlidePagerAdapter.template)
                    }
                return firstComponent!!
            }
            1 -> {
                return WatchLiveContainer().apply {
                    container = this
                    registerComponents(this@WatchLiveSlidePagerAdapter.template)
                }
            }
            2 -> {
                secondComponent =
                    WatchLiveItemSlideComponent.newInstance(true, secondBean).apply {
                        setTemplate(this@WatchLiveSlidePagerAdapter.template)
                    }
                return secondComponent!!
            }
            else -> return WatchLiveContainer().apply {
                registerComponents(this@WatchLiveSlidePagerAdapter.template)
            }
        }
    }

    override fun getCount(): Int {
        return 3
    }

    /**
     * Records the fragment before the superclass handles the primary change.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        primaryFragment = `object` as Fragment
        super.setPrimaryItem(container, position, `object`)
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }

    // Pages are always recreated when the data set changes
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    /**
     * Destroys the live video player reached through the container's template behavior, then
     * removes the container's excluded components. Each step is skipped if a link in the chain is
     * null.
     */
    fun pauseVideo() {
        container?.template?.getBehavior(IWatchLiveVideoBehavior::class.java)?.getLiveRoomVideoPlayer()?.destroy()
        container?.removeExcludedComponents()
    }

}
