/*
 * Implements a swipe-to-answer control. A press that lands over the accept button at the left edge
 * lets the user drag that button right, and its left margin follows the finger within bounds. On
 * release, a drag past 85% of the track hides the accept button, shows the hangup button and
 * animates the hangup button's right margin before firing answerCallback. Any shorter release
 * animates the accept button back to zero. Both animations run for 250 ms and move the buttons by
 * changing the cached layout params and then requesting layout.
 */
package com.elrero.oneui.presentation.feature.calling.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.mobile.icall.callios.dialer.R
import app.binding.SlideToAnswerLayoutBinding

class SlideToAnswer(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private val binding = SlideToAnswerLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * These are cached once, and the touch handler and animators change these same objects, so a
     * new margin takes effect on requestLayout without reassigning the params.
     */
    private val acceptLayoutParams = binding.acceptLockAction.layoutParams as FrameLayout.LayoutParams
    private val hangupLayoutParams = binding.incomingHangupAction.layoutParams as FrameLayout.LayoutParams

    var answerCallback  : (() -> Unit)? = null

    private val buttonSize = context.resources.getDimensionPixelSize(R.dimen.in_call_call_button_size)
    private val buttonPadding = context.resources.getDimensionPixelSize(R.dimen.in_coming_call_button_padding)

    var invalidTouch = false
    var initX = 0f

    // Furthest the accept button can be dragged from its starting position
    private val maxMarginLeft by lazy {
        // Because it is lazy, the value is fixed from the width at first read. For example, a
        // width of 1080px, a 150px button and 30px padding give 870.
        measuredWidth - buttonSize - (buttonPadding * 2)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                initX = event.x
                // This is true only when the press starts within the button width plus padding
                // from the left edge. Only then do moves drag the button, and only then is the
                // label hidden.
                invalidTouch = initX < buttonSize + buttonPadding
                if (invalidTouch) binding.slideToAnswerLabel.visibility = View.GONE
            }
            MotionEvent.ACTION_MOVE -> {
                if (invalidTouch) {
                    val lp = acceptLayoutParams
                    val newPosition = ev@{ evX: Float ->
                        val correctedX = evX - initX
                        if (correctedX < 0) return@ev 0
                        if (correctedX > maxMarginLeft) return@ev maxMarginLeft
                        return@ev correctedX.toInt()
                    }
                    lp.leftMargin = newPosition(event.x)
                    binding.acceptLockAction.requestLayout()
                }
            }
            MotionEvent.ACTION_UP -> {
                // This check runs on every release, whether or not a drag happened. With
                // maxMarginLeft at 870, the margin must exceed 739.5.
                if (acceptLayoutParams.leftMargin > (0.85 * maxMarginLeft)) {
                    binding.acceptLockAction.visibility = View.GONE
                    binding.incomingHangupAction.visibility = View.VISIBLE
                    startAnswerAnimation()
                } else {
                    resetSlide()
                }
            }
        }
        return true
    }

    private fun resetSlide() {
        // The animation starts from wherever the drag left the margin. The label returns only when
        // it ends.
        val marginAnim = ValueAnimator.ofInt(acceptLayoutParams.leftMargin, 0)
        marginAnim.addUpdateListener(this::updateAcceptMargin)
        marginAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                binding.slideToAnswerLabel.visibility = View.VISIBLE
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        marginAnim.duration = 250
        marginAnim.start()
    }

    private fun startAnswerAnimation() {
        // The target is the right margin that centres the hangup button. With a width of 1080,
        // padding of 30 and a button of 150, it is 540 - 30 - 75 = 435.
        val anim = ValueAnimator.ofInt(0, (measuredWidth / 2) - buttonPadding - (buttonSize / 2))
        anim.addUpdateListener(this::updateHangupMargin)
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                answerCallback?.invoke()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
        anim.duration = 250
        anim.start()
    }

    private fun updateHangupMargin(valueAnimator: ValueAnimator) {
        hangupLayoutParams.rightMargin = valueAnimator.animatedValue as Int
        binding.incomingHangupAction.requestLayout()
    }

    private fun updateAcceptMargin(valueAnimator: ValueAnimator) {
        acceptLayoutParams.leftMargin = valueAnimator.animatedValue as Int
        binding.acceptLockAction.requestLayout()
    }
}
