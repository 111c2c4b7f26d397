// Stand-in for the Google Mobile Ads SDK, which can't be had here: every ad answers "no ad".
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {
    public static class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
