/*
 * Draws a round avatar bitmap, size by size, and returns it as a drawable. The bitmap is a filled
 * circle in a color chosen from the name's hash, with the name's initials centered on top.
 */
package app.contacts

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.TextView

/**
 * All ten entries hold the same value, so every avatar shares one background whatever its name
 * hashes to.
 */
private val COLORS = arrayListOf(
    0xCC8B8F9A.toLong(),
    0xCC8B8F9A.toLong(),
    0xCC8B8F9A.toLong(),
    0xCC8B8F9A.toLong(),
    0xCC8B8F9A.toLong(),
    0xCC8B8F9A.toLong(),
    0xCC8B8F9A.toLong(),
    0xCC8B8F9A.toLong(),
    0xCC8B8F9A.toLong(),
    0xCC8B8F9A.toLong())

fun Context.createLetterAvatar(
    name: String,
    size: Int
): Drawable {
    val initials = name.initials()

    val bitmap = Bitmap.createBitmap(
        size,
        size,
        Bitmap.Config.ARGB_8888
    )

    val canvas = Canvas(bitmap)
    val view = TextView(this)

    view.layout(0, 0, size, size)

    val textPaintBackground = Paint()

    // The hash modulo the list size picks the entry; for example, a hash of 23 gives 23 % 10 = 3.
    val index = (Math.abs(name.hashCode()) % COLORS.size)

    textPaintBackground.color = COLORS[index].toInt()
    textPaintBackground.isAntiAlias = true

    val canvasSize = size.toFloat()
    val radius = canvasSize / 2.0F

    val textPaintForeground = Paint()

    textPaintForeground.color = textPaintBackground.color.contrastTextColor()
    textPaintForeground.isAntiAlias = true
    textPaintForeground.textAlign = Paint.Align.CENTER
    textPaintForeground.textSize = canvasSize / 2.25F
    textPaintForeground.style = Paint.Style.FILL
    textPaintForeground.typeface = Typeface.SANS_SERIF

    canvas.drawCircle(
        radius,
        radius,
        radius,
        textPaintBackground
    )

    val xPosition = canvas.width / 2.0F
    // ascent is negative and descent positive, so subtracting their mean from the center moves the
    // baseline down until the glyphs sit vertically centered.
    val yPosition = (canvas.height / 2) - ((textPaintForeground.descent() + textPaintForeground.ascent()) / 2)

    canvas.drawText(
        initials,
        xPosition,
        yPosition,
        textPaintForeground
    )

    view.draw(canvas)

    return BitmapDrawable(resources, bitmap)
}
