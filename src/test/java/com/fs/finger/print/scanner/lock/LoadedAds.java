/*
 * Test doubles for the two interstitial classes the app uses: each always reports as loaded, and
 * show only sets shown, so tests can check which ad was displayed. The Facebook double also keeps
 * the listener given to setAdListener in a visible field, so tests call its callbacks directly.
 * Because that override does not call super, the base class's own listener stays null and its
 * loadAd never calls back.
 */
package com.fs.finger.print.scanner.lock;

import android.content.Context;

import com.facebook.ads.InterstitialAdListener;

/** The ad networks' part in tests: interstitials that have loaded, and record being shown. */
class LoadedAds {

    static class Facebook extends com.facebook.ads.InterstitialAd {
        InterstitialAdListener listener;
        boolean shown;

        Facebook(Context context) {
            // Passes the app's placement id; the base constructor here ignores it.
            super(context, PromoWrapper.FB_INTERSTITIAL_ID);
        }

        @Override
        public void setAdListener(InterstitialAdListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean isAdLoaded() {
            return true;
        }

        @Override
        public void show() {
            shown = true;
        }
    }

    /**
     * Extends the AdMob InterstitialAd class directly; only isLoaded and show are replaced.
     */
    static class Admob extends com.google.android.gms.ads.InterstitialAd {
        boolean shown;

        Admob(Context context) {
            super(context);
        }

        @Override
        public boolean isLoaded() {
            return true;
        }

        @Override
        public void show() {
            shown = true;
        }
    }
}
