/*
 * Splash screen that fades in the logo and the app name together, then schedules a redirect
 * through AppUtils after 2500 ms using the application context. The target is "medical.home" when
 * the stored "ftu_done" value is 1, and "medical.ftu" otherwise. It also makes the status bar
 * transparent.
 */
package medical.com.medical.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.medical.medmath.R;

import medical.com.medical.application.Medical_application;
import medical.com.medical.calculators.AppUtils;

public class Preloader_activity extends Activity {
    /**
     * Used as the fade duration for both views; the redirect delay of 2500 ms is separate, so the
     * fade ends about 800 ms before the redirect fires.
     */
    private static int SPLASH_DELAY_MS = 1700;
    private ImageView logoView;
    private TextView appNameView;
    private static String TAG = Preloader_activity.class.getSimpleName();
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.preloader_activity);
        logoView = (ImageView) findViewById(R.id.preloader_main_icon);
        appNameView = (TextView) findViewById(R.id.preloader_app_name);

        ObjectAnimator animation = ObjectAnimator.ofFloat(logoView, View.ALPHA, 0, 1f);
        animation.setRepeatCount(0);
        animation.setDuration(SPLASH_DELAY_MS);

        ObjectAnimator animation2 = ObjectAnimator.ofFloat(appNameView, View.ALPHA, 0, 1f);
        animation2.setRepeatCount(0);
        animation2.setDuration(SPLASH_DELAY_MS);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animation, animation2);
        set.start();

        // Any value other than 1, including the default 0 when the key was never written, sends
        // the user to the "medical.ftu" target.
        int ftu_done = Medical_application.getPreferences(getApplicationContext()).getInt("ftu_done", 0);
        if (ftu_done != 1) {
            Log.d(TAG, "Customer didn't go through FTU");
            AppUtils.startRedirectAfterDelay(2500, getApplicationContext(), "medical.ftu");
        } else {
            Log.d(TAG, "Customer went through FTU");
            AppUtils.startRedirectAfterDelay(2500, getApplicationContext(), "medical.home");
        }
        AppUtils.applyStatusBarStyle(this, Color.TRANSPARENT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause takes the splash off the back stack once the next screen covers it.
        finish();
    }
}
