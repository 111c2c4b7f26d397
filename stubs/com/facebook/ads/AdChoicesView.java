// Stand-in for the Facebook Audience Network SDK, which can't be had here: every ad answers "no ad".
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        // Ignores the ad and expandable flag: a blank view, not the SDK's AdChoices icon.
        super(context);
    }
}
