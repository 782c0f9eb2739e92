/*
 * Drives the home screen as a user would: the favourites grid, the drawer's categories, the
 * toolbar's navigation button and the Facebook share button. shown reads the fragment in the
 * content container. tapNavigation clicks the toolbar's first ImageButton child. slide steps the
 * drawer's animation. The favourites test feeds picker results back through receiveResult, then
 * runs the activity through pause to resume and looks the grid up again before reading it.
 */
package medical.com.medical.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareButton;
import com.medical.medmath.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import medical.com.medical.fragments.ChadsVascFragment;
import medical.com.medical.fragments.FavouriteFormulasFragment;
import medical.com.medical.fragments.FormulasListFragment;
import medical.com.medical.fragments.MeldFragment;

import static medical.com.medical.activities.Screens.home;
import static medical.com.medical.activities.Screens.idle;
import static medical.com.medical.activities.Screens.tapRow;
import static medical.com.medical.activities.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Looks the current fragment up by its container id, so the answer follows every replace and
     * back-stack pop.
     */
    private static Fragment shown(Main_activity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_view_content);
    }

    /**
     * The navigation button is taken to be the first ImageButton child of the toolbar. A toolbar
     * without one fails the test.
     */
    private static void tapNavigation(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("the toolbar has no navigation button");
    }

    /** Runs the drawer's slide frame by frame, as drawing would drive it. */
    private static void slide(Main_activity activity) {
        // Each frame advances the main looper's clock by 16 ms, then calls computeScroll, which
        // moves the drawer. Sixty frames cover about 960 ms.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.drawerLayout.computeScroll();
        }
    }

    @Test
    public void homeShowsTheAppNameAndFourEmptyFavourites() {
        // All four slots are expected to show the placeholder text before any favourite is picked.
        Main_activity activity = home().get();
        assertEquals("MedMath", ((Toolbar) activity.findViewById(R.id.main_toolbar)).getTitle());
        GridView grid = (GridView) activity.findViewById(R.id.favourite_formula_gridview);
        assertEquals(4, grid.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            // Passing null as the convertView makes the adapter build a fresh row for each
            // position.
            View slot = grid.getAdapter().getView(i, null, grid);
            assertEquals("Tap to define a favourite formula", ((TextView) slot.findViewById(R.id.formula_name)).getText());
        }
    }

    @Test
    public void favouritesArePickedOpenedAndReplaced() {
        ActivityController<Main_activity> controller = home();
        Main_activity activity = controller.get();
        GridView grid = (GridView) activity.findViewById(R.id.favourite_formula_gridview);

        // Tapping an empty slot is expected to start the picker for a result. The picker is not
        // run: its result is handed back directly with the formula "MELD Score".
        tapRow(grid, 0);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("medical.allFormulas", pick.getAction());
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().putExtra("formula", "MELD Score"));
        // Cycles the activity from pause back to resume, then fetches the grid again rather than
        // reusing the old reference, and reads slot 0 from it.
        controller.pause().stop().restart().start().resume();
        idle();
        grid = (GridView) activity.findViewById(R.id.favourite_formula_gridview);
        View slot = grid.getAdapter().getView(0, null, grid);
        assertEquals("MELD Score", ((TextView) slot.findViewById(R.id.formula_name)).getText());
        // The icon is identified by the drawable resource its background was created from. For
        // MELD that is the gastro icon.
        assertEquals(R.drawable.gastro_xhdpi, shadowOf(slot.findViewById(R.id.formula_icon).getBackground()).getCreatedFromResId());
        assertEquals(4, grid.getAdapter().getCount());

        // Tapping a filled slot opens the formula itself. Popping the back stack returns to the
        // grid.
        tapRow(grid, 0);
        assertTrue(shown(activity) instanceof MeldFragment);
        activity.getSupportFragmentManager().popBackStackImmediate();
        idle();

        grid = (GridView) activity.findViewById(R.id.favourite_formula_gridview);
        View meld = grid.getAdapter().getView(0, null, grid);
        // A long click asks the picker to replace the slot: the pick intent carries "MELD Score"
        // as existingFormula. The returned "HAS-BLED" lands in slot 0 while slot 1 stays empty.
        grid.getOnItemLongClickListener().onItemLongClick(grid, meld, 0, 0);
        pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("MELD Score", pick.getStringExtra("existingFormula"));
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().putExtra("formula", "HAS-BLED").putExtra("existingFormula", "MELD Score"));
        controller.pause().stop().restart().start().resume();
        idle();
        grid = (GridView) activity.findViewById(R.id.favourite_formula_gridview);
        assertEquals("HAS-BLED", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.formula_name)).getText());
        assertEquals("Tap to define a favourite formula",
                ((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.formula_name)).getText());
    }

    @Test
    public void drawerOpensACategoryAndItsFormulasAndBackReturnsToTheDrawer() {
        Main_activity activity = home().get();
        ListView drawer = (ListView) activity.findViewById(R.id.drawer_menu);
        // Rows 0 to 6 must match drawer_categories and the icon array, both in the same order.
        String[] names = activity.getResources().getStringArray(R.array.drawer_categories);
        int[] icons = {R.drawable.cardiology_xhdpi, R.drawable.gastro_xhdpi, R.drawable.metabolic_xhdpi, R.drawable.neurology_xhdpi,
                R.drawable.respiratory_xhdpi, R.drawable.urology_xhdpi, R.drawable.neonatology_xhdpi};
        for (int i = 0; i < 7; i++) {
            View row = drawer.getAdapter().getView(i, null, drawer);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.drawer_category_item_name)).getText());
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.drawer_category_item_picture)).getDrawable()).getCreatedFromResId());
        }

        // Opening without animation makes isDrawerOpen true at once. After the tap on row 0, slide
        // is needed for the closing animation to finish.
        activity.drawerLayout.openDrawer(activity.drawerScroll, false);
        assertTrue(activity.drawerLayout.isDrawerOpen(activity.drawerScroll));
        tapRow(drawer, 0);
        slide(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(activity.drawerScroll));
        assertTrue(shown(activity) instanceof FormulasListFragment);
        ListView formulas = (ListView) activity.findViewById(R.id.formulas_list);
        // The first category's list holds two formulas. Row 1 opens the CHA2DS2-VASc fragment.
        assertEquals(2, formulas.getAdapter().getCount());
        assertEquals("CHA2DS2-VASc", ((TextView) tapRow(formulas, 1).findViewById(R.id.formula_name)).getText());
        assertTrue(shown(activity) instanceof ChadsVascFragment);

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.main_toolbar);
        // The first tap pops the formula back to the list. The second pops to home, leaving the
        // back stack empty and the drawer closed. Only the third tap opens the drawer.
        tapNavigation(toolbar);
        assertTrue(shown(activity) instanceof FormulasListFragment);
        tapNavigation(toolbar);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(activity.drawerLayout.isDrawerOpen(activity.drawerScroll));
        tapNavigation(toolbar);
        slide(activity);
        assertTrue(activity.drawerLayout.isDrawerOpen(activity.drawerScroll));
    }

    @Test
    public void theDrawerFooterTakesItsOwnTouchAndEachCategoryOpensItsList() {
        Main_activity activity = home().get();
        ListView drawer = (ListView) activity.findViewById(R.id.drawer_menu);
        activity.drawerLayout.openDrawer(activity.drawerScroll, false);
        idle();
        // Child 7 is the footer, drawn after the seven category rows. A real touch through the
        // decor view leaves the drawer open and the home fragment in place.
        View footer = drawer.getChildAt(7);
        assertEquals("Share MedMath with your colleagues", ((TextView) footer).getText());
        touch(activity, footer);
        assertTrue(activity.drawerLayout.isDrawerOpen(activity.drawerScroll));
        assertTrue(shown(activity) instanceof FavouriteFormulasFragment);

        // Each category's formula array is listed in drawer order. Row i is checked against
        // lists[i] for the adapter count and the first drawn name.
        int[] lists = {R.array.cardiology_formulas, R.array.gastroentherology_formulas, R.array.metabolic_formulas, R.array.neurology_formulas,
                R.array.pneumology_formulas, R.array.urology_formulas, R.array.neonatology_pediatrics_formulas};
        for (int i = 0; i < 7; i++) {
            activity.drawerLayout.openDrawer(activity.drawerScroll, false);
            idle();
            touch(activity, drawer.getChildAt(i));
            slide(activity);
            assertFalse(activity.drawerLayout.isDrawerOpen(activity.drawerScroll));
            ListView formulas = (ListView) activity.findViewById(R.id.formulas_list);
            String[] names = activity.getResources().getStringArray(lists[i]);
            assertTrue(formulas.isShown());
            assertEquals(names.length, formulas.getAdapter().getCount());
            assertEquals(names[0], ((TextView) formulas.getChildAt(0).findViewById(R.id.formula_name)).getText());
            // Navigating back before the next pass is what lets the drawer be reopened over home.
            tapNavigation((Toolbar) activity.findViewById(R.id.main_toolbar));
        }
    }

    @Test
    public void theFacebookButtonSharesTheStorePageUnderTheAppName() {
        Main_activity activity = home().get();
        // The share button's content must carry the store page URL and the app name as its title.
        ShareLinkContent content = ((ShareButton) activity.findViewById(R.id.facebook_share_button)).getShareContent();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.medical.medmath"), content.getContentUrl());
        assertEquals("MedMath", content.getContentTitle());
    }
}
