/*
 * Drives the card editor under Robolectric through its real buttons, picker results and touch
 * events. Each test gets a fresh editor, results are delivered as if Cruse_TabHostActivity
 * returned them, and every synthetic touch is followed by a looper idle. The tests cover the card
 * texts, a card image from a files folder, the date and time dialogs, and the name popup. They
 * also cover the frame controls' dragging, selecting, resizing, replacing and deleting.
 */
package com.garrofen.engagement.invitationcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTypeface;

import java.io.File;
import java.io.FileOutputStream;

/** The card editor: the card's texts, the date and time pickers, the name popup and the frames. */
@RunWith(RobolectricTestRunner.class)
public class Cruse_CardActivityTest {
    Cruse_CardActivity card;

    /**
     * setup runs the whole create-to-resume sequence; onCreate clears the static frame list, so
     * frames from an earlier test don't carry over.
     */
    @Before
    public void openEditor() {
        card = Robolectric.buildActivity(Cruse_CardActivity.class).setup().get();
    }

    /** Picks through the pickers' parent, started for a result by the Cards or Frames button. */
    void pick(int buttonId, Intent result) {
        card.findViewById(buttonId).performClick();
        // Takes the intent the button started, checks it targets the tab host, then returns
        // RESULT_OK with the given extras, which runs onActivityResult with that button's request
        // code.
        Intent started = shadowOf(card).getNextStartedActivity();
        assertEquals(Cruse_TabHostActivity.class.getName(), started.getComponent().getClassName());
        shadowOf(card).receiveResult(started, Activity.RESULT_OK, result);
    }

    static void touch(View view, int action, float x, float y) {
        // All events share down time 0; the down itself has event time 0 and every other event 10.
        // Coordinates are in the touched view's own space, and the idle runs work posted during
        // dispatch.
        view.dispatchTouchEvent(MotionEvent.obtain(0, action == MotionEvent.ACTION_DOWN ? 0 : 10, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View view) {
        // Down and up at one point, so the gesture has no movement.
        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        touch(view, MotionEvent.ACTION_UP, 5, 5);
    }

    @Test
    public void pickedCardShowsItsTextsAndTextsFollowTheFinger() throws Exception {
        // Card 1's model fixes the date text's tag, words, pixel size, color and font, and the
        // second name's margins; five children must remain once the first card's texts are swapped
        // out.
        pick(R.id.btnCards, new Intent().putExtra("isCard", true).putExtra("position", 1));
        TextView date = card.txtDate;
        assertEquals(0, date.getTag());
        assertEquals(" Date", date.getText().toString());
        assertEquals(28f, date.getTextSize(), 0.01f);
        assertEquals(Color.parseColor("#1a1a1a"), date.getCurrentTextColor());
        assertEquals("fonts/2_JH2TRIAL_0.ttf", ((ShadowTypeface) Shadow.extract(date.getTypeface())).getFontDescription().getFamilyName());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) card.txtName2.getLayoutParams();
        assertEquals(436, lp.leftMargin);
        assertEquals(747, lp.topMargin);
        assertEquals(5, card.cardFrame.getChildCount());

        // Dragging the name 40 right and 60 down must move its on-screen position by the same
        // amounts.
        float x = card.txtName2.getX(), y = card.txtName2.getY();
        touch(card.txtName2, MotionEvent.ACTION_DOWN, 100, 100);
        touch(card.txtName2, MotionEvent.ACTION_MOVE, 140, 160);
        touch(card.txtName2, MotionEvent.ACTION_UP, 140, 160);
        assertEquals(x + 40, card.txtName2.getX(), 0.01f);
        assertEquals(y + 60, card.txtName2.getY(), 0.01f);

        // A 30 by 40 JPEG in files/magazine/mine, returned as dirPath, must replace only the card
        // image: the width becomes 30 and the child count stays five.
        File folder = new File(card.getFilesDir(), "magazine/mine");
        folder.mkdirs();
        Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(new File(folder, "thumb.jpg")));
        pick(R.id.btnCards, new Intent().putExtra("dirPath", folder.getPath()));
        assertEquals(30, ((BitmapDrawable) card.ivCard.getDrawable()).getBitmap().getWidth());
        assertEquals(5, card.cardFrame.getChildCount());
    }

    @Test
    public void tapsOnDateAndTimeOpenPickersThatSetTheText() {
        tap(card.txtDate);
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month index 4 must show as 5 because datepick adds one.
        datePicker.updateDate(2027, 4, 9);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("9/5/2027", card.txtDate.getText().toString());

        tap(card.txtTime);
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 18 and 5 must come back zero-padded as 18:05.
        timePicker.updateTime(18, 5);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("18:05", card.txtTime.getText().toString());
    }

