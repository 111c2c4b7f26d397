// Stand-in for the Google Mobile Ads SDK, which can't be had here: every ad answers "no ad".
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
