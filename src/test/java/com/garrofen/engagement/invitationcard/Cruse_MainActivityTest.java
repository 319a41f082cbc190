/*
 * Checks the launch path end to end: the package manager's launch intent must name
 * Cruse_MainActivity, and its two buttons must start the editor and the saved-cards screen.
 */
package com.garrofen.engagement.invitationcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the manifest's launcher opens, and its buttons open the editor and My creations. */
@RunWith(RobolectricTestRunner.class)
public class Cruse_MainActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherOpensAndStartsEditorAndMyCreations() throws Exception {
        // Resolving the launcher through the package manager makes a manifest that points the
        // launcher elsewhere fail here.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(Cruse_MainActivity.class, main.getClass());

        // getNextStartedActivity returns started intents in order and consumes each, so the second
        // check sees only the My creations intent.
        main.findViewById(R.id.btnStart).performClick();
        assertEquals(Cruse_CardActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btnMyCreation).performClick();
        assertEquals(Cruse_my_creation.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
