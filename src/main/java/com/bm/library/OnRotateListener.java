package com.bm.library;

/**
 * Told by {@link RotateGestureDetector} how far two fingers turned since the last move.
 */
public interface OnRotateListener
{
    /**
     * @param degrees the turn since the last reported move, positive clockwise on screen
     * @param focusX  the X midpoint of the two fingers
     * @param focusY  the Y midpoint of the two fingers
     */
    void onRotate(float degrees, float focusX, float focusY);
}
