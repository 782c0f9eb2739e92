/*
 * Runs the first-run walkthrough: a three-page swipe pager whose pages fade through
 * FtuPageTransformer, and whose dots and continue button are driven by FtuPageChangeListener. The
 * continue button records that the walkthrough is done and moves on to the home screen. The
 * listener reads continueLayout, progressIndicators, TAG and the slide methods from here, so these
 * are package-visible.
 */
package medical.com.medical.ftu;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.medical.medmath.R;

import java.util.ArrayList;
import java.util.List;

import medical.com.medical.application.Medical_application;
import medical.com.medical.calculators.AppUtils;
import medical.com.medical.ftu.fragments.CustomizeFragment;
import medical.com.medical.ftu.fragments.OfflineFragment;
import medical.com.medical.ftu.fragments.SendEmailFragment;

public class Ftu_activity extends FragmentActivity implements View.OnClickListener
{
    private FtuPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private Button continueButton;
    /**
     * Bottom bar holding the continue button; the page change listener slides it in on the last
     * page and out on earlier pages.
     */
    RelativeLayout continueLayout;
    private Drawable selectedProgressDrawable;
    private Drawable unselectedProgressDrawable;

    static String TAG = Ftu_activity.class.getSimpleName();

    // Image views for the progression indicator
    private ImageView progressPage1;
    private ImageView progressPage2;
    private ImageView progressPage3;


    void slideIn(RelativeLayout view)
    {
        // Starts 600 pixels below its resting place and rises into it over 600 ms; fill-after
        // keeps the view at the end position once the animation stops.
        TranslateAnimation slide = new TranslateAnimation(0,0,10 * 60, 0);
        slide.setDuration(10 * 60);
        slide.setFillAfter(true);
        view.startAnimation(slide);
        view.setVisibility(View.VISIBLE);
    }


    final void slideOut(RelativeLayout view)
    {
        // Drops by 600 pixels over 1000 ms without fill-after, so the view is not held at the
        // offset; its visibility becomes INVISIBLE as soon as the animation starts.
        TranslateAnimation slide = new TranslateAnimation(0,0,0, 10 * 60);
        slide.setDuration(1000);
        slide.setFillAfter(false);
        view.startAnimation(slide);
        view.setVisibility(View.INVISIBLE);
    }

    private List createFragments()
    {
        // The order of this list is the page order, and it must match the order of the progress
        // indicators bound below.
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new OfflineFragment());
        fragments.add(new SendEmailFragment());
        fragments.add(new CustomizeFragment());
        return fragments;
    }

    /**
     * Index i holds the dot for page i; bindProgressIndicators fills it and the page change
     * listener reads it.
     */
    ArrayList progressIndicators = new ArrayList();

    private void bindProgressIndicators()
    {
        progressPage1 = (ImageView) findViewById(R.id.ftu_progress_page1);
        progressPage2 = (ImageView) findViewById(R.id.ftu_progress_page2);
        progressPage3 = (ImageView) findViewById(R.id.ftu_progress_page3);
        progressIndicators.add(progressPage1);
        progressIndicators.add(progressPage2);
        progressIndicators.add(progressPage3);
    }

    @Override
    public void onClick(View v)
    {
        // Stores ftu_done as 1 with a synchronous commit, so the flag is written before the
        // redirect happens and the activity finishes.
        SharedPreferences prefs = Medical_application.getPreferences(this.getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("ftu_done", 1);
        editor.commit();
        // A zero delay redirects to the home target at once, and finish removes this activity so
        // that Back does not return to it.
        AppUtils.startRedirectAfterDelay(0, this.getApplicationContext(), "medical.home");
        finish();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ftu_activity);
        this.selectedProgressDrawable = this.getResources().getDrawable(R.drawable.ftu_progress_selected);
        this.unselectedProgressDrawable = this.getResources().getDrawable(R.drawable.ftu_progress_unselected);
        this.viewPager = (ViewPager) this.findViewById(R.id.ftu_pager);
        continueLayout = (RelativeLayout)findViewById(R.id.ftu_continue_btn_layout);
        this.continueButton = (Button)findViewById(R.id.ftu_continue_button);
        this.continueButton.setOnClickListener(this);
        List fragments = this.createFragments();
        this.pagerAdapter = new FtuPagerAdapter(this, super.getSupportFragmentManager(), fragments);
        viewPager.setPageTransformer(false, new FtuPageTransformer());
        this.viewPager.setAdapter(this.pagerAdapter);
        // Indicators are bound before the page change listener is registered, because the listener
        // indexes into this list.
        this.bindProgressIndicators();
        AppUtils.applyStatusBarStyle(this, Color.TRANSPARENT);
        this.viewPager.setOnPageChangeListener(new FtuPageChangeListener(this));
    }

}
