// Stand-in for the Google Mobile Ads SDK, which can't be had here: every ad answers "no ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** An empty banner view. */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }
}
