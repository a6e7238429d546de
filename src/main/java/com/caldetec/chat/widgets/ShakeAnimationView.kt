/*
 * Frame layout that shakes itself sideways in a loop from inflation until it is detached. Each
 * pass animates translationX through shrinking offsets, and the end listener starts the stored
 * animator again, so passes repeat with the start delay as a pause between them.
 */
package com.caldetec.chat.widgets

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ShakeAnimationView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private var translateAnimation: ObjectAnimator? = null

    private fun playShakeAnimation() {
        // Cleared before cancelling, so the end callback that cancel fires does not start it again.
        val running = translateAnimation
        translateAnimation = null
        running?.cancel()
        // Offsets swing from 20 down to 0, so every pass ends at the view's resting position.
        val animTranslationX = ObjectAnimator.ofFloat(
            this, "translationX",
            0f, -20f, 20f, -15f, 15f, -12f, 12f, -8f, 5f, 3f, 0f
        )
        // 重复动画
        animTranslationX.apply {
            duration = 800
            // One pass per start; the loop comes from onAnimationEnd, and the 600 ms delay is
            // waited before every pass.
            repeatCount = 0
            startDelay = 600
        }
        translateAnimation = animTranslationX
        animTranslationX.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // Reads the field, not the argument, so once the field is cleared the loop stops.
                translateAnimation?.start()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })

        translateAnimation?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cleared before cancelling, so the end callback that cancel fires does not start it again.
        val running = translateAnimation
        translateAnimation = null
        running?.cancel()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        playShakeAnimation()
    }
}
