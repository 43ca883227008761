package com.yy.onepiece.ui.widget.anim

import android.animation.Animator

/**
 * An animator listener that ignores every event; callers override the ones they need.
 */
open class DefaultAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
