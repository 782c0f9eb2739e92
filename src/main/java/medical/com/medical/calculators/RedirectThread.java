package medical.com.medical.calculators;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Implements a thread that wakes up after {@code delay} milliseconds
 * and redirects the user to the activity in the {@code targetUriString}
 */
final class RedirectThread extends Thread {

    final Context context;
    final int delay;
    final String targetUriString;

    RedirectThread(int milliseconds, String targetUriString, Context context) {
        this.delay = milliseconds;
        this.targetUriString = targetUriString;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // The redirect is in finally, so it runs even when sleep is interrupted, earlier than
            // the delay.
            sleep(delay);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        finally{
            // targetUriString is used as an Intent action, not parsed as a URI.
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the activity.
            Intent redirectIntent = new Intent(targetUriString);
            redirectIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Log.d(AppUtils.TAG, "Redirecting to " + targetUriString);
            context.startActivity(redirectIntent);
        }
    }


}
