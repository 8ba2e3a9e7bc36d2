package com.apps.calendarhin.custom_views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Records where a touch went down and where it was released. The gesture counts as a swipe when it
 * moved sideways more than MIN_DISTANCE pixels, and more sideways than up or down.
 */
public class SwipeViewDetector implements View.OnTouchListener {

    private static final int MIN_DISTANCE = 100;
    private float downX, downY;
    private boolean swipe = false;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Reset on every press, so a tap that follows a swipe does not still count as one.
                swipe = false;
                break;
            case MotionEvent.ACTION_UP:
                float deltaX = event.getX() - downX;
                float deltaY = event.getY() - downY;
                // Example: down at x=10 and up at x=300 gives deltaX 290, over 100 and over any
                // small deltaY, so it is a swipe. Up at x=12 gives 2, so it is not. Other actions
                // leave the flag unchanged.
                swipe = Math.abs(deltaX) > MIN_DISTANCE && Math.abs(deltaX) > Math.abs(deltaY);
                break;
        }
        // Not consumed, so the list still gets its clicks.
        return false;
    }

    public boolean swipeDetected() {
        return swipe;
    }
}
