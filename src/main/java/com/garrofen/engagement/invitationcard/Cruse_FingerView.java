/*
 * Lays out the image one control size in from the holder's top-left so Delete can sit outside its
 * corner, and places every control by margins computed from the bitmap's size. Touches on the
 * image go to Cruse_ViewOnTouchListener and drags on Size go to PushTouchListener. Delete and Edit
 * act on Cruse_CardActivity's static viewsList1 and selectedPos, so the tag must keep tracking the
 * list index.
 */
package com.garrofen.engagement.invitationcard;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A frame over the card: a FrameLayout holding a FrameLayout with the frame's image and its three
 * controls at the image's corners. Delete (top left) removes the frame, Edit (top right) replaces
 * its image from the frames tab, and dragging Size (bottom right) resizes it. The tag is the
 * frame's index in Cruse_CardActivity.viewsList1, as a String.
 */
public class Cruse_FingerView extends FrameLayout {
    ImageView imageView;
    TextView pushView, deleteView, editView;
    /**
     * 40 dp in pixels: the side of each control and the smallest width or height a resize allows;
     * at density 2 it is 80.
     */
    int controlSize;

    public Cruse_FingerView(final Cruse_CardActivity activity, Bitmap frame) {
        super(activity);
        controlSize = Math.round(40 * getResources().getDisplayMetrics().density);
        FrameLayout holder = new FrameLayout(activity);
        addView(holder);
        imageView = new ImageView(activity);
        imageView.setImageBitmap(frame);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Clickable, so that the image takes the whole gesture and the drag gets its moves.
        imageView.setClickable(true);
        // Starts at the bitmap's pixel size; with 80-pixel controls and a 200 by 200 frame, the
        // image spans 80 to 280 on both axes.
        holder.addView(imageView, place(frame.getWidth(), frame.getHeight(), controlSize, controlSize));
        deleteView = control(holder, "Delete", Color.rgb(198, 40, 40), 0, 0);
        // Edit sits just right of the image at the top, and Size just past its bottom-right
        // corner, both at 280 in that example.
        editView = control(holder, "Edit", Color.rgb(21, 101, 192), controlSize + frame.getWidth(), 0);
        pushView = control(holder, "Size", Color.rgb(46, 125, 50), controlSize + frame.getWidth(),
                controlSize + frame.getHeight());
        imageView.setOnTouchListener(new Cruse_ViewOnTouchListener(pushView, deleteView, editView));
        pushView.setOnTouchListener(new PushTouchListener());
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(Cruse_FingerView.this);
                Cruse_CardActivity.viewsList1.remove(Cruse_FingerView.this);
                // Rewriting every remaining tag to its new index keeps Edit's parse right:
                // deleting frame 0 of two turns the other's tag from "1" to "0".
                for (int i = 0; i < Cruse_CardActivity.viewsList1.size(); i++) {
                    Cruse_CardActivity.viewsList1.get(i).setTag(String.valueOf(i));
                }
            }
        });
        editView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the index whose image the REQ_EDIT result replaces.
                Cruse_CardActivity.selectedPos = Integer.parseInt((String) getTag());
                activity.openPicker(1, Cruse_CardActivity.REQ_EDIT);
            }
        });
    }

    private static FrameLayout.LayoutParams place(int width, int height, int left, int top) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        lp.leftMargin = left;
        lp.topMargin = top;
        return lp;
    }

    private TextView control(FrameLayout holder, String word, int color, int left, int top) {
        TextView control = new TextView(getContext());
        control.setText(word);
        control.setTextSize(10);
        control.setTextColor(Color.WHITE);
        control.setBackgroundColor(color);
        control.setGravity(Gravity.CENTER);
        holder.addView(control, place(controlSize, controlSize, left, top));
        return control;
    }

    /**
     * INVISIBLE keeps the controls' layout space, so the frame's size and position in the render
     * are unchanged.
     */
    public void hidePushView() {
        pushView.setVisibility(View.INVISIBLE);
        deleteView.setVisibility(View.INVISIBLE);
        editView.setVisibility(View.INVISIBLE);
    }

    /**
     * Resizes the image by the finger's offset from where the drag began; Edit and Size keep to
     * the image's right and bottom edges.
     */
    class PushTouchListener implements OnTouchListener {
        /**
         * Touch point and image size captured at ACTION_DOWN; every move measures from these, not
         * from the previous move.
         */
        float downX, downY;
        int lastWidth, lastHeight;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            FrameLayout.LayoutParams imageLP = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Raw screen coordinates are needed because the Size control moves under the
                // finger during the drag, which would shift view-local coordinates.
                downX = event.getRawX();
                downY = event.getRawY();
                lastWidth = imageLP.width;
                lastHeight = imageLP.height;
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // Neither side drops below controlSize: dragging 30 right and 20 down from 200 by
                // 200 gives 230 by 220.
                imageLP.width = Math.max(controlSize, lastWidth + (int) (event.getRawX() - downX));
                imageLP.height = Math.max(controlSize, lastHeight + (int) (event.getRawY() - downY));
                imageView.setLayoutParams(imageLP);
                FrameLayout.LayoutParams editLP = (FrameLayout.LayoutParams) editView.getLayoutParams();
                // Only the right-side controls follow the new size; Delete stays at the top-left,
                // which a resize never moves.
                editLP.leftMargin = imageLP.leftMargin + imageLP.width;
                editView.setLayoutParams(editLP);
                FrameLayout.LayoutParams pushLP = (FrameLayout.LayoutParams) pushView.getLayoutParams();
                pushLP.leftMargin = imageLP.leftMargin + imageLP.width;
                pushLP.topMargin = imageLP.topMargin + imageLP.height;
                pushView.setLayoutParams(pushLP);
            }
            // Returning true for ACTION_DOWN is what makes the gesture's later moves arrive here.
            return true;
        }
    }
}
