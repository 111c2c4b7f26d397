/*
 * Serves as the base activity for screens that show ads. It offers loaders for AdMob and
 * DoubleClick banners, an icon ad, a more-apps interstitial, an AdMob interstitial, a Facebook
 * banner, a Facebook native ad and a Facebook interstitial. onResume and onPause track visibility
 * in the static isVisible. A native ad renders into nativeAdContainer using viewType, so
 * subclasses set both before createAndLoadNativeAd; if loading fails, the container gets an AdMob
 * banner instead. The Facebook interstitial is kept in Constants, and its listener opens
 * SplashScreen once an ad loads while the app is in the foreground.
 */
package com.fs.finger.print.scanner.lock;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.advert.icon.IconAd;
import com.advert.moreapp.InterstitialAD;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.List;

public class PromoWrapper extends FragmentActivity {
    /**
     * Static, so every screen shares it; it is set true when an AdMob interstitial load is
     * requested.
     */
    protected static boolean isLoadingInterstitial;
    public static final String MOBAD_PUBLISHER_ID = "YOUR_MOBAD_PUBLISHER_ID";
    public static final String ADMOB_INTERSTITIALID = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static final String MOBILECORE_ID = "YOUR_MOBILECORE_ID";
    /**
     * Static and shared by all subclasses, so the last onResume or onPause of any of them decides
     * its value.
     */
    protected static boolean isVisible = false;
    boolean isDestroyed;
    public static InterstitialAD moreapp;
    /**
     * Static AdMob interstitial; each loadAdmobInterstitial call replaces it.
     */
    public static InterstitialAd interstitial;
    AdView adView;

