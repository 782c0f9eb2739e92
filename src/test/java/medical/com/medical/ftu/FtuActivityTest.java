/*
 * Walks the first-run tutorial: a pager of three pages whose dot indicator follows the current
 * page and whose continue button is visible only on the last page, also after paging back and
 * forth. Pressing continue stores ftu_done as 1 in the app's preferences, finishes the tutorial
 * and redirects to the home screen.
 */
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

    /**
     * Each of the three dots must be drawn from the selected drawable when its index is the
     * current page, and from the unselected one otherwise. The check compares the resource id each
     * drawable was created from.
     */
    private static void assertIndicator(Ftu_activity ftu, int selected) {
        int[] ids = {R.id.ftu_progress_page1, R.id.ftu_progress_page2, R.id.ftu_progress_page3};
        for (int i = 0; i < ids.length; i++) {
            int expected = i == selected ? R.drawable.ftu_progress_selected : R.drawable.ftu_progress_unselected;
            assertEquals(expected, shadowOf(((ImageView) ftu.findViewById(ids[i])).getDrawable()).getCreatedFromResId());
        }
    }

    /**
     * Turns the pager and runs the pending page-change work before checking the indicator and the
     * continue button's visibility.
     */
    private static void turnTo(Ftu_activity ftu, int page, int continueVisibility) {
        ((ViewPager) ftu.findViewById(R.id.ftu_pager)).setCurrentItem(page);
        idle();
        assertIndicator(ftu, page);
        assertEquals(continueVisibility, ftu.findViewById(R.id.ftu_continue_btn_layout).getVisibility());
    }

    @Test
    public void threePagesThenContinueStoresTheRunAndOpensHome() throws Exception {
        Ftu_activity ftu = Robolectric.buildActivity(Ftu_activity.class).setup().get();
        ViewPager pager = (ViewPager) ftu.findViewById(R.id.ftu_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertIndicator(ftu, 0);
        assertEquals(View.INVISIBLE, ftu.findViewById(R.id.ftu_continue_btn_layout).getVisibility());

        turnTo(ftu, 1, View.INVISIBLE);
        turnTo(ftu, 2, View.VISIBLE);
        turnTo(ftu, 1, View.INVISIBLE);
        turnTo(ftu, 2, View.VISIBLE);
        ftu.findViewById(R.id.ftu_continue_button).performClick();
        assertEquals(1, Medical_application.getPreferences(RuntimeEnvironment.getApplication()).getInt("ftu_done", 0));
        assertTrue(ftu.isFinishing());
        assertEquals("medical.home", awaitRedirect().getAction());
    }
}
