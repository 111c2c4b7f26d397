// Replacement for the helper of the com.advert library, which can't be had here. It is no ad: it
// opens the privacy policy for real.
package com.advert.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Constants {
    public static void showPrivacyPolicy(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
