/*
 * Draws a filled, anti-aliased circle centred in the view, its diameter being the smaller of width
 * and height, in the circleBackground colour. Setting circleBackground invalidates the view so the
 * next onDraw picks it up; a null colour makes onDraw fall back to main_color.
 */
package com.quaroren.maritime.ui.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.quaroren.maritime.R

import kotlin.math.min

class CircleView(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {
    var circleBackground: Int? = null
        set(value) {
            field = value
            invalidate()
        }
    val mPaint = Paint()

    init {
        // cv_color is the fill colour; it falls back to main_color when the attribute is absent.
        circleBackground = context.obtainStyledAttributes(attributeSet, R.styleable.CircleView)
            .getColor(R.styleable.CircleView_cv_color, resources.getColor(R.color.main_color))
        mPaint.apply {
            style = Paint.Style.FILL_AND_STROKE
            isAntiAlias = true
            isFilterBitmap = true
        }
    }

    override fun onDraw(canvas: Canvas?) {
        if (canvas == null){
            throw NullPointerException()
        }
        // Moving the origin to the centre lets the circle be drawn at (0,0); a 200x100 view gives
        // radius 50 centred at (100,50).
        canvas.translate(width / 2f, height / 2f)
        mPaint.color = circleBackground?: resources.getColor(R.color.main_color)
        canvas.drawCircle(0f, 0f, min(width, height) / 2f, mPaint)
    }


}
