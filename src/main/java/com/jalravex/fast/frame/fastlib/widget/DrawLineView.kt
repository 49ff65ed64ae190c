/*
 * Freehand drawing view: each move event appends a line segment from the last touch point to the
 * current one, and onDraw renders every recorded segment. Touch handling and drawing share
 * lineList, and clear resets the picture.
 */
package com.jalravex.fast.frame.fastlib.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.jalravex.fast.frame.fastlib.util.ScreenUtil
import com.orhanobut.logger.Logger

class DrawLineView(context: Context, attrs: AttributeSet) :
    View(context, attrs) {

    var oldX: Float = 0f
    var oldY: Float = 0f
    val paint = Paint()

    /**
     * Flat list of x0, y0, x1, y1 quadruples, the layout that Canvas.drawLines expects.
     */
    val lineList = arrayListOf<Float>()

    init {
        paint.color = Color.BLACK //画笔颜色为黑色
        paint.style = Paint.Style.FILL_AND_STROKE //填充整个图形
        paint.isAntiAlias = true // 抗锯齿
        paint.strokeWidth = 10f //线宽
    }

    override fun onDraw(canvas: Canvas?) {
        canvas?.drawLines(lineList.toFloatArray(), paint)
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {//DOWN的时候记录起点信息
                oldX = event.x
                // Y is the raw screen Y minus what ScreenUtil.getYOnScreen returns for this view.
                oldY = event.rawY - ScreenUtil.getYOnScreen(this)
            }
            MotionEvent.ACTION_MOVE -> {
                //记录线信息
                //1.线的起点 2.终点
                lineList.add(oldX)
                lineList.add(oldY)
                lineList.add(event.x)
                // Each move stores four floats, so a down at (10,20) followed by a move to (15,30)
                // stores 10, 20, 15, 30.
                lineList.add(event.rawY - ScreenUtil.getYOnScreen(this))

                //更新起点
                oldX = event.x
                oldY = event.rawY - ScreenUtil.getYOnScreen(this)
                invalidate() //通知刷新
            }
            MotionEvent.ACTION_UP -> {

            }
            else -> {
                Logger.e("未知响应")
            }
        }

        // Returning true consumes DOWN, so the view keeps receiving the MOVE and UP events that
        // follow it.
        return true
    }

    fun clear() {
        lineList.clear()
        invalidate()
    }

}
