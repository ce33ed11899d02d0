/*
 * Holds the gutter sizes and colors used by ClewStepDivider; createDefault scales the sizes from a
 * 750 by 1334 design to the current screen.
 */
package com.zl.module.clew.widget

import android.content.Context
import android.graphics.Color
import com.blankj.utilcode.util.ScreenUtils

data class ClewStopConfig(

    //左侧总宽度
    val leftWidth: Int,

    //线距离，时间顶部的距离
    val toplineHeight: Int,

    //圆弧内部填充颜色
    val circleColor: Int,

    //圆弧半径
    val circleRadius: Int,

    //圆弧线宽度
    val circleStrokeWidth: Int,

    //点线颜色
    val lineColor: Int,

    //点线宽度
    val lineWidth: Int,

    //圆弧边框颜色
    val strokeColor: Int
) {

    companion object {

        fun createDefault(context: Context): ClewStopConfig {
            val screenWidth = ScreenUtils.getScreenWidth()
            val screenHeight = ScreenUtils.getScreenHeight()
            // Arguments follow the declaration order, and toInt drops the fraction, so a
            // 1080-pixel-wide screen gives leftWidth 100, circleRadius 14, circleStrokeWidth 2 and
            // lineWidth 1.
            return ClewStopConfig(
                (screenWidth * (70f / 750f)).toInt(),
                (screenHeight * (33f / 1334f)).toInt(),
                Color.parseColor("#EDF5FF"),
                (screenWidth * (10f / 750f)).toInt(),
                (screenWidth * (2f / 750f)).toInt(),
                Color.parseColor("#e0e0e0"),
                (screenWidth * (1f / 750f)).toInt(),
                Color.parseColor("#2A97F9")


            )
        }
    }

}
