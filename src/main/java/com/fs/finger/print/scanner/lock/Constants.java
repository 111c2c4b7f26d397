/*
 * Holds the Facebook interstitial that PromoWrapper creates, reloads and listens to.
 */
package com.fs.finger.print.scanner.lock;

import com.facebook.ads.InterstitialAd;

public class Constants {
    public static  InterstitialAd fbInterstitialAd;
}
