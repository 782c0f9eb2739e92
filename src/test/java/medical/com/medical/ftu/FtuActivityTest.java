package medical.com.medical.ftu;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.medical.medmath.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import medical.com.medical.application.Medical_application;

import static medical.com.medical.activities.Screens.idle;
import static medical.com.medical.application.ApplicationStartTest.awaitRedirect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FtuActivityTest {

    private static void assertIndicator(Ftu_activity ftu, int selected) {
        int[] ids = {R.id.ftu_progress_page1, R.id.ftu_progress_page2, R.id.ftu_progress_page3};
        for (int i = 0; i < ids.length; i++) {
            int expected = i == selected ? R.drawable.ftu_progress_selected : R.drawable.ftu_progress_unselected;
            assertEquals(expected, shadowOf(((ImageView) ftu.findViewById(ids[i])).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void threePagesThenContinueStoresTheRunAndOpensHome() throws Exception {
        Ftu_activity ftu = Robolectric.buildActivity(Ftu_activity.class).setup().get();
        ViewPager pager = (ViewPager) ftu.findViewById(R.id.ftu_pager);
        View continueLayout = ftu.findViewById(R.id.ftu_continue_btn_layout);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.INVISIBLE, continueLayout.getVisibility());

        pager.setCurrentItem(1);
        idle();
        assertIndicator(ftu, 1);
        assertEquals(View.INVISIBLE, continueLayout.getVisibility());
        pager.setCurrentItem(2);
        idle();
        assertIndicator(ftu, 2);
        assertEquals(View.VISIBLE, continueLayout.getVisibility());
        pager.setCurrentItem(1);
        idle();
        assertIndicator(ftu, 1);
        assertEquals(View.INVISIBLE, continueLayout.getVisibility());

        pager.setCurrentItem(2);
        idle();
        ftu.findViewById(R.id.ftu_continue_button).performClick();
        assertEquals(1, Medical_application.getPreferences(RuntimeEnvironment.getApplication()).getInt("ftu_done", 0));
        assertTrue(ftu.isFinishing());
        assertEquals("medical.home", awaitRedirect().getAction());
    }
}
