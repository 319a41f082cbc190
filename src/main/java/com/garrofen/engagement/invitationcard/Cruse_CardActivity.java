/*
 * Holds one card being edited. showCard puts the card image and four positioned texts into
 * cardFrame, and the Cards and Frames buttons start Cruse_TabHostActivity for a result.
 * onActivityResult then sends what comes back to a card, a card image or a frame. Frames are kept
 * in the static viewsList1, which Cruse_FingerView also changes, and selectedPos carries a frame
 * from its Edit control to the result.
 */
package com.garrofen.engagement.invitationcard;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.garrofen.custom.textview.Cruse_CustomText;
import com.garrofen.custom.textview.Cruse_CustomTextView;
import com.garrofen.custom.textview.Cruse_Dimention_frame;
import com.garrofen.custom.textview.Cruse_HNYTextModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The card editor: the picked card with the four texts of its Cruse_Dimention_frame entry, and the
 * frames added over it. Done renders the card into selectedImage for Cruse_ViewActivity.
 */
public class Cruse_CardActivity extends Activity implements View.OnClickListener {
    /**
     * Both pickers return under REQ_PICK, so only the result's extras tell a card from a frame;
     * REQ_EDIT marks a frame replacement started from a frame's Edit control.
     */
    static final int REQ_PICK = 1;
    static final int REQ_EDIT = 2;
    public static Bitmap selectedImage;
    /**
     * Shared with Cruse_FingerView; each frame's tag must equal its index here, because Edit
     * parses the tag into selectedPos.
     */
    public static ArrayList<Cruse_FingerView> viewsList1 = new ArrayList<Cruse_FingerView>();
    public static int selectedPos;
    FrameLayout cardFrame;
    ImageView ivCard;
    Cruse_CustomTextView txtDate, txtTime;
    Cruse_CustomText txtName1, txtName2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        cardFrame = findViewById(R.id.cardFrame);
        ivCard = findViewById(R.id.ivCard);
        findViewById(R.id.btnCards).setOnClickListener(this);
        findViewById(R.id.btnFrames).setOnClickListener(this);
        findViewById(R.id.btnDone).setOnClickListener(this);
        // The list is static, so a new editor clears the frames of an earlier one before anything
        // is added.
        viewsList1.clear();
        showCard(0);
    }

    /**
     * Shows the card at this position of assets/Magazine_thumb with the texts of the same entry,
     * in place of the old ones. Slot 1 is the date (tag 0), slot 2 the time (tag 1), 3 and 4 the
     * names.
     */
    void showCard(int position) {
        // The same position picks both the asset image and the text model, so the two must be kept
        // in the same order.
        ivCard.setImageBitmap(assetBitmap("Magazine_thumb", position));
        new Cruse_Dimention_frame();
        Cruse_HNYTextModel m = Cruse_Dimention_frame.models.get(position);
        // Removing the previous texts first keeps cardFrame at four texts however many cards are
        // picked.
        cardFrame.removeView(txtDate);
        cardFrame.removeView(txtTime);
        cardFrame.removeView(txtName1);
        cardFrame.removeView(txtName2);
        txtDate = new Cruse_CustomTextView(this);
        txtDate.setTag(0);
        addText(txtDate, m.name1, m.textsize1, m.color1, m.x1, m.y1);
        txtDate.setTextFont(m.font1);
        txtTime = new Cruse_CustomTextView(this);
        txtTime.setTag(1);
        addText(txtTime, m.name2, m.textsize2, m.color2, m.x2, m.y2);
        txtTime.setTextFont(m.font2);
        txtName1 = new Cruse_CustomText(this);
        addText(txtName1, m.name3, m.textsize3, m.color3, m.x3, m.y3);
        txtName1.setTextFont(m.font3);
        txtName2 = new Cruse_CustomText(this);
        addText(txtName2, m.name4, m.textsize4, m.color4, m.x4, m.y4);
        txtName2.setTextFont(m.font4);
    }

    void addText(TextView text, String name, int size, String color, int x, int y) {
        text.setText(name);
        text.setTextSize(size);
        // Color.parseColor throws IllegalArgumentException for a string it can't read, so every
        // model color must be a valid color string.
        text.setTextColor(Color.parseColor(color));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // The model's x and y are used as pixel margins from cardFrame's top-left corner, with no
        // density scaling.
        lp.leftMargin = x;
        lp.topMargin = y;
        cardFrame.addView(text, lp);
    }

    /**
     * Only IOException yields null; a position past the folder's listed files throws instead.
     */
    Bitmap assetBitmap(String folder, int position) {
        try {
            return BitmapFactory.decodeStream(getAssets().open(folder + "/" + getAssets().list(folder)[position]));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Opens the pickers on the cards tab (0) or the frames tab (1).
     */
    void openPicker(int tab, int requestCode) {
        startActivityForResult(new Intent(this, Cruse_TabHostActivity.class).putExtra("tab", tab), requestCode);
    }

    void addFrame(Bitmap frame) {
        Cruse_FingerView view = new Cruse_FingerView(this, frame);
        // The list size before adding is this frame's index: the first frame gets "0", the second
        // "1".
        view.setTag(String.valueOf(viewsList1.size()));
        viewsList1.add(view);
        cardFrame.addView(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCards:
                openPicker(0, REQ_PICK);
                break;
            case R.id.btnFrames:
                openPicker(1, REQ_PICK);
                break;
            case R.id.btnDone:
                for (Cruse_FingerView view : viewsList1) {
                    // Hiding the controls first keeps Delete, Edit and Size out of the rendered
                    // card.
                    view.hidePushView();
                }
                // Sized from cardFrame's current layout, so the frame must be laid out:
                // createBitmap rejects a zero width or height.
                selectedImage = Bitmap.createBitmap(cardFrame.getWidth(), cardFrame.getHeight(), Bitmap.Config.ARGB_8888);
                cardFrame.draw(new Canvas(selectedImage));
                startActivity(new Intent(this, Cruse_ViewActivity.class));
                break;
        }
    }

    /**
     * A card replaces the card and its texts; a folder under files/magazine replaces only the
     * card's image. A frame is added, or with REQ_EDIT replaces the selected frame's image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        String dirPath = data.getStringExtra("dirPath");
        // isCard is checked before dirPath, so an intent that carries both is handled as an asset
        // card.
        if (data.getBooleanExtra("isCard", false)) {
            showCard(data.getIntExtra("position", 0));
        } else if (dirPath != null && dirPath.startsWith(getFilesDir() + "/magazine")) {
            ivCard.setImageBitmap(BitmapFactory.decodeFile(dirPath + "/thumb.jpg"));
        } else {
            // Without dirPath the frame is the asset in the frame folder at the given position (0
            // if absent); with it, the frame is that folder's thumb.jpg.
            Bitmap frame = dirPath == null ? assetBitmap("frame", data.getIntExtra("position", 0))
                    : BitmapFactory.decodeFile(dirPath + "/thumb.jpg");
            if (requestCode == REQ_EDIT) {
                // selectedPos was set by Edit just before this picker opened; the list's size and
                // tags stay unchanged.
                viewsList1.get(selectedPos).imageView.setImageBitmap(frame);
            } else {
                addFrame(frame);
            }
        }
    }

    /**
     * Opens on today's date and writes the choice as day/month/year, adding one because DatePicker
     * months start at 0, so month index 4 shows as 5.
     */
    public void datepick() {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                txtDate.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void timepick() {
        Calendar c = Calendar.getInstance();
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Zero-pads both fields in 24-hour form: 18 and 5 give 18:05.
                txtTime.setText(String.format("%02d:%02d", hourOfDay, minute));
            }
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
    }
}
