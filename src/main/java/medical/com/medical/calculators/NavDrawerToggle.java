/*
 * Drawer toggle that, besides the base ActionBarDrawerToggle behavior, sets the toolbar title to
 * "MedMath" each time the drawer finishes opening or closing, then resyncs the indicator.
 */
package medical.com.medical.calculators;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Overrides the methods of the Toggle to implement a custom behavior.
 */
public class NavDrawerToggle extends ActionBarDrawerToggle {

    private final String TAG = NavDrawerToggle.class.getSimpleName();
    private Activity hostActivity;
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;

    public NavDrawerToggle(Activity activity,
                           DrawerLayout drawerLayout,
                           Toolbar toolbar,
                           int openDrawerContentDescRes,
                           int closeDrawerContentDescRes) {

        super(activity,
                drawerLayout,
                toolbar,
                openDrawerContentDescRes,
                closeDrawerContentDescRes
        );
        this.hostActivity = activity;
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;

    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // The same title is set in both directions, so any title a screen had set is replaced
        // after each drawer transition.
        this.toolbar.setTitle("MedMath");
        // syncState makes the toggle indicator match the drawer's current open or closed state.
        syncState();
        return;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        this.toolbar.setTitle("MedMath");
        syncState();
        return;
    }
}
