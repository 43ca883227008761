/*
 * Loads home-list cover images and, when the user setting and the item allow it, swaps a still
 * thumbnail for an animated stream picture after a configurable delay. loadCover picks the path.
 * For animated results, the Glide target does not show the drawable; it schedules a coroutine job,
 * keyed by the view's hash code, that crossfades to it. onViewAttached and onViewDetached drive
 * that job and start or stop playback, using an isAttached view tag that every load resets.
 * updateAnimatingDrawables pauses or resumes the drawables that are currently tracked as playing.
 */
package com.yy.onepiece.home

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.util.SparseArray
import android.widget.ImageView
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.cynelix.core.config.model.MobBaseConfig
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideApp
import com.yy.onepiece.glide.GlideUtil
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.WeakHashMap

object AnimatedCoverHelper {

    /**
     * Kept as a view tag so that onViewAttached can repeat the load when a detach cancelled the
     * job before the crossfade ran.
     */
    data class StreamPictureInfo(val thumb: String, val streamPicture: String, val placeHolder: Int)

    /**
     * Read from preferences once, when the object is first used, with a default of true;
     * setAnimatedCoverEnabled keeps this field and the stored value in step.
     */
    private var animatedCoverEnabled: Boolean = CommonPreferences.getInstance().getBoolean("pref_enable_animated_cover", true)

    /**
     * Holds at most one pending job per view, keyed by ImageView.hashCode(). startAnimation
     * cancels any earlier entry before adding a new one, and a finished job removes its own entry.
     */
    private val jobs = SparseArray<Job>()

    /**
     * Weakly held set of drawables that have started playing, so that updateAnimatingDrawables can
     * reach them without keeping discarded drawables alive.
     */
    private val animatingDrawables = Collections.newSetFromMap(WeakHashMap<Animatable, Boolean>())

    @JvmStatic
    fun isAnimatedCoverEnabled() = animatedCoverEnabled

    @JvmStatic
    fun setAnimatedCoverEnabled(enable: Boolean) {
        CommonPreferences.getInstance().putBoolean("pref_enable_animated_cover", enable)
        animatedCoverEnabled = enable
    }

    @JvmStatic
    fun loadCover(ivCover: ImageView, thumb: String, animatedCover: Boolean, streamPicture: String?, placeHolder: Int) {
        // Every new load starts as detached; onViewAttached sets this tag to true, and its value
        // decides whether the job waits (lazy start) or runs at once.
        ivCover.setTag(R.id.isAttached, false)
        if (isAnimatedCoverEnabled()) {
            if (animatedCover && !streamPicture.isNullOrEmpty()) {
                loadStreamPicture(ivCover, thumb, streamPicture, placeHolder)
                return
            }
        }
        loadPlaceholder(ivCover, thumb, placeHolder)
    }

    private fun loadPlaceholder(ivCover: ImageView, thumb: String, placeHolder: Int) {
        // Clears stream info left from an earlier bind, so a later attach does not reload an
        // animated cover into a reused view.
        ivCover.setTag(R.id.streamPictureInfo, null)
        GlideApp.with(ivCover).load(thumb).placeholder(placeHolder).into(ivCover)
    }

