package com.garrofen.custom.textview;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Follows the focus point (the mean of all pointers) of the touch events it is given and reports
 * each move with the focus delta since the previous event.
 */
public class Cruse_MoveGesture {

    public static class SimpleOnMoveGestureListener {
        public boolean onMove(Cruse_MoveGesture detector) {
            return false;
        }
    }

    private final SimpleOnMoveGestureListener mListener;
    private final PointF mFocusDelta = new PointF();
    private PointF mLastFocus;

    public Cruse_MoveGesture(Context context, SimpleOnMoveGestureListener listener) {
        mListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        PointF focus = new PointF();
        for (int i = 0; i < event.getPointerCount(); i++) {
            focus.offset(event.getX(i) / event.getPointerCount(), event.getY(i) / event.getPointerCount());
        }
        boolean moved = event.getActionMasked() == MotionEvent.ACTION_MOVE && mLastFocus != null;
        mFocusDelta.set(moved ? focus.x - mLastFocus.x : 0, moved ? focus.y - mLastFocus.y : 0);
        mLastFocus = focus;
        return moved && mListener.onMove(this);
    }

    public PointF getFocusDelta() {
        return mFocusDelta;
    }
}
