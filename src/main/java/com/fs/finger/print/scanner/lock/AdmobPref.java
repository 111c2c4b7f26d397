/*
 * Shows ads inside a preference list. Each time the framework asks this preference for its view, a
 * container is inflated from a layout, and a Facebook banner 50 high is added to it and loaded.
 * The other path, createAndLoadNativeAd, loads a Facebook native ad. Once the matching ad arrives,
 * it is styled with PromoWrapperPref.themeColor and a "Sponsored" label is added to the container.
 * The context passed in must be an Activity, because its inflater is used.
 */
package com.fs.finger.print.scanner.lock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;

public class AdmobPref extends Preference {
    /**
     * Color settings that reloadAdContainer fills in before rendering; each constructor creates a
     * new one.
     */
    NativeAdViewAttributes adViewAttributes;
    NativeAd nativeAd;
    ViewGroup adContainer;
    /**
     * Layout type used to render the native ad; it defaults to the 300-high type.
     */
    public NativeAdView.Type viewType = NativeAdView.Type.HEIGHT_300;
    private Context mContext ;
    public AdmobPref(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        adViewAttributes = new NativeAdViewAttributes();
        mContext=context;
    }

    public AdmobPref(Context context, AttributeSet attrs) {
        super(context, attrs);
        adViewAttributes = new NativeAdViewAttributes();
        mContext=context;
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        // The cast needs the preference to be built with an Activity context; any other Context
        // throws ClassCastException here. Every call makes a fresh container, and then a fresh
        // banner inside it.
        adContainer= (ViewGroup) ((Activity)mContext).getLayoutInflater().inflate(R.layout.admobview, null);
        loadFBBannerAd(adContainer);
        return   adContainer;
    }
    public void loadFBBannerAd(ViewGroup parent) {
        AdView fbAdView =new AdView(getContext(), PromoWrapper.FB_BANNER_ID, AdSize.BANNER_HEIGHT_50);
        parent.addView(fbAdView);
        fbAdView.loadAd();
    }

    protected void createAndLoadNativeAd() {
        nativeAd = new NativeAd(getContext(), PromoWrapper.FB_NATIVEAD_ID);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                if (nativeAd != null && nativeAd == ad) {
                    // The identity check drops callbacks from an earlier NativeAd once
                    // createAndLoadNativeAd has replaced it.
                    reloadAdContainer();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }
        });
        nativeAd.loadAd();
    }
    private void reloadAdContainer() {
        if (nativeAd != null) {

            if (nativeAd.isAdLoaded()) {

                // Background and button text use the theme color, while the text, border and
                // button fill are white, so the button's colors are the reverse of the card's.
                adViewAttributes.setBackgroundColor(PromoWrapperPref.themeColor);
                adViewAttributes.setTitleTextColor(Color.WHITE);
                adViewAttributes.setDescriptionTextColor(Color.WHITE);
                adViewAttributes.setButtonBorderColor(Color.WHITE);
                adViewAttributes.setButtonTextColor(PromoWrapperPref.themeColor);
                adViewAttributes.setButtonColor(Color.WHITE);
                View adView = NativeAdView.render(getContext(), nativeAd, viewType, adViewAttributes);
                AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd, true);

                TextView tv = new TextView(getContext());
                // Three density-independent pixels converted to device pixels and truncated: a
                // density of 2.75 gives 8.25, so 8.
                int padding = (int) (3 * getContext().getResources().getDisplayMetrics().density);
                tv.setPadding(padding, 0, padding, 0);
                tv.setText("Sponsored");
                tv.setBackgroundColor(PromoWrapperPref.themeColor);
                tv.setTextColor(Color.WHITE);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                tv.setLayoutParams(lp);
                // adContainer is only set in onCreateView, so that view must exist before the
                // native ad finishes loading.
                adContainer.addView(tv);



            }
        }
    }
    @Override
    protected void onClick() {
        super.onClick();
    }
}
