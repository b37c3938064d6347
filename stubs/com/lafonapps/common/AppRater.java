/*
 * Stand-in for the maker's rating helper (com.lafonapps.common), which no registry here serves:
 * goRating opens the app's page in the store, nothing more.
 */
package com.lafonapps.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class AppRater {
    public void goRating(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
