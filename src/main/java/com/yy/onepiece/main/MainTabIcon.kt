/*
 * Holds one main-tab configuration and turns it into Android tab resources: a checked/unchecked
 * text ColorStateList and icon StateListDrawables. loadIconUrl loads the selected and unselected
 * icon URLs through Glide inside a Single and caches the combined drawable. Then, if the config
 * asks for it, it loads a top icon paired with the same unselected bitmap. update merges newer
 * config and clears the cache when the icons change.
 */
package com.yy.onepiece.main

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.content.res.ColorStateList
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.yy.common.mLog.LogHelper
import com.yy.common.proguard.ProguardKeepClass
import com.yy.common.ui.widget.tagview.DensityUtil
import com.yy.common.util.Utils
import com.yy.onepiece.R
import com.yy.onepiece.main.bean.TabItemConfig
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * A non-null stateListDrawable passed in counts as already loaded, so loadIconUrl makes no Glide
 * request for it.
 */
@ProguardKeepClass
class MainTabIcon(
        var tabItemConfig: TabItemConfig,
        var stateListDrawable: StateListDrawable?
) {
    /**
     * Set by the unselected-icon callback in getIconDrawable and reused as the top drawable's
     * unchecked state; getTopDrawable runs only after both main icons have loaded, so it is
     * assigned by then.
     */
    private lateinit var norDrawable: BitmapDrawable
    /**
     * Starts as the bundled back-to-top drawable and is replaced only when a custom top icon
     * loads, so a failed or absent top icon keeps this default.
     */
    var topStateListDrawable  = Utils.getContext().resources.getDrawable(R.drawable.ico_home_back_to_top) as StateListDrawable

    /**
     * States and colors pair by index: checked gets selectedColor and every other state gets
     * unselectedColor; Color.parseColor throws IllegalArgumentException on a string it cannot
     * parse.
     */
    fun createColorStateList(): ColorStateList {

        val colors = intArrayOf(Color.parseColor(tabItemConfig.selectedColor),
                Color.parseColor(tabItemConfig.unselectedColor))

        val states = arrayOfNulls<IntArray>(2)
        states[0] = intArrayOf(android.R.attr.state_checked)
        states[1] = intArrayOf(-android.R.attr.state_checked)
        return ColorStateList(states, colors)
    }

    fun getTitle(): String {
        return tabItemConfig.title
    }

    fun getTopTitle(): String {
        return tabItemConfig.topTitle
    }

    /**
     * Emits true at once when a drawable is cached. Otherwise it loads both icons, caches the
     * result and starts the top-icon load, which finishes later without delaying the emission. A
     * Glide failure on either main icon arrives as onError.
     */
    fun loadIconUrl(): Single<Boolean> {
        return if (stateListDrawable != null) {
            Single.just(true)
        } else {
            // Subscribing on the main thread is needed because Glide's into() must be called
            // there; observing there keeps the writes in map on that thread too.
            getIconDrawable().subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        this.stateListDrawable = it
                        getTopDrawable()
                        true
                    }
        }
    }

    /**
     * Acts only when top is 1 and topIcon is non-empty; it builds a new unchecked/checked pair
     * from norDrawable and the 32 dp top bitmap, replacing topStateListDrawable only on success.
     */
    private fun getTopDrawable() {
        if (tabItemConfig.top == 1) {
            if (tabItemConfig.topIcon.isNullOrEmpty().not()) {
                Glide.with(Utils.getContext()).asBitmap().load(tabItemConfig.topIcon).into(object : SimpleTarget<Bitmap>() {

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val bm = Bitmap.createScaledBitmap(
                                resource,
                                DensityUtil.dpToPx(Utils.getContext(), 32f),
                                DensityUtil.dpToPx(Utils.getContext(), 32f), true
                        )
                        topStateListDrawable = StateListDrawable()
                        topStateListDrawable!!.addState(intArrayOf(-android.R.attr.state_checked), norDrawable)
                        topStateListDrawable!!.addState(
                                intArrayOf(android.R.attr.state_checked),
                                BitmapDrawable(Utils.getContext().resources, bm)
                        )
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        LogHelper.logInfo("MainTabIcon", "getTopDrawable failed, use default")
                    }

                })
            }
        }
    }

    /**
     * Both loads are started without waiting on each other. Each success adds its state and
     * increments loadedCount, and whichever callback brings it to 2 emits, so arrival order does
     * not matter. A failure emits onError unless the subscriber has already disposed.
     */
    private fun getIconDrawable(): Single<StateListDrawable> {
        return Single.create<StateListDrawable> { emitter ->
            val iconDrawable = StateListDrawable()
            // emits once both the unselected and the selected icon have loaded
            var loadedCount = 0
            Glide.with(Utils.getContext()).asBitmap().load(tabItemConfig.unselectedIcon).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val bm = Bitmap.createScaledBitmap(
                            resource,
                            DensityUtil.dpToPx(Utils.getContext(), 32f),
                            DensityUtil.dpToPx(Utils.getContext(), 32f), true
                    )
                    norDrawable = BitmapDrawable(
                            Utils.getContext().resources,
                            bm
                    )
                    iconDrawable.addState(intArrayOf(-android.R.attr.state_checked), norDrawable)
                    loadedCount += 1
                    if (loadedCount == 2) {
                        emitter.onSuccess(iconDrawable)
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    if (!emitter.isDisposed) {
                        emitter.onError(Exception("加载失败:${tabItemConfig.unselectedIcon}"))
                    }
                }

            })


            Glide.with(Utils.getContext()).asBitmap().load(tabItemConfig.selectedIcon).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val bm = Bitmap.createScaledBitmap(
                            resource,
                            DensityUtil.dpToPx(Utils.getContext(), 32f),
                            DensityUtil.dpToPx(Utils.getContext(), 32f), true
                    )
                    iconDrawable.addState(
                            intArrayOf(android.R.attr.state_checked),
                            BitmapDrawable(Utils.getContext().resources, bm)
                    )
                    loadedCount += 1
                    if (loadedCount == 2) {
                        emitter.onSuccess(iconDrawable)
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    if (!emitter.isDisposed) {
                        emitter.onError(Exception("加载失败:${tabItemConfig.selectedIcon}"))
                    }
                }

            })
        }
    }

    /**
     * Title and top are always overwritten, icons and colors only as complete pairs, and topTitle
     * or topIcon only when non-empty, so blank incoming fields keep the old values.
     */
    fun update(newConfig: TabItemConfig) {
        tabItemConfig.title = newConfig.title
        if (newConfig.selectedIcon.isNullOrEmpty().not() && newConfig.unselectedIcon.isNullOrEmpty().not()) {
            tabItemConfig.selectedIcon = newConfig.selectedIcon
            tabItemConfig.unselectedIcon = newConfig.unselectedIcon
            // Clearing the cache makes the next loadIconUrl fetch the new URLs; a change to
            // topIcon alone leaves the cache, so the top drawable is rebuilt only after an
            // icon-pair change.
            stateListDrawable = null
        }

        if (newConfig.selectedColor.isNullOrEmpty().not() && newConfig.unselectedColor.isNullOrEmpty().not()) {
            tabItemConfig.selectedColor = newConfig.selectedColor
            tabItemConfig.unselectedColor = newConfig.unselectedColor
        }

        if (newConfig.topTitle.isNullOrEmpty().not()) {
            tabItemConfig.topTitle = newConfig.topTitle
        }

        tabItemConfig.top = newConfig.top

        if (newConfig.topIcon.isNullOrEmpty().not()) {
            tabItemConfig.topIcon = newConfig.topIcon
        }
    }
}