    private fun loadStreamPicture(ivCover: ImageView, thumb: String, streamPicture: String, placeHolder: Int) {
        ivCover.setTag(R.id.streamPictureInfo, StreamPictureInfo(thumb, streamPicture, placeHolder))
        if (GlideUtil.isValidContextForGlide(ivCover.context)) {
            // The thumb is requested as a Glide thumbnail, so it is shown while the animated
            // picture downloads.
            GlideApp.with(ivCover).load(streamPicture).placeholder(placeHolder).thumbnail(GlideApp.with(ivCover).load(thumb)).into(object : DrawableImageViewTarget(ivCover) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // Animated results are not set on the view here. The view keeps its current
                    // image until the job crossfades, so onViewAttached still sees a
                    // non-Animatable drawable and looks up the pending job.
                    if (resource is Animatable) {
                        // Not attached yet: the job is started once the view attaches
                        if (ivCover.getTag(R.id.isAttached) != true) {
                            startAnimation(ivCover, resource, CoroutineStart.LAZY)
                        } else {
                            startAnimation(ivCover, resource)
                        }
                    } else {
                        // Non-animated results, such as the thumb, are shown directly.
                        super.onResourceReady(resource, transition)
                    }
                }
            })
        }
    }

    @JvmStatic
    fun onViewAttached(ivCover: ImageView) {
        ivCover.setTag(R.id.isAttached, true)
        // With no drawable on the view, there is nothing to play and any lazy job is left
        // unstarted.
        val drawable = ivCover.drawable ?: return
        if (isAnimatedCoverEnabled()) {
            if (drawable is Animatable) {
                startAnimation(ivCover, drawable)
            } else if (drawable is TransitionDrawable) {
                val animatable = getAnimatableLayer(drawable)
                if (animatable != null) {
                    startAnimation(ivCover, animatable)
                }
            } else {
                // The view still shows the thumb. Either start the lazy job created while the view
                // was detached, or, if a detach cancelled that job, reload from the saved tag.
                val job = jobs[ivCover.hashCode()]
                if (job != null) {
                    job.start()
                } else {
                    val streamPictureInfo = ivCover.getTag(R.id.streamPictureInfo)
                    if (streamPictureInfo != null && streamPictureInfo is StreamPictureInfo) {
                        loadStreamPicture(ivCover, streamPictureInfo.thumb, streamPictureInfo.streamPicture, streamPictureInfo.placeHolder)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun onViewDetached(ivCover: ImageView) {
        ivCover.setTag(R.id.isAttached, false)
        val drawable = ivCover.drawable
        if (drawable is Animatable) {
            drawable.stop()
            animatingDrawables.remove(drawable)
        } else if (drawable is TransitionDrawable) {
            val animatable = getAnimatableLayer(drawable)
            if (animatable != null) {
                animatable.stop()
                animatingDrawables.remove(animatable)
            }
        }
        // Cancels a job that is still in its delay, so no crossfade lands on a detached or reused
        // view.
        cancelJob(ivCover)
    }

    @JvmStatic
    fun updateAnimatingDrawables(paused: Boolean) {
        for (animatingDrawable in animatingDrawables) {
            if (paused) {
                if (animatingDrawable.isRunning) {
                    animatingDrawable.stop()
                }
            } else {
                // Resuming starts every tracked drawable; only drawables added after a crossfade,
                // and not yet removed on detach, are in the set.
                animatingDrawable.start()
            }
        }
    }

    private fun getAnimatableLayer(transitionDrawable: TransitionDrawable): Animatable? {
        // Layer 1 is the second drawable that startAnimation passes to TransitionDrawable; with
        // fewer layers there is no animated layer.
        if (transitionDrawable.numberOfLayers > 1) {
            val newLayer = transitionDrawable.getDrawable(1)
            if (newLayer is Animatable) {
                return newLayer
            }
        }
        return null
    }

    // After the configured delay, crossfades to the animated drawable if the view is still attached
    private fun startAnimation(ivCover: ImageView, animatable: Animatable, start: CoroutineStart = CoroutineStart.DEFAULT) {
        // Stopping, cancelling and removing first leave at most one job per view and no stale
        // tracked entry for this drawable.
        animatable.stop()
        cancelJob(ivCover)
        animatingDrawables.remove(animatable)
        jobs.put(ivCover.hashCode(), GlobalScope.launch(Dispatchers.Main, start) {
            val delay: Long = MobBaseConfig.getInstance().animatedCoverDelayMillis
            delay(delay)
            // The view may have detached during the delay; a recycled WebP drawable is skipped.
            if (ivCover.getTag(R.id.isAttached) == true) {
                if (!(animatable is WebpDrawable && animatable.isRecycled)) {
                    // Crossfades over 500 ms from whatever the view shows now to the animated
                    // drawable, which becomes layer 1.
                    val transitionDrawable = TransitionDrawable(arrayOf(ivCover.drawable, animatable as Drawable))
                    ivCover.setImageDrawable(transitionDrawable)
                    transitionDrawable.startTransition(500)
                    animatable.start()
                    animatingDrawables.add(animatable)
                }
            }
            // Reached only if the job was not cancelled during its delay; in that case cancelJob
            // has already removed the entry.
            jobs.remove(ivCover.hashCode())
        })
    }

    private fun cancelJob(ivCover: ImageView) {
        val job = jobs[ivCover.hashCode()]
        job?.cancel()
        jobs.remove(ivCover.hashCode())
    }
}
