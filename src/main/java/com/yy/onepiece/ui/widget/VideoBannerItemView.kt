/*
 * A banner item view binds one VideoBannerData and switches between a live layout and a plain
 * cover layout. setData first shows or hides the live-only views, then bindData fills content for
 * the chosen mode. Because setData both shows and hides views, one reused instance can move
 * between live and non-live data. Callers get the cover image and the video view through public
 * accessors so that playback can be managed outside this class.
 */
package com.yy.onepiece.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cynelix.core.media.view.YYVideoView
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideApp
import com.yy.onepiece.home.HomeTagBinder
import com.yy.onepiece.home.bean.VideoBannerData
import com.yy.onepiece.home.view.ModuleTagView

class VideoBannerItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val titleView: TextView

    private val avatarLayout: View
    private val avatarView: CircleImageView
    private val nameView: TextView
    /**
     * The cover view is public so callers can show or hide it around video playback.
     */
    val coverView: ImageView
    private val videoView: YYVideoView

    private val playTypeView: TextView
    private val bottomMarkView: View
    private val moduleTagView: ModuleTagView
    private val floatTagView: ImageView
    private val locationView: TextView


    private var data: VideoBannerData? = null

    init {
        inflate(context, R.layout.item_video_banner_sub_layout, this)
        titleView = findViewById(R.id.tvTitle)

        avatarLayout = findViewById(R.id.avatarLayout)
        avatarView = findViewById(R.id.ivAvatar)
        nameView = findViewById(R.id.tvName)
        coverView = findViewById(R.id.ivCover)
        videoView = findViewById(R.id.videoView)

        playTypeView = findViewById(R.id.tvPlayType)
        bottomMarkView = findViewById(R.id.bottomMark)

        moduleTagView = findViewById(R.id.moduleTag)
        floatTagView = findViewById(R.id.ivFloatTag)

        locationView = findViewById(R.id.locationTxt)

    }

    fun setData(data: VideoBannerData) {
        // Visibility is set before binding, so bindData can still hide views that
        // setLiveVisibility just showed, such as the location.
        this.data = data
        setLiveVisibility(data.live)
        bindData(data)
    }

    private fun bindData(data: VideoBannerData) {
        if (data.live) {
            titleView.text = data.liveTitle
            nameView.text = data.nickname

            // The live cover falls back to the thumbnail when liveCover is empty.
            GlideApp.with(context)
                    .load(if (data.liveCover.isNotEmpty()) data.liveCover else data.thumb)
                    .placeholder(R.drawable.pic_default_middle)
                    .into(coverView)

            GlideApp.with(context)
                    .load(data.avatar)
                    .centerCrop()
                    .placeholder(R.drawable.default_avatar)
                    .into(avatarView)

            // The bottom mark is shown here and hidden in the non-live branch, because
            // setLiveVisibility does not touch it.
            bottomMarkView.visibility = VISIBLE
            HomeTagBinder.bindTagLabel(playTypeView, data.playType, data.goldDeductRate)

            val template = data.moduleData?.attribute?.tagTemplate
            HomeTagBinder.bindModuleTag(moduleTagView, template, data.mergeTag)

            val locationName = data.location
            // A null or empty location hides its text, overriding the VISIBLE set in
            // setLiveVisibility.
            if (locationName.isNullOrEmpty()) {
                locationView.visibility = GONE
            } else {
                locationView.setVisibility(VISIBLE)
                locationView.text = data.location
            }

            // Without a float tag, the bitmap is cleared so a reused view does not keep the
            // previous item's tag.
            if (data.floatTag != null) {
                if (GlideApp.with(floatTagView).load(data.floatTag).into(floatTagView) == null) {
                    floatTagView.setImageBitmap(null)
                }
            } else {
                floatTagView.setImageBitmap(null)
            }

            return
        }
        // The live-only views were already hidden by setLiveVisibility, so only the play type,
        // float tag and bottom mark are cleared and the cover is loaded here.
        if (!data.live) {
            bottomMarkView.visibility = GONE
            playTypeView.visibility = GONE
            // Clearing the Glide request stops a pending float-tag load from a previous live item
            // from landing on this non-live one.
            GlideApp.with(floatTagView).clear(floatTagView)
            floatTagView.setImageBitmap(null)
            // Non-live items always use the thumbnail; liveCover is not consulted.
            GlideApp.with(coverView)
                    .load(data.thumb)
                    .placeholder(R.drawable.pic_default_middle)
                    .into(coverView)
        }
    }


    /**
     * Exposes the video view, which is hidden for non-live data.
     */
    fun getYYVideoView(): YYVideoView {
        return videoView
    }


    /**
     * This sets only the live-only views; the play type, bottom mark and float tag are set in
     * bindData.
     */
    private fun setLiveVisibility(show: Boolean) {
        if (show) {
            titleView.visibility = VISIBLE
            avatarLayout.visibility = VISIBLE
            nameView.visibility = VISIBLE
            moduleTagView.visibility = VISIBLE
            videoView.visibility = VISIBLE
            locationView.visibility = VISIBLE
            return
        }
        if (!show) {
            moduleTagView.visibility = GONE
            titleView.visibility = GONE
            avatarLayout.visibility = GONE
            nameView.visibility = GONE
            videoView.visibility = GONE
            locationView.visibility = GONE
        }
    }


}