    NativeAd nativeAd ;
    public com.facebook.ads.AdView fbAdView;
    public ViewGroup nativeAdContainer;
    public NativeAdView.Type viewType = NativeAdView.Type.HEIGHT_300;
    public NativeAdViewAttributes adViewAttributes = new NativeAdViewAttributes();
    int themeColor = Color.parseColor("#3479bb");
    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
    }

    public void loadAdmobBanner() {

        AdSize adSize = new AdSize(320, 100);

        // Does nothing when the current layout has no view with the id adViewbanner.
        PublisherAdView adView = (PublisherAdView) findViewById(R.id.adViewbanner);

        if (adView != null) {
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
        }
    }

    /**
     * True only if this app's process is listed with importance IMPORTANCE_FOREGROUND. A null
     * process list counts as background.
     */
    private boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am
                .getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Width and height are in dp. setAdSizes replaces any sizes the view had before the request is
     * built.
     */
    public void loadAdmobBanner(int width, int height) {

        AdSize adSize = new AdSize(width, height);

        PublisherAdView adView = (PublisherAdView) findViewById(R.id.adViewbanner);

        if (adView != null) {
            adView.setAdSizes(adSize);
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
        }
    }

    public void loadAdmobBanner(int admobid) {

        AdSize adSize = new AdSize(120, 20);

        // Looks up the given view id instead of adViewbanner; if that view is missing, no request
        // is made.
        PublisherAdView adView =
                (PublisherAdView) findViewById(admobid);

        if (adView != null) {

            PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);

        }
    }

    public void loadMoreapp() {
        // A single static instance is created lazily and reused by every screen; each call asks it
        // to load again.
        if (moreapp == null) {
            moreapp = new InterstitialAD(this);
        }
        moreapp.load();
    }

    public void loadIconad(int imageviewid) {
        new IconAd(this, MOBAD_PUBLISHER_ID,
                (ImageView) this.findViewById(imageviewid));
    }

    public void loadAdmobInterstitial() {

        Log.d("test", "loadAdmobInterstitial()");
        // Each call replaces the static interstitial, so the previous instance is no longer
        // referenced here.
        interstitial = new InterstitialAd(this);

        interstitial.setAdUnitId(ADMOB_INTERSTITIALID);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        isLoadingInterstitial = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }


    public static final String FB_BANNER_ID        = "YOUR_FB_BANNER_ID";
    public static final String FB_NATIVEAD_ID      = "YOUR_FB_NATIVEAD_ID";
    public static final String FB_INTERSTITIAL_ID  = "YOUR_FB_INTERSTITIAL_ID";

    protected void createAndLoadNativeAd() {


        nativeAd = new NativeAd(this, FB_NATIVEAD_ID);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Fall back to an AdMob banner sized for the native ad type
                if (nativeAdContainer != null) {
                    // Clearing first removes any earlier content. Adding the inflated layout to
                    // the container puts its views into this activity's hierarchy, where
                    // loadAdmobBanner finds them by id.
                    nativeAdContainer.removeAllViews();
                    View adView = getLayoutInflater().inflate(R.layout.admobview, null);
                    nativeAdContainer.addView(adView);
                }
                // HEIGHT_400 and HEIGHT_300 get a 320x250 banner. Any other type, such as the
                // HEIGHT_120 that FirstScreen chooses, gets 300x170.
                switch (viewType) {
                    case HEIGHT_400:
                    case HEIGHT_300:
                        loadAdmobBanner(320, 250);
                        break;
                    default:
                        loadAdmobBanner(300, 170);
                        break;
                }

            }

            // Only the ad currently held in nativeAd is rendered, so a late callback from a
            // replaced NativeAd is ignored.
            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                if (nativeAd != null && nativeAd == ad) {
                    // Inflate Native Ad into Container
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
                // Removing the old children first leaves one ad per container, even after a
                // fallback banner or an earlier ad was shown.
                nativeAdContainer.removeAllViews();
                adViewAttributes.setBackgroundColor(themeColor);
                adViewAttributes.setTitleTextColor(Color.WHITE);
                adViewAttributes.setDescriptionTextColor(Color.WHITE);
                adViewAttributes.setButtonBorderColor(Color.WHITE);
                adViewAttributes.setButtonTextColor(themeColor);
                adViewAttributes.setButtonColor(Color.WHITE);
                View adView = NativeAdView.render(this, nativeAd, viewType, adViewAttributes);
                AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
                nativeAdContainer.addView(adView);
                TextView tv = new TextView(this);
                // Label padding is 3 dp converted to pixels and truncated: a density of 1.5 gives
                // 4.5, so 4.
                int padding = (int) (3 * getResources().getDisplayMetrics().density);
                tv.setPadding(padding, 0, padding, 0);
                tv.setText("Sponsored");
                tv.setBackgroundColor(themeColor);
                tv.setTextColor(Color.WHITE);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                tv.setLayoutParams(lp);
                // Added after the ad view, so it is drawn above it in the container.
                nativeAdContainer.addView(tv);
                nativeAdContainer.setBackgroundColor(Color.TRANSPARENT);
            }


        }
    }

    /**
     * Works like reloadAdContainer but takes the container, colors and type as arguments. It
     * inserts the ad at index 0 with id 1010 so other children can be positioned relative to it,
     * and adds a gray label with no background.
     */
    protected void reloadAdContainer(ViewGroup nativeAdContainer, NativeAdViewAttributes adViewAttributes, NativeAdView.Type viewType) {
        if (nativeAd != null) {
            if (nativeAd.isAdLoaded()) {
                nativeAdContainer.removeAllViews();
                View adView = NativeAdView.render(this, nativeAd, viewType, adViewAttributes);
                adView.setId(1010);
                nativeAdContainer.addView(adView, 0);
                nativeAdContainer.setBackgroundColor(Color.TRANSPARENT);
                TextView tv = new TextView(this);
                int padding = (int) (3 * getResources().getDisplayMetrics().density);
                tv.setPadding(padding, 0, padding, 0);
                tv.setText("Sponsored");
                tv.setTextColor(Color.GRAY);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                tv.setLayoutParams(lp);
                nativeAdContainer.addView(tv);
            }

        }
    }


    public void loadFBInterstitialAd() {
        // Each call creates a new instance and overwrites the shared one, so a listener set on the
        // previous instance does not carry over; setFBIntersttialListener has to come after it.
        Constants.fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, FB_INTERSTITIAL_ID);
        Constants.fbInterstitialAd.loadAd();
    }
    public void loadFBBannerAd(ViewGroup parent) {

        // The field holds only the latest banner; each call appends another banner to the given
        // parent.
        fbAdView =new com.facebook.ads.AdView(this, FB_BANNER_ID, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        parent.addView(fbAdView);
        fbAdView.loadAd();

    }

    public void setFBIntersttialListener() {
        // Needs loadFBInterstitialAd to have run first, because Constants.fbInterstitialAd is
        // dereferenced here.
        Constants.fbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override public void onError(Ad ad, AdError adError) {}
            @Override public void onAdLoaded(Ad ad) {
                // SplashScreen opens only when this app's process is the foreground one, so a load
                // that finishes in the background shows nothing.
                if (isAppOnForeground(PromoWrapper.this)) {
                    startActivity(new Intent(PromoWrapper.this,SplashScreen.class));
                }
            }
            @Override public void onAdClicked(Ad ad) {
                // Clicking or dismissing the interstitial starts a fresh load through
                // loadFBInterstitialAd.
                loadFBInterstitialAd();
            }
            @Override public void onInterstitialDisplayed(Ad ad) {}
            @Override public void onInterstitialDismissed(Ad ad) {
                loadFBInterstitialAd();
            }
        });
    }


}
