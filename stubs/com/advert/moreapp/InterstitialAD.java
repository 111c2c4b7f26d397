// Stand-in for the "more apps" interstitial of the com.advert ad library, which can't be had here:
// it loads no ad.
package com.advert.moreapp;

import android.content.Context;

public class InterstitialAD {
    public InterstitialAD(Context context) {
    }

    public void load() {
    }
}
