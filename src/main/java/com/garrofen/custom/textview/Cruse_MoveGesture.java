/*
 * Keeps one PointF focus delta per detector and returns it from getFocusDelta, beside a listener
 * base class whose onMove returns false, so a subclass overrides only the calls it handles.
 */
package com.garrofen.custom.textview;

import android.content.Context;
import android.graphics.PointF;

/**
 * The text views' move detector: it holds the focus delta that a SimpleOnMoveGestureListener's
 * onMove reads. The text views feed it no touch events, so the delta stays (0, 0).
 */
public class Cruse_MoveGesture {

    public static class SimpleOnMoveGestureListener {
        public boolean onMove(Cruse_MoveGesture detector) {
            return false;
        }
    }

    private final PointF mFocusDelta = new PointF();

    public Cruse_MoveGesture(Context context, SimpleOnMoveGestureListener listener) {
    }

    public PointF getFocusDelta() {
        return mFocusDelta;
    }
}
