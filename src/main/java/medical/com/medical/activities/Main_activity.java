/*
 * Hosts the main screen: a toolbar, a navigation drawer of formula categories, and a content area
 * where fragments are swapped. onCreate reads the favourites preference and tints the status bar
 * on Lollipop and later. It then calls setupViews, which builds the drawer from a string array,
 * wires the toggle and item clicks, sets up the share button and adds the favourites fragment as
 * the first screen. Later screens, from drawer taps or onFormulaSelected, replace the content and
 * go on the back stack, and BackStackListener keeps the toolbar icon in step with that stack.
 */
package medical.com.medical.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareButton;
import com.medical.medmath.R;

import java.util.ArrayList;

import medical.com.medical.adapters.DrawerAdapter;
import medical.com.medical.calculators.AppUtils;
import medical.com.medical.calculators.FormulaFragmentFactory;
import medical.com.medical.calculators.NavDrawerToggle;
import medical.com.medical.calculators.StorageException;
import medical.com.medical.fragments.FavouriteFormulasFragment;
import medical.com.medical.listeners.FormulaSelectListener;
import medical.com.medical.models.DrawerCategory;

public class Main_activity extends AppCompatActivity implements FormulaSelectListener{
    private Toolbar toolbar;
    private DrawerAdapter drawerAdapter;
    private ListView drawerMenu;
    private LinearLayout drawerParent;
    ScrollView drawerScroll;
    DrawerLayout drawerLayout;
    /**
     * Visible to BackStackListener, which switches it between the drawer indicator and the up
     * arrow.
     */
    public NavDrawerToggle drawerToggle;
    private ArrayList categories;
    /**
     * Set from the preference in onCreate; stays false if reading it throws StorageException.
     */
    private boolean favouritesEnabled;
    /**
     * A single instance, so listenForBackStack can remove and re-add the very same object.
     */
    private final BackStackListener backStackListener = new BackStackListener(this);

    final String TAG = Main_activity.class.getSimpleName();

    /**
     * Every fragment except the initial favourites screen replaces the content area and is pushed
     * onto the back stack under its simple class name.
     */
    void showFragment(Fragment fragment, String maneuver) {
        // The initial favourites screen is added without a back stack entry
        if (fragment == null || (fragment instanceof FavouriteFormulasFragment && maneuver.equals("init"))) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_view_content, fragment)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commit();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_view_content, fragment)
                    .addToBackStack(fragment.getClass().getSimpleName())
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commit();
            Log.d(TAG, "Added to back stack " + fragment.getClass().getSimpleName());
            // Registration happens only once something has been pushed, so the startup add never
            // reaches the listener setup.
            listenForBackStack();
        }
    }

    private void setupViews() {
        drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        drawerMenu = (ListView)findViewById(R.id.drawer_menu);
        drawerParent = (LinearLayout)findViewById(R.id.drawer_parent);
        drawerScroll = (ScrollView)findViewById(R.id.drawer_holder_sv);

        toolbar = (Toolbar)findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.app_name));
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setBackgroundColor(getResources().getColor(R.color.medical_teal));

        // Must run before the adapter is built, because the adapter is given this categories list.
        loadCategories();
        drawerAdapter = new DrawerAdapter(this, 0, categories);
        drawerToggle = new NavDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerMenu.setAdapter(drawerAdapter);
        drawerMenu.addFooterView(getLayoutInflater().inflate(R.layout.share_app_footerview, null));

        drawerLayout.setDrawerListener(drawerToggle);
        drawerMenu.setOnItemClickListener(new DrawerItemClickListener(this));
        setupShareButton();
        // Shown last, once the drawer and toggle are wired; "init" makes it an add with no back
        // stack entry.
        showFragment(new FavouriteFormulasFragment(), "init");
    }

    private void loadCategories() {
        String[] drawerCategoryNames = getResources().getStringArray(R.array.drawer_categories);
        categories = new ArrayList();
        DrawerCategory cat;
        

        // Each title from the drawer_categories array becomes a DrawerCategory; a title that
        // matches none of the cases gets no icon set here.
        for (int i = 0; i <= drawerCategoryNames.length - 1; ++i) {
            cat = new DrawerCategory();
            cat.setTitle(drawerCategoryNames[i]);
            switch (cat.getTitle()) {
                case "Pneumology":
                    cat.setIconRes(R.drawable.respiratory_xhdpi);
                    break;
                case "Cardiology":
                    cat.setIconRes(R.drawable.cardiology_xhdpi);
                    break;
                case "Gastroenterology":
                    cat.setIconRes(R.drawable.gastro_xhdpi);
                    break;
                case "Neurology":
                    cat.setIconRes(R.drawable.neurology_xhdpi);
                    break;
                case "Metabolic":
                    cat.setIconRes(R.drawable.metabolic_xhdpi);
                    break;
                case "Neonatology-Pediatrics":
                    cat.setIconRes(R.drawable.neonatology_xhdpi);
                    break;
                case "Urology":
                    cat.setIconRes(R.drawable.urology_xhdpi);
                    break;
            }
            categories.add(cat);
        }
    }

    /**
     * Points the share button at the app's store listing and uses the app name as the title.
     */
    private void setupShareButton() {
        ((ShareButton)findViewById(R.id.facebook_share_button)).setShareContent(
                new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.medical.medmath"))
                        .setContentTitle(getString(R.string.app_name))
                        .build());
    }

    /**
     * Removing before adding leaves exactly one registration of backStackListener, even though
     * this runs every time a fragment is pushed.
     */
    private void listenForBackStack() {
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) { }

    @Override
    public void onFormulaSelected(String formulaName) {
                // A NullPointerException thrown while building or showing the fragment for this
                // name becomes a short toast instead of propagating.
                try {
                    showFragment(FormulaFragmentFactory.createFormulaFragment(formulaName), null);
                } catch (NullPointerException e) {
                    Toast.makeText(this, "Oups, no such formula yeeeet!", Toast.LENGTH_SHORT).show();
                }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_layout);

        try {
            // The key "favourite_formulas" and the value 2 are passed as given; if the lookup
            // fails, the stack trace is printed and startup continues.
            favouritesEnabled = AppUtils.isPreferenceSet(getApplicationContext(),
                    "favourite_formulas", 2);
        } catch (StorageException e) {
            e.printStackTrace();
        }

        // setStatusBarColor exists only from Lollipop on, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // must be set for that color to be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.medical_teal_dark));

        }

        setupViews();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Done after onCreate has completed, so drawerToggle already exists and the drawer's state
        // has settled.
        drawerToggle.syncState();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
