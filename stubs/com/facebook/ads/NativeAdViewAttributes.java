// Stand-in for the Facebook Audience Network SDK, which can't be had here: every ad answers "no ad".
package com.facebook.ads;

/** Colours of a rendered native ad; with no ad they are not kept. */
public class NativeAdViewAttributes {
    public void setBackgroundColor(int color) {
    }

    public void setTitleTextColor(int color) {
    }

    public void setDescriptionTextColor(int color) {
    }

    public void setButtonBorderColor(int color) {
    }

    public void setButtonTextColor(int color) {
    }

    public void setButtonColor(int color) {
    }
}
