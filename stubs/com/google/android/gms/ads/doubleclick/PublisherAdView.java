// Stand-in for the Google Mobile Ads SDK, which can't be had here: every ad answers "no ad".
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.ads.AdSize;

/** An empty banner view, as layouts hold it. */
public class PublisherAdView extends View {
    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSizes(AdSize... adSizes) {
    }

    /**
     * Loads nothing here; the SDK's view fetches and shows a banner.
     */
    public void loadAd(PublisherAdRequest request) {
    }
}
