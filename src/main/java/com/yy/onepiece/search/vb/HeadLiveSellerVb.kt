/*
 * Binds the header row of live-seller search results, reusing the base seller binder and adding an
 * avatar, a looping SVGA live tag and channel ids for auto-play. Both holder-creation paths return
 * a HeadViewHolder, so each `as? HeadViewHolder` cast below succeeds for holders this binder
 * created. The base class binds first in each override, and this class then adjusts the head
 * views. Loading the cover starts the tag animation and releasing it stops the animation.
 * Attaching the row stops any video that is playing in it.
 */
package com.yy.onepiece.search.vb

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.media.view.YYVideoView
import com.cynelix.core.search.model.LiveSellerVo
import com.opensource.svgaplayer.SVGAImageView
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.home.AutoPlayController
import com.yy.onepiece.home.vb.IAutoPlayViewHolder
import com.yy.onepiece.mobilelive.ShareInfo
import com.yy.onepiece.search.KeywordHighlighter
import com.yy.onepiece.watchlive.SearchSellerListCache
import com.yy.onepiece.watchlive.component.util.SvgaUtils

class HeadLiveSellerVb : LiveSellerVb() {



    /**
     * Routes to the same factory as onCreateViewHolder, so the head layout is used whichever
     * creation path the base class takes.
     */
    override fun inflateHolder(inflater: LayoutInflater, parent: ViewGroup): LiveSellerVb.ViewHolder {
        return createHeadViewHolder(inflater, parent)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LiveSellerVb.ViewHolder {
        return createHeadViewHolder(inflater, parent)
    }

    protected fun createHeadViewHolder(inflater: LayoutInflater, parent: ViewGroup): HeadViewHolder {
        val view = inflater.inflate(R.layout.item_search_live_head, parent, false)
        return HeadViewHolder(view)
    }

    /**
     * Base binding runs first so the lines below override it; a holder that is not a
     * HeadViewHolder keeps only the base binding.
     */
    override fun bindItem(holder: LiveSellerVb.ViewHolder, item: LiveSellerVo) {
        super.bindItem(holder, item)
        (holder as? HeadViewHolder)?.run {
            category.visibility = View.GONE
            background.visibility = View.GONE
            userCount.text = "${ item.userCount }"
            // Highlighting here is case-sensitive and uses the keyword held by the base binder.
            nickname.text = KeywordHighlighter.highlight(item.nickname, keyword, ignoreCase = false)
            title.text = item.title
            GlideUtils.withView(ivHead)
                    .load(item.avatar)
                    .placeholder(R.drawable.default_avatar)
                    .into(ivHead)
            SvgaUtils.loadAssets(ivLivingAnim, "home_live_tag_anim.svga")
            // The ids are kept on the holder because the auto-play interface reads topSid and
            // subSid from it; both stay 0 until the first bind.
            holder.topSid = item.sid
            holder.subSid = item.ssid
        }
    }

    override fun jumpToLive(context: Context, item: LiveSellerVo, shareInfo : ShareInfo) {
        // Passes this binder's adapter along with the item, so the cache works from the whole list
        // rather than a single row.
        SearchSellerListCache.cacheAndShare(adapter, context, item, shareInfo)
    }

    override fun loadCover(holder: LiveSellerVb.ViewHolder) {
        super.loadCover(holder)
        (holder as? HeadViewHolder)?.run {
            // Started only after the base has loaded the cover, which ties the tag animation to
            // the cover's lifetime.
            ivLivingAnim.startAnimation()
        }
    }

    override fun releaseCover(holder: LiveSellerVb.ViewHolder) {
        super.releaseCover(holder)
        (holder as? HeadViewHolder)?.run {
            // Stopped after the base release, the counterpart of loadCover.
            ivLivingAnim.stopAnimation()
        }
    }

    override fun onViewAttachedToWindow(holder: LiveSellerVb.ViewHolder) {
        setupVideoPlay(holder)
    }

    /**
     * Runs the base attach logic first, then asks AutoPlayController to stop the row's video and
     * pass in its cover view.
     */
    protected fun setupVideoPlay(holder: LiveSellerVb.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? HeadViewHolder)?.run {
            AutoPlayController.instance.stopVideo(yyVideoView, cover)
        }
    }

    override fun refresh() {
        super.refresh()
    }

    class HeadViewHolder(view: View) : LiveSellerVb.ViewHolder(view), IAutoPlayViewHolder {
        val ivHead = view.findViewById<ImageView>(com.cynelix.core.R.id.iv_head)
        val ivLivingAnim = view.findViewById<SVGAImageView>(R.id.iv_living_anim)
        val yyVideoView = view.findViewById<YYVideoView>(R.id.videoView)
        override var topSid: Long = 0
        override var subSid: Long = 0
        /**
         * Defaults to true, so each head holder is offered for auto-play unless something else
         * changes it.
         */
        override var autoPlayVideo: Boolean = true
        override val videoView: YYVideoView
            get() = yyVideoView
        override val ivCover: ImageView
            get() = cover
        override val isCompletelyVisible: Boolean get() {
            return true
        }

        override fun playVideo(isPlay: Boolean) {
        }
    }
}
