// Stand-in for the icon ad of the com.advert ad library, which can't be had here: it shows no ad.
package com.advert.icon;

import android.content.Context;
import android.widget.ImageView;

public class IconAd {
    public IconAd(Context context, String publisherId, ImageView view) {
    }
}
