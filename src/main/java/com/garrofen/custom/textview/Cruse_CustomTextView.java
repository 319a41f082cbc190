/*
 * A draggable TextView whose single tap asks the hosting Cruse_CardActivity for a date or time
 * picker instead of editing in place. Touches pass through a GestureDetector, and events it does
 * not consume go to drag. Drag moves the view with the finger using the finger-to-view offset
 * stored in dX/dY at ACTION_DOWN. The class also contains a private bottom edit popup whose Done
 * button writes non-empty input back into this view and dismisses it.
 */
package com.garrofen.custom.textview;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garrofen.engagement.invitationcard.Cruse_CardActivity;
import com.garrofen.engagement.invitationcard.R;

public class Cruse_CustomTextView extends TextView implements View.OnTouchListener{
    Context mContext;
    float dX,dY;
    private float mFocusX = 0.f, mFocusY = 0.f;
    private GestureDetector gestureDetector;
    /**
     * Static, so it is shared by every instance: each call to ShowActionPopup replaces it and
     * edText with the newest views.
     */
    public static PopupWindow popupEditText;
    Button btnDone;
    public static EditText edText;
    InputMethodManager imm;
    private Cruse_MoveGesture mMoveDetector;
    public Cruse_CustomTextView(Context context) {
        super(context);
        mContext = context;
         // Only this constructor creates the move detector and centres the focus point. It
         // requires the context to be an Activity, or the cast throws ClassCastException.
         mMoveDetector = new Cruse_MoveGesture(mContext, new MoveListener());
        gestureDetector = new GestureDetector(mContext, new SingleTapConfirm());
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        // For example, a 720x1280 display starts the focus point at (360, 640).
        mFocusX = display.getWidth() / 2.f;
        mFocusY = display.getHeight() / 2.f;

        setOnTouchListener(this);
    }

    public Cruse_CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        gestureDetector = new GestureDetector(mContext, new SingleTapConfirm());
        setOnTouchListener(this);
    }

    public Cruse_CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        gestureDetector = new GestureDetector(mContext, new SingleTapConfirm());
        setOnTouchListener(this);
    }

    private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {

        /**
         * The context must be a Cruse_CardActivity, or the cast throws, and the tag must be set,
         * or getTag() returns null and equals fails. equals(0) compares with a boxed Integer, so a
         * tag of Long 0 or "0" selects the time picker. Returning true keeps this ACTION_UP out of
         * drag.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // Tag 0 opens the date picker, any other tag the time picker
            if(getTag().equals(0))
            ((Cruse_CardActivity)mContext).datepick();
            else
                ((Cruse_CardActivity)mContext).timepick();
            return true;
        }
    }
    @Override
    public boolean onTouch(View edtextView,final MotionEvent event) {
        // SimpleOnGestureListener's default onDown and onScroll return false, so presses and moves
        // reach drag. Returning true from onTouch consumes every event, so TextView's own handling
        // never runs.
        if(!gestureDetector.onTouchEvent(event)) {
            drag(event, edtextView);
        }

        return true;
    }
    /**
     * path is relative to assets, e.g. "fonts/1_GreatVibes-Regular.otf".
     */
    public void setTextFont(String path){
        // Typeface.NORMAL applies the font with no synthetic bold or skew.
        setTypeface(Typeface.createFromAsset(mContext.getAssets(), path), Typeface.NORMAL);
    }
    private class MoveListener extends Cruse_MoveGesture.SimpleOnMoveGestureListener {
        @Override
        public boolean onMove(Cruse_MoveGesture detector) {
            // Adds the movement since the previous move event, keeping mFocusX/mFocusY as a
            // running total.
            PointF d = detector.getFocusDelta();
            mFocusX += d.x;
            mFocusY += d.y;

            return true;
        }
    }
    private void ShowActionPopup() {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewAddtext = layoutInflater.inflate(R.layout.popup_addtext, null);
        btnDone = viewAddtext.findViewById(R.id.btndone);
        edText = viewAddtext.findViewById(R.id.ed_text);
        edText.setText(this.getText());
        // Places the cursor after the copied text, e.g. after "12:30" the selection is 5.
        edText.setSelection(edText.getText().length());
        getResources().getInteger(R.integer.text_popup_height);

        // The popup is full width and 125 pixels high. The focusable flag lets the EditText
        // receive keyboard input.
        popupEditText = new PopupWindow(viewAddtext, ViewGroup.LayoutParams.MATCH_PARENT, 125, true);
        popupEditText.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupEditText.setBackgroundDrawable(new BitmapDrawable());
        popupEditText.setContentView(viewAddtext);
        popupEditText.setOutsideTouchable(true);
        popupEditText.setFocusable(true);
        popupEditText.showAtLocation(this, Gravity.BOTTOM, 0, 0);
        try {
            // Attached before requestFocus below, so the first focus gain already runs the
            // keyboard branch.
            edText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        imm.showSoftInput(v,InputMethodManager.SHOW_IMPLICIT);
                    } else {
                        // On focus loss this branch toggles soft input with the implicit flag and
                        // then calls showSoftInput with flag 3.
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                        imm.showSoftInput(v,3);
                    }
                }
            });
        }catch (Exception e){

        }
        edText.requestFocus();
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text=edText.getText().toString();
                // An empty entry keeps the current text, and any non-empty string, even spaces,
                // replaces it.
                if(!text.equals("")) setText(text);
                edText.clearFocus();
                imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromInputMethod(edText.getWindowToken(),0);
                popupEditText.dismiss();
            }

        });
        // Right after showAtLocation, this runs only when the popup is not showing.
        if (!popupEditText.isShowing()) {
            imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromInputMethod(edText.getWindowToken(), 0);
        }
    }

    boolean isMoving;
    public void drag(MotionEvent event, View v)
    {
        // The view must have FrameLayout.LayoutParams, or this cast throws ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();

        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                isMoving = false;

                // The offset from the finger to the view origin, e.g. view y 400 with the finger
                // at raw y 520 gives dY -120.
                dX = v.getX() - event.getRawX();
                dY = v.getY() - event.getRawY();

                break;

            case MotionEvent.ACTION_MOVE:
                isMoving = true;
                // Moving the finger to raw y 600 then places the view at y 480. Duration 0 makes
                // the change immediate.
                v.animate()
                        .x(event.getRawX() + dX)
                        .y(event.getRawY() + dY)
                        .setDuration(0)
                        .start();
                break;

            case MotionEvent.ACTION_UP:
                isMoving = false;

                break;
        }
    }

}
