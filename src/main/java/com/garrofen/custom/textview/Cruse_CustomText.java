/*
 * A draggable TextView that opens a bottom popup for editing its own text. Every touch goes first
 * to a GestureDetector. A confirmed single tap builds and shows the popup, and events the detector
 * does not consume go to drag, which moves the view so it stays under the finger. The popup's Done
 * button copies non-empty input back into this view, hides the keyboard and dismisses the popup.
 * Drag state lives in fields shared between successive drag calls, so each move relies on the
 * offset stored at the preceding ACTION_DOWN.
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

import com.garrofen.engagement.invitationcard.R;

public class Cruse_CustomText extends TextView implements View.OnTouchListener{
    Context mContext;
    private float mFocusX = 0.f, mFocusY = 0.f;
    private GestureDetector gestureDetector;
    /**
     * Static, so it is shared by every instance: each tap replaces it and edText with the newest
     * popup's views.
     */
    public static PopupWindow popupEditText;
    Button btnDone;
    public static EditText edText;
    InputMethodManager imm;
    private Cruse_MoveGesture mMoveDetector;
    public Cruse_CustomText(Context context) {
        super(context);
        mContext = context;
         // Only this constructor creates the move detector and centres the focus point. It casts
         // the context to Activity, so any other Context throws ClassCastException here.
         mMoveDetector = new Cruse_MoveGesture(mContext, new MoveListener());
        gestureDetector = new GestureDetector(mContext, new SingleTapConfirm());
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        // The focus point starts at half the display size, e.g. a 1080x1920 display gives (540,
        // 960).
        mFocusX = display.getWidth() / 2.f;
        mFocusY = display.getHeight() / 2.f;
        setOnTouchListener(this);
    }

    public Cruse_CustomText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        gestureDetector = new GestureDetector(mContext, new SingleTapConfirm());
        setOnTouchListener(this);
    }

    public Cruse_CustomText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        gestureDetector = new GestureDetector(mContext, new SingleTapConfirm());
        setOnTouchListener(this);
    }

    private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {

        /**
         * Returning true marks the tap as consumed, so onTouch skips drag for that ACTION_UP.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            ShowActionPopup();
            return true;
        }
    }
    @Override
    public boolean onTouch(View edtextView,final MotionEvent event) {
        // SimpleOnGestureListener's default onDown and onScroll return false, so ACTION_DOWN and
        // ACTION_MOVE fall through to drag, and only a tap-confirming ACTION_UP is withheld.
        // Returning true below consumes every event, so TextView's own touch handling never runs.
        if(!gestureDetector.onTouchEvent(event))   drag(event,edtextView);


        return true;
    }
    /**
     * path is relative to the assets folder, e.g. "fonts/5_BEBAS_.ttf". A missing asset makes
     * createFromAsset throw.
     */
    public void setTextFont(String path){
        // Typeface.NORMAL applies the loaded font with no synthetic bold or skew.
        setTypeface(Typeface.createFromAsset(mContext.getAssets(), path), Typeface.NORMAL);
    }
    private class MoveListener extends Cruse_MoveGesture.SimpleOnMoveGestureListener {
        @Override
        public boolean onMove(Cruse_MoveGesture detector) {
            // getFocusDelta is the focus movement since the previous move event, so adding it
            // keeps mFocusX/mFocusY as a running position.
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
        // Copies the current text and puts the cursor after its last character, e.g. "Name" gives
        // selection 4.
        edText.setText(this.getText());
        edText.setSelection(edText.getText().length());
        getResources().getInteger(R.integer.text_popup_height);

        // The popup is full parent width and 125 pixels high. The last argument makes it focusable
        // so the EditText can take keyboard input.
        popupEditText = new PopupWindow(viewAddtext, ViewGroup.LayoutParams.MATCH_PARENT, 125, true);
        popupEditText.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupEditText.setBackgroundDrawable(new BitmapDrawable());
        popupEditText.setContentView(viewAddtext);
        popupEditText.setOutsideTouchable(true);
        popupEditText.setFocusable(true);
        // Shown at the bottom of the window that holds this view. SOFT_INPUT_ADJUST_RESIZE lets
        // that popup resize when the keyboard opens.
        popupEditText.showAtLocation(this, Gravity.BOTTOM, 0, 0);
        try {
            // The listener has to be attached before requestFocus below, so the first focus gain
            // already forces the keyboard open.
            edText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        imm.showSoftInput(v,InputMethodManager.SHOW_IMPLICIT);
                    } else {
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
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
                // An empty entry leaves the current text unchanged, while "  " is not empty and
                // replaces it.
                if(!text.equals("")) setText(text);
                // Clearing focus also runs the listener's hide branch before the explicit hide
                // that follows.
                edText.clearFocus();
                imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edText.getWindowToken(),0);
                popupEditText.dismiss();
            }

        });
        // Right after showAtLocation, this runs only if the popup is not showing, hiding any
        // keyboard raised for it.
        if (!popupEditText.isShowing()) {
            imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edText.getWindowToken(), 0);
        }
    }

    float dX,dY;
    boolean isMoving;
    public void drag(MotionEvent event, View v)
    {
        // The view must carry FrameLayout.LayoutParams, or this cast throws ClassCastException
        // before any case runs.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();

        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                isMoving = false;

                // dX/dY hold the offset from the finger to the view origin, e.g. view x 100 with
                // the finger at raw x 250 gives dX -150.
                dX = v.getX() - event.getRawX();
                dY = v.getY() - event.getRawY();

                break;

            case MotionEvent.ACTION_MOVE:
                isMoving = true;
                // Raw position plus the stored offset keeps the grab point fixed: moving the
                // finger to raw x 300 puts the view at x 150. Duration 0 applies the position at
                // once.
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
