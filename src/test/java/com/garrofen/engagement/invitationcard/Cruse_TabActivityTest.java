/*
 * Tests the two picker tabs the way a device hosts them. openTab builds the tab host, reads the
 * named tab's content intent and builds that activity with the host as its parent. Each picker
 * must list its assets followed by one folder, hand back an asset or folder pick, and finish.
 */
package com.garrofen.engagement.invitationcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

import java.io.File;
import java.io.FileOutputStream;

/** The card and frame pickers, built from the tabs of their parent as a device hosts them. */
@RunWith(RobolectricTestRunner.class)
public class Cruse_TabActivityTest {
    Cruse_TabHostActivity parent;

    @SuppressWarnings("unchecked")
    Activity openTab(int tab, String tag) throws Exception {
        parent = Robolectric.buildActivity(Cruse_TabHostActivity.class, new Intent().putExtra("tab", tab)).setup().get();
        assertEquals(tab, parent.getTabHost().getCurrentTab());
        ShadowTabHost host = Shadow.extract(parent.getTabHost());
        Intent content = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(host.getSpecByTag(tag))).getContentAsIntent();
        Activity child = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(content.getComponent().getClassName()), content).setup().get();
        // The tests read the result from the host, so the child needs it as its parent, as it
        // would have on a device.
        shadowOf(child).setParent(parent);
        return child;
    }

    /** Taps the asset at 2 and then the folder made under files/folderName, after the assets. */
    void pickAssetThenFolder(int tab, String tag, int gridId, String folderName, int assetCount, String flag) throws Exception {
        // The folder and an empty thumb.jpg are made before the tab opens, because the count
        // checked next must include the folder.
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), folderName + "/mine");
        folder.mkdirs();
        new FileOutputStream(new File(folder, "thumb.jpg")).close();
        Activity child = openTab(tab, tag);
        GridView grid = child.findViewById(gridId);
        assertEquals(assetCount + 1, grid.getAdapter().getCount());

        // Position 2 is an asset on both tabs, so the result must carry the tab's flag and
        // position 2, and the tab must finish.
        grid.getAdapter().getView(2, null, grid).performClick();
        Intent result = shadowOf(parent).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(parent).getResultCode());
        assertTrue(result.getBooleanExtra(flag, false));
        assertEquals(2, result.getIntExtra("position", -1));
        assertTrue(child.isFinishing());

        // Index assetCount is the first cell after the assets, the folder, whose result must carry
        // its absolute path as dirPath.
        grid.getAdapter().getView(assetCount, null, grid).performClick();
        assertEquals(folder.getAbsolutePath(), shadowOf(parent).getResultIntent().getStringExtra("dirPath"));
    }

    @Test
    public void cardsTabHandsBackCardOrFolder() throws Exception {
        // The cards tab must list 15 assets plus the folder in files/magazine.
        pickAssetThenFolder(0, "cards", R.id.Grid, "magazine", 15, "isCard");
    }

    @Test
    public void framesTabHandsBackFrameOrFolder() throws Exception {
        // The frames tab must list 3 assets plus the folder in files/photo_frames.
        pickAssetThenFolder(1, "frames", R.id.PipGrid, "photo_frames", 3, "isFrame");
    }

    @Test
    public void backAndCloseFinishTheTab() throws Exception {
        Activity cards = openTab(0, "cards");
        cards.findViewById(R.id.btnBack).performClick();
        assertTrue(cards.isFinishing());
        Activity frames = openTab(1, "frames");
        frames.findViewById(R.id.btnClose).performClick();
        assertTrue(frames.isFinishing());
    }
}
