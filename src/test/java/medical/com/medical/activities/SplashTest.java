/*
 * Marks the walkthrough as done, builds the splash with create only, and checks that its icon and
 * name start fully transparent and are opaque once 1700 ms of looper time has passed. Finally it
 * checks that the splash redirects to the "medical.home" action.
 */
package medical.com.medical.activities;

import android.app.Application;
import android.view.View;

import com.medical.medmath.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import medical.com.medical.application.Medical_application;

import static medical.com.medical.application.ApplicationStartTest.awaitRedirect;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void fadesInThenOpensHomeOnceTheWalkthroughWasDone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the flag is stored before the splash is created.
        Medical_application.getPreferences(app).edit().putInt("ftu_done", 1).commit();
        Preloader_activity splash = Robolectric.buildActivity(Preloader_activity.class).create().get();
        View icon = splash.findViewById(R.id.preloader_main_icon);
        View name = splash.findViewById(R.id.preloader_app_name);
        assertEquals(0f, icon.getAlpha(), 0.01f);
        assertEquals(0f, name.getAlpha(), 0.01f);
        // Advances only the main looper's clock. The alpha checks allow a tolerance of 0.01.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1700));
        assertEquals(1f, icon.getAlpha(), 0.01f);
        assertEquals(1f, name.getAlpha(), 0.01f);
        assertEquals("medical.home", awaitRedirect().getAction());
    }
}