    /**
     * Taps the first name and expects the keyboard plus a popup whose field starts with the
     * current name. It then enters the text and presses done, after which the popup and keyboard
     * must both be gone.
     */
    void editName(String text) {
        tap(card.txtName1);
        InputMethodManager imm = (InputMethodManager) card.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        EditText field = popup.getContentView().findViewById(R.id.ed_text);
        assertEquals(card.txtName1.getText().toString(), field.getText().toString());
        field.setText(text);
        popup.getContentView().findViewById(R.id.btndone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void namePopupSetsANewNameAndKeepsItWhenEmpty() {
        editName("Priya");
        assertEquals("Priya", card.txtName1.getText().toString());
        // An empty entry must leave the previous name in place.
        editName("");
        assertEquals("Priya", card.txtName1.getText().toString());
    }

    static FrameLayout.LayoutParams lp(View view) {
        return (FrameLayout.LayoutParams) view.getLayoutParams();
    }

    @Test
    public void framesAreAddedDraggedSelectedAndDeleted() {
        // Adds frames from assets 0 and 1, then drags the first image 40 right and 60 down; its
        // three controls must shift their margins by exactly that.
        pick(R.id.btnFrames, new Intent().putExtra("isFrame", true).putExtra("position", 0));
        pick(R.id.btnFrames, new Intent().putExtra("isFrame", true).putExtra("position", 1));
        assertEquals(2, Cruse_CardActivity.viewsList1.size());
        Cruse_FingerView first = Cruse_CardActivity.viewsList1.get(0), second = Cruse_CardActivity.viewsList1.get(1);
        View[] moved = {first.imageView, first.pushView, first.deleteView, first.editView};
        int[][] before = new int[4][];
        for (int i = 0; i < 4; i++) before[i] = new int[] {lp(moved[i]).leftMargin, lp(moved[i]).topMargin};
        touch(first.imageView, MotionEvent.ACTION_DOWN, 100, 100);
        touch(first.imageView, MotionEvent.ACTION_MOVE, 140, 160);
        for (int i = 0; i < 4; i++) {
            assertEquals(before[i][0] + 40, lp(moved[i]).leftMargin);
            assertEquals(before[i][1] + 60, lp(moved[i]).topMargin);
        }

        // A down on the second frame must select it (selectedPos 1), hide the first frame's
        // controls and show its own.
        touch(second.imageView, MotionEvent.ACTION_DOWN, 100, 100);
        assertEquals(1, Cruse_CardActivity.selectedPos);
        assertEquals(View.INVISIBLE, first.deleteView.getVisibility());
        assertEquals(View.VISIBLE, second.deleteView.getVisibility());

        // Deleting the second frame must drop it from the list and detach it from the card.
        second.deleteView.performClick();
        assertEquals(1, Cruse_CardActivity.viewsList1.size());
        assertNull(second.getParent());
    }

    @Test
    public void sizeResizesEditReplacesAndDeleteRenumbersTheRest() {
        pick(R.id.btnFrames, new Intent().putExtra("isFrame", true).putExtra("position", 0));
        pick(R.id.btnFrames, new Intent().putExtra("isFrame", true).putExtra("position", 1));
        Cruse_FingerView second = Cruse_CardActivity.viewsList1.get(1);
        // Dragging Size 30 right and 20 down must take asset 1's 200 by 200 frame to 230 by 220,
        // with Size moved to the new right edge.
        touch(second.pushView, MotionEvent.ACTION_DOWN, 100, 100);
        touch(second.pushView, MotionEvent.ACTION_MOVE, 130, 120);
        assertEquals(230, lp(second.imageView).width);
        assertEquals(220, lp(second.imageView).height);
        assertEquals(lp(second.imageView).leftMargin + 230, lp(second.pushView).leftMargin);
        // Edit must reopen the frames tab; a result for asset 2 must replace this frame's image,
        // checked at its top-left pixel, and still leave two frames.
        second.editView.performClick();
        Intent started = shadowOf(card).getNextStartedActivity();
        assertEquals(1, started.getIntExtra("tab", -1));
        shadowOf(card).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("isFrame", true).putExtra("position", 2));
        assertEquals(Color.rgb(0xe9, 0x1e, 0x63), ((BitmapDrawable) second.imageView.getDrawable()).getBitmap().getPixel(0, 0));
        assertEquals(2, Cruse_CardActivity.viewsList1.size());

        // Deleting the first frame must renumber the second's tag to "0", so selecting it then
        // gives selectedPos 0.
        Cruse_CardActivity.viewsList1.get(0).deleteView.performClick();
        assertEquals("0", second.getTag());
        touch(second.imageView, MotionEvent.ACTION_DOWN, 100, 100);
        assertEquals(0, Cruse_CardActivity.selectedPos);
    }
}
