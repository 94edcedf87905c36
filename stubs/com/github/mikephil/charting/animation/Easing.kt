// Stand-in for MPAndroidChart (not served here): the easing functions the app names.
package com.github.mikephil.charting.animation

object Easing {
    enum class EasingOption { Linear, EaseInOutQuad }

    fun interface EasingFunction {
        fun getInterpolation(input: Float): Float
    }

    @JvmStatic
    fun getEasingFunctionFromOption(option: EasingOption): EasingFunction = when (option) {
        EasingOption.Linear -> EasingFunction { it }
        EasingOption.EaseInOutQuad -> EasingFunction { t ->
            if (t < 0.5f) 2 * t * t else 1 - (-2 * t + 2).let { it * it } / 2
        }
    }
}
