/*
 * Spins a view three full turns about its vertical centre line over 3 seconds, speeding up as it
 * goes.
 */
package com.lorranor.live.ui.other

import android.graphics.Camera
import android.graphics.Matrix
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation

class Rotate3dAnimation :Animation() {

    private val camera by lazy { Camera() }

    private var centerX = 0
    private var centerY = 0

    override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
        super.initialize(width, height, parentWidth, parentHeight)
        centerX = width / 2
        centerY = height / 2
        // These are set in initialize, so they replace any duration or interpolator the caller set
        // before the animation starts.
        duration = 3000
        interpolator = AccelerateInterpolator()

    }

    override fun applyTransformation(
        interpolatedTime: Float,
        t: Transformation?
    ) {
        super.applyTransformation(interpolatedTime, t)
        val matrix: Matrix? = t?.matrix

        camera.save()
        camera.rotateY(1080 * interpolatedTime)
        camera.getMatrix(matrix)

         // Camera rotates about the origin, so the matrix first moves the centre to the origin and
         // then moves it back. For example, at interpolatedTime 0.5 the view is turned 540°.
         matrix?.preTranslate(-centerX.toFloat(), -centerY.toFloat())
         matrix?.postTranslate(centerX.toFloat(), centerY.toFloat())
        camera.restore()
    }
}
