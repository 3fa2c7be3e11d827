/*
 * Turns two-finger touch movement into rotation steps in degrees, each reported with the midpoint
 * of the two pointers. A pointer down or up event that carries exactly two pointers sets the
 * baseline slope. Each later move compares the new slope against that baseline, reports the
 * difference and makes the new slope the baseline, so events must arrive in order.
 */
package com.bm.library;

import android.view.MotionEvent;

public class RotateGestureDetector
{

    private float currentSlope, previousSlope;

    private float firstX, firstY, secondX, secondY;

    private OnRotateListener listener;

    public RotateGestureDetector(OnRotateListener listener)
    {
        this.listener = listener;
    }

    /**
     * Slope of the line from pointer 0 to pointer 1; equal x values give an infinite float, whose
     * atan is 90 degrees. It also stores the coordinates that the move branch uses for the
     * midpoint.
     */
    private float computeSlope(MotionEvent ev)
    {
        this.firstX = ev.getX(0);//第一根手指
        this.firstY = ev.getY(0);

        this.secondX = ev.getX(1);//第二根手指
        this.secondY = ev.getY(1);

        return (this.secondY - this.firstY) / (this.secondX - this.firstX);//斜率
    }

    public void onTouchEvent(MotionEvent event)
    {
        double rotate;
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() <= 1) //小于等于一个手指
                {
                    return;
                }

                this.currentSlope = computeSlope(event);//计算斜率

                // Example: a slope of 1 (45 degrees) followed by a slope of -1 (-45 degrees) gives
                // a step of -90.
                rotate = Math.toDegrees(Math.atan(this.currentSlope))
                        - Math.toDegrees(Math.atan(this.previousSlope));

                // Because atan only spans -90 to 90, crossing vertical jumps by nearly 180
                // degrees. Such steps are dropped, but previousSlope still moves on.
                if (Math.abs(rotate) > 120)
                {
                    // Ignore a huge change in angle
                }
                else
                {
                    float centerX = (this.secondX + this.firstX) / 2;
                    float centerY = (this.secondY + this.firstY) / 2;

                    listener.onRotate((float) rotate, centerX, centerY);//回调
                }
                this.previousSlope = this.currentSlope;
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2)
                {
                    this.previousSlope = computeSlope(event);//计算斜率
                }
                break;
        }
    }

}
