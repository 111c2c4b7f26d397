// Stand-in for the Facebook Audience Network SDK, which can't be had here: every ad answers "no ad".
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Answers "no ad": the listener's onError, when one is set. */
    public void loadAd() {
        // The error arrives synchronously inside loadAd; the SDK reports it later.
        if (listener != null) {
            listener.onError(this, new AdError());
        }
    }

    public boolean isAdLoaded() {
        // Always false, unlike the SDK after a successful load.
        return false;
    }

    public void show() {
    }
}
