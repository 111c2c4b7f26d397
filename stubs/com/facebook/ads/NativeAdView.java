// Stand-in for the Facebook Audience Network SDK, which can't be had here: every ad answers "no ad".
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    public enum Type { HEIGHT_120, HEIGHT_300, HEIGHT_400 }

    /** An empty view: no native ad ever loads. */
    public static View render(Context context, NativeAd nativeAd, Type type, NativeAdViewAttributes attributes) {
        // A blank view, where the SDK renders the ad's template.
        return new View(context);
    }
}
