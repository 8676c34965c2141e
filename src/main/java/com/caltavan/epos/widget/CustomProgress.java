/*
 * Draws a filled dark-blue oval whose bounds come only from the view's width, so its shape scales
 * with width and ignores height.
 */
package com.caltavan.epos.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CustomProgress extends View {

    private int mCircleWidth = 3;

    private Paint mPaint = new Paint();


    public CustomProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomProgress(Context context) {
        // The constructors chain down to the three-argument one, which only passes its arguments
        // through to View.
        this(context, null);
    }

    public CustomProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setAntiAlias(true); // 设置画笔为抗锯齿
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(mCircleWidth); // 线宽
        mPaint.setColor(Color.parseColor("#004097")); // 设置画笔颜色

        // For a width of 300 the bounds are left -99, top -78, right 399 and bottom 150, so the
        // oval extends past the left, right and top edges.
        RectF rectF = new RectF((float) -(getWidth() * 0.33), (float) -(getWidth() * 0.26),((float)getWidth() + (float)(getWidth() * 0.33)), (float) (getWidth() * 0.5));// 用于定义的圆弧的形状和大小的界限

        // With useCenter set to true and a sweep of 360 degrees, the whole oval is filled.
        canvas.drawArc(rectF, 0f, 360f, true, mPaint);  // 画出完整的填充椭圆
    }
}
