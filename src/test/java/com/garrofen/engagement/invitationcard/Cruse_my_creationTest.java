/*
 * Tests the saved-cards screen, which lists the JPEGs in the external-storage folder named after
 * the app. open() builds the activity and idles the main looper. The @Before executor override
 * makes AsyncTask loading finish inside that call, so the adapter is complete when it returns.
 */
package com.garrofen.engagement.invitationcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

/** My creations: the saved cards, newest first, and Back to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class Cruse_my_creationTest {

    @Before
    public void runTasksInPlace() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    GridView open() {
        Cruse_my_creation creations = Robolectric.buildActivity(Cruse_my_creation.class).setup().get();
        // Drains the tasks the activity posted to the main thread while loading, so the adapter's
        // count is final.
        shadowOf(Looper.getMainLooper()).idle();
        return creations.lvImageList;
    }

    @Test
    public void listsSavedCardsNewestFirstAndBackGoesToMain() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        folder.mkdirs();
        // Empty files are enough, because only names and paths are checked. The later timestamp in
        // the name is expected to be listed first.
        File older = new File(folder, "Image20261101_09_30_00.jpg");
        File newer = new File(folder, "Image20261214_18_05_00.jpg");
        new FileOutputStream(older).close();
        new FileOutputStream(newer).close();
        GridView grid = open();
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("file://" + newer.getPath(), ((Cruse_FrameModel) grid.getAdapter().getItem(0)).FramePath);
        assertEquals("file://" + older.getPath(), ((Cruse_FrameModel) grid.getAdapter().getItem(1)).FramePath);

        // The grid's context is the activity itself.
        Cruse_my_creation creations = (Cruse_my_creation) grid.getContext();
        creations.btnBack.performClick();
        assertEquals(Cruse_MainActivity.class.getName(), shadowOf(creations).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noFolderGivesAnEmptyGrid() {
        // No folder is created here, and the result is an empty adapter, not an exception.
        assertEquals(0, open().getAdapter().getCount());
    }
}
