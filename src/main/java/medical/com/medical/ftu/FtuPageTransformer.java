/*
 * Fades and shrinks the image and text of each pager page as the page moves away from the centre.
 * ViewPager passes each page's offset, which is 0 when centred and -1 or 1 when a full page off to
 * either side. Both branches set alpha and scale to 1 minus the absolute offset.
 */
package medical.com.medical.ftu;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.medical.medmath.R;

public class FtuPageTransformer implements ViewPager.PageTransformer
{
    private static String TAG = FtuPageTransformer.class.getSimpleName();

    private void animateText(float position, TextView text)
    {
        if(position <= 0)
        {
            text.setAlpha(1 + position);
            text.setScaleX(1 + position);
            text.setScaleY(1 + position);
        }
        else
        {
            text.setAlpha(1 - position);
            text.setScaleX(1 - position);
            text.setScaleY(1 - position);
        }
    }

    @Override
    public void transformPage(View page, float position)
    {
        // Every page layout must contain both ids, because neither lookup result is checked for
        // null before use.
        ImageView imageView = (ImageView) page.findViewById(R.id.image_to_animate);
        TextView text = (TextView)page.findViewById(R.id.ftu_text);
        if(position <= 0)
        {
            // At offset -0.25 the page is a quarter swiped off to the left, so alpha and scale
            // both become 0.75.
            imageView.setAlpha(1 + position);
            imageView.setScaleX(1 + position);
            imageView.setScaleY(1 + position);
            animateText(position, text);
        }
        else
        {
            imageView.setAlpha(1 - position);
            imageView.setScaleX(1 - position);
            imageView.setScaleY(1 - position);
            animateText(position, text);
        }
    }
}
