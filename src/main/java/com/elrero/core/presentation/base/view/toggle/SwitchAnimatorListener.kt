/*
 * Finishes a switch animation by moving the shared OneUISwitch to its next state, writing final
 * thumb values where needed, and requesting a redraw. It notifies checked-change listeners only
 * after the moving-on and toggling phases.
 */
package com.elrero.core.presentation.base.view.toggle

import android.animation.Animator

class SwitchAnimatorListener(
    private val switchView: OneUISwitch
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        when (switchView.state) {
            switchView.stateOff -> {
            }

            switchView.stateOn -> {
                // An animation that ends in stateOn hands over to stateOff, with the thumb pinned
                // at thumbTravel and fill colour 0.
                switchView.state = switchView.stateOff

                switchView.thumbState!!.setFillColor(
                    0
                )

                switchView.thumbState!!.setX(switchView.thumbTravel)

                switchView.postInvalidate()
            }

            switchView.stateMovingOff -> {
                switchView.state = switchView.stateIdle

                switchView.postInvalidate()
            }

            switchView.stateMovingOn -> {
                switchView.state = switchView.stateIdle
                switchView.postInvalidate()
                switchView.notifyCheckedChanged()
            }

            switchView.stateToggling -> {
                // isChecked is flipped before notifyCheckedChanged, so listeners read the new
                // value.
                switchView.isChecked = !switchView.isChecked
                switchView.state = switchView.stateIdle
                switchView.postInvalidate()
                switchView.notifyCheckedChanged()
            }

            switchView.stateIdle -> {
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
