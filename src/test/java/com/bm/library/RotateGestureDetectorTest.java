/*
 * Robolectric tests that feed hand-built two-finger MotionEvents to RotateGestureDetector and
 * record each OnRotateListener call as {degrees, focusX, focusY}. JUnit builds a new instance per
 * test, so reported starts empty each time.
 */
package com.bm.library;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RotateGestureDetectorTest {
    private final List<float[]> reported = new ArrayList<>();
    private final RotateGestureDetector detector = new RotateGestureDetector(new OnRotateListener() {
        @Override
        public void onRotate(float degrees, float focusX, float focusY) {
            reported.add(new float[]{degrees, focusX, focusY});
        }
    });

    /**
     * Finger 0 stays at the origin, since new coords default to zero, and finger 1 sits at (x1,
     * y1); the line between them sets the angle.
     */
    private static MotionEvent twoFingers(int action, float x1, float y1) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
        }
        coords[1].x = x1;
        coords[1].y = y1;
        return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void turnFromSlopeZeroToOneIsFortyFiveDegreesAboutTheMidpoint() {
        // Pointer index 1 going down sets the starting line along the x axis, at angle 0. The move
        // to (10, 10) turns it to 45 degrees, clockwise on screen since y grows downward, and the
        // midpoint is (5, 5).
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 0));
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 10, 10));

        assertEquals(1, reported.size());
        assertEquals(45f, reported.get(0)[0], 0.01f);
        assertEquals(5f, reported.get(0)[1], 0.01f);
        assertEquals(5f, reported.get(0)[2], 0.01f);
    }

    @Test
    public void stepOfMoreThan120DegreesIsNotReported() {
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10));
        // From 45 degrees to atan(-6), about -80.5: a step of about -125.5 degrees.
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 1, -6));

        assertEquals(0, reported.size());
    }
}
