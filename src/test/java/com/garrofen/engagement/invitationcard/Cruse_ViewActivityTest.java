/*
 * Robolectric tests that walk from the card editor to its preview screen. Setup builds the editor,
 * clicks Done, captures the intent it started and builds the preview from that same intent, so
 * every test begins with the preview showing the editor's selected image. Each test then presses
 * back, save or share and checks the result code, the files written under external storage, the
 * toast and the next started activity.
 */
package com.garrofen.engagement.invitationcard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

/** The preview that Done in the editor opens: back, save and share. */
@RunWith(RobolectricTestRunner.class)
public class Cruse_ViewActivityTest {
    Cruse_ViewActivity view;

    @Before
    public void renderCardAndOpenPreview() {
        // Work handed to AsyncTask's executor now runs at once on the calling thread, so the saved
        // file exists by the time the test lists the folder.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Cruse_CardActivity card = Robolectric.buildActivity(Cruse_CardActivity.class).setup().get();
        card.findViewById(R.id.btnDone).performClick();
        Intent started = shadowOf(card).getNextStartedActivity();
        assertEquals(Cruse_ViewActivity.class.getName(), started.getComponent().getClassName());
        view = Robolectric.buildActivity(Cruse_ViewActivity.class, started).setup().get();
        // assertSame requires the preview to show the very Bitmap object held in the static
        // Cruse_CardActivity.selectedImage.
        assertSame(Cruse_CardActivity.selectedImage, ((BitmapDrawable) view.ivCenter.getDrawable()).getBitmap());
    }

    /**
     * The prefix is joined to the app name with no separator, so it must end in "/": "" gives
     * <external storage>/<app_name>, and "Android/data/" gives <external
     * storage>/Android/data/<app_name>.
     */
    File appFolder(String under) {
        return new File(Environment.getExternalStorageDirectory(), under + view.getString(R.string.app_name));
    }

    @Test
    public void backReturnsOk() {
        view.findViewById(R.id.btnBack).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(view).getResultCode());
        assertTrue(view.isFinishing());
    }

    @Test
    public void saveWritesATimestampedJpegAndOpensMyCreations() throws Exception {
        view.findViewById(R.id.btn_save).performClick();
        // Runs whatever the save posted to the main thread, such as the toast and the next
        // activity start, before the assertions read them.
        shadowOf(Looper.getMainLooper()).idle();
        File[] saved = appFolder("").listFiles();
        assertEquals(1, saved.length);
        // Expects a name such as Image20261214_18_05_00.jpg, with an eight-digit date and then
        // hour, minute and second.
        assertTrue(saved[0].getName().matches("Image\\d{8}_\\d{2}_\\d{2}_\\d{2}\\.jpg"));
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(saved[0])) {
            in.read(head);
        }
        // FF D8 is the JPEG start-of-image marker, so the file holds real JPEG data and not just a
        // .jpg name.
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, head);
        assertEquals("Image Saved.", ShadowToast.getTextOfLatestToast());
        assertEquals(Cruse_my_creation.class.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareWritesTheSharedPhotoAndOffersItAsJpeg() {
        view.findViewById(R.id.btnShare1).performClick();
        File shared = new File(appFolder("Android/data/"), "shared_photo.jpg");
        // The looper is not idled here, so the file and the chooser must already exist when the
        // click returns.
        assertTrue(shared.length() > 0);
        Intent chooser = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(shared), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
