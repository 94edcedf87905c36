/*
 * Drives the per-frame thumb drawing of a OneUISwitch from a ValueAnimator whose animated value is
 * a Float fraction. The switch's current state picks the interpolation. The moving and on states
 * blend thumbState between startThumbState and endThumbState, while toggling derives x and colours
 * from the thumb's vertical position. startThumbState, endThumbState and thumbState must be
 * non-null before the animator runs. Each frame ends with postInvalidate, so the view redraws from
 * the updated thumbState.
 */
package com.elrero.core.presentation.base.view.toggle

import android.animation.ValueAnimator

class SwitchAnimatorUpdateListener(
    private val switchView: OneUISwitch
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast assumes the animator was built with float values; any other value type throws
        // ClassCastException.
        val multiplier = animation.animatedValue as Float

        when (switchView.state) {
            switchView.stateMovingOn -> {
                // The ARGB evaluator blends the fill colour channel by channel, at the same
                // fraction used for position.
                switchView.thumbState!!.setFillColor(
                    switchView.argbEvaluator.evaluate(
                        multiplier,
                        switchView.startThumbState!!.fillColor,
                        switchView.endThumbState!!.fillColor
                    ) as Int
                )

                // Linear interpolation: with start x 0, end x 40 and multiplier 0.25, the thumb
                // lands at 10.
                switchView.thumbState!!.setX(
                    switchView.startThumbState!!.x + ((switchView.endThumbState!!.x - switchView.startThumbState!!.x) * multiplier)
                )

                if (switchView.state != switchView.stateOn) {
                    switchView.thumbState!!.setY(
                        switchView.startThumbState!!.y + ((switchView.endThumbState!!.y - switchView.startThumbState!!.y) * multiplier)
                    )
                }

                switchView.thumbState!!.setStrokeColor(
                    switchView.argbEvaluator.evaluate(
                        multiplier,
                        switchView.startThumbState!!.strokeColor,
                        switchView.endThumbState!!.strokeColor
                    ) as Int
                )
            }

            // Uses the same start-to-end blend as stateMovingOn; the direction comes only from the
            // values the start and end thumb states hold.
            switchView.stateMovingOff -> {
                switchView.thumbState!!.setFillColor(
                    switchView.argbEvaluator.evaluate(
                        multiplier,
                        switchView.startThumbState!!.fillColor,
                        switchView.endThumbState!!.fillColor
                    ) as Int
                )

                switchView.thumbState!!.setX(
                    switchView.startThumbState!!.x + ((switchView.endThumbState!!.x - switchView.startThumbState!!.x) * multiplier)
                )

                if (switchView.state != switchView.stateOn) {
                    switchView.thumbState!!.setY(
                        switchView.startThumbState!!.y + ((switchView.endThumbState!!.y - switchView.startThumbState!!.y) * multiplier)
                    )
                }

                switchView.thumbState!!.setStrokeColor(
                    switchView.argbEvaluator.evaluate(
                        multiplier,
                        switchView.startThumbState!!.strokeColor,
                        switchView.endThumbState!!.strokeColor
                    ) as Int
                )
            }

            // stateOn also blends fill, x and stroke between the start and end thumb states.
            switchView.stateOn -> {
                switchView.thumbState!!.setFillColor(
                    switchView.argbEvaluator.evaluate(
                        multiplier,
                        switchView.startThumbState!!.fillColor,
                        switchView.endThumbState!!.fillColor
                    ) as Int
                )

                switchView.thumbState!!.setX(
                    switchView.startThumbState!!.x + ((switchView.endThumbState!!.x - switchView.startThumbState!!.x) * multiplier)
                )

                if (switchView.state != switchView.stateOn) {
                    switchView.thumbState!!.setY(
                        switchView.startThumbState!!.y + ((switchView.endThumbState!!.y - switchView.startThumbState!!.y) * multiplier)
                    )
                }

                switchView.thumbState!!.setStrokeColor(
                    switchView.argbEvaluator.evaluate(
                        multiplier,
                        switchView.startThumbState!!.strokeColor,
                        switchView.endThumbState!!.strokeColor
                    ) as Int
                )
            }

            switchView.stateToggling -> {
                // While toggling, only y is interpolated directly; the other values follow from
                // where y sits.
                switchView.thumbState!!.setY(
                    switchView.startThumbState!!.y + ((switchView.endThumbState!!.y - switchView.startThumbState!!.y) * multiplier)
                )

                // f is the thumb's normalised height between minThumbY and maxThumbY: with
                // minThumbY 10, maxThumbY 30 and y 20, f is 0.5.
                val f =
                    (switchView.thumbState!!.y - switchView.minThumbY) / (switchView.maxThumbY - switchView.minThumbY)

                // Stroke colour uses the fixed strokeStartColor and strokeEndColor, not the
                // per-animation thumb states.
                switchView.thumbState!!.setStrokeColor(
                    switchView.argbEvaluator.evaluate(
                        f,
                        switchView.strokeStartColor,
                        switchView.strokeEndColor
                    ) as Int
                )

                // x tracks f, so at f 0.5 the thumb sits halfway along thumbTravel.
                switchView.thumbState!!.setX(
                    switchView.thumbTravel * f
                )

                // Fill moves from 0 towards thumbFillTarget at the same fraction f.
                switchView.thumbState!!.setFillColor(
                    switchView.argbEvaluator.evaluate(
                        f,
                        0,
                        switchView.thumbFillTarget
                    ) as Int
                )
            }

            switchView.stateOff -> {
                // Do nothing
            }

            switchView.stateIdle -> {
                // Do nothing
            }
        }

        // A redraw is requested on every frame, including the off and idle states where nothing
        // changed.
        switchView.postInvalidate()
    }
}
