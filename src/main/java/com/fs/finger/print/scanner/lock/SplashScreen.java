/*
 * Shows the Facebook interstitial held in the static Constants field only when one is set and
 * reports itself loaded, then finishes inside onCreate in every case, so the activity never stays
 * on screen.
 */
package com.fs.finger.print.scanner.lock;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opened by PromoWrapper when a Facebook interstitial has loaded: shows it, then closes.
 */
public class SplashScreen extends Activity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (Constants.fbInterstitialAd != null && Constants.fbInterstitialAd.isAdLoaded()) {
            Constants.fbInterstitialAd.show();
        }
        finish();
    }
}
