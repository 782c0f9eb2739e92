// Stand-in for Facebook's SDK (com.facebook:facebook-android-sdk), which signs in and shares
// through Facebook's servers: without them there is nothing to set up, so this does nothing.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }
}
