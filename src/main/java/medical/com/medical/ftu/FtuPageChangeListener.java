/*
 * Keeps the first-run pager's progress dots and continue button in step with the selected page,
 * reading the indicator list, continue layout and slide methods from the owning activity. On each
 * selection it marks the dot whose index equals the page position and unmarks the rest. It then
 * slides the continue layout in on the last page and out on any earlier page.
 */
package medical.com.medical.ftu;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.medical.medmath.R;

class FtuPageChangeListener implements ViewPager.OnPageChangeListener
{

    final Ftu_activity activity;

    FtuPageChangeListener(Ftu_activity ftuActivity)
    {
        activity = ftuActivity;
    }

    @Override
    public void onPageSelected(int position)
    {
        Log.d(activity.TAG, "Current page: " +
                                String.valueOf(position));
        for(int i = 0; i <= activity.progressIndicators.size() - 1; i++)
        {
            if(i == position)
            {
                ((ImageView) activity.progressIndicators.get(i)).setImageResource(R.drawable.ftu_progress_selected);
            }
            else
            {
                ((ImageView) activity.progressIndicators.get(i)).setImageResource(R.drawable.ftu_progress_unselected);
            }
        }
        // With three indicators, position 2 is the last page and triggers slideIn; this runs on
        // every such selection, even when the layout is already visible.
        if (position == activity.progressIndicators.size() - 1) {
            Log.d(activity.TAG, "Goona side up the button");
            activity.slideIn(activity.continueLayout);
        }

        else {
            Log.d(activity.TAG, "On page lower than fragment array size");
            // The visibility check keeps earlier pages from replaying the slide-out animation on a
            // layout that is already hidden.
            if (activity.continueLayout.getVisibility() == View.VISIBLE)
            {
                activity.slideOut(activity.continueLayout);
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1)
    {

    }

    @Override
    public void onPageScrollStateChanged(int i)
    {

    }
}
