/*
 * Second first-run page, built from the send-email layout. It stores its host activity from
 * onAttach. Once its view exists, it finds the image and text views that FtuPageTransformer fades
 * and scales while the page moves.
 */
package medical.com.medical.ftu.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.medical.medmath.R;

public class SendEmailFragment extends Fragment
{
    private Activity hostActivity;
    private ImageView imageView;
    private TextView textView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The view is inflated without attaching it, because the fragment manager adds the
        // returned view to the pager container itself.
        View view = inflater.inflate(R.layout.send_email_fragment_ftu2,container, false);
        return view;
    }



    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        this.hostActivity = activity;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Both ids must be present in this layout, because the transformer fetches them on every
        // page without a null check.
        imageView = (ImageView) view.findViewById(R.id.image_to_animate);
        textView = (TextView) view.findViewById(R.id.ftu_text);
    }
}
