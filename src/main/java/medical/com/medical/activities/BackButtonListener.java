/*
 * Click handler that pops the top entry of the owning Main_activity's fragment back stack, which
 * it reaches through the BackStackListener it wraps.
 */
package medical.com.medical.activities;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final BackStackListener listener;

    BackButtonListener(BackStackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.owner.getSupportFragmentManager().popBackStack();
    }
}
