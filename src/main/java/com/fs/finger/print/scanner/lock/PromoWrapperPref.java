/*
 * Preference-screen base activity that loads ads from Google, Facebook and the com.advert library
 * into its own views. A Facebook native ad is requested by createAndLoadNativeAd and, when it
 * arrives, rendered into nativeAdContainer with a Sponsored label; on failure the container gets
 * an inflated admobview layout and a Google banner sized by viewType. The Facebook interstitial
 * lives in the shared Constants.fbInterstitialAd, so loadFBInterstitialAd must run before
 * setFBIntersttialListener. That listener shows the ad once it loads and requests a new one after
 * a click or a dismissal.
 */
package com.fs.finger.print.scanner.lock;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceActivity;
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

public class PromoWrapperPref extends PreferenceActivity {
	// admob inter
	public static final String ADMOB_INTERSTITIALID = "ca-app-pub-0000000000000000/0000000000";
	/**
	 * Static, so it is shared across instances, and each loadAdmobInterstitial call replaces it.
	 */
	public static InterstitialAd interstitial;
	protected static boolean isLoadingInterstitial;
	// mobilecore
	public static final String MOBILECORE_ID = "YOUR_MOBILECORE_ID";
	// mobad
	public static final String MOBAD_PUBLISHER_ID = "YOUR_MOBAD_PUBLISHER_ID";
	/**
	 * Created on the first loadMoreapp call with that activity as its context, then reused.
	 */
	public static InterstitialAD moreapp;
	protected static boolean isVisible = false;
	public static final String FB_NATIVEAD_ID = "YOUR_FB_NATIVEAD_ID";
	// facebook
	public static final String FB_INTERSTITIAL_ID = "YOUR_FB_INTERSTITIAL_ID";
	public static final String FB_BANNER_ID = "YOUR_FB_BANNER_ID";
	/**
	 * Static and shared, used as the native ad background, its button text and the label background.
	 */
	public static int themeColor = Color.parseColor("#3479bb");
	public com.facebook.ads.AdView fbAdView;
	AdView adView;
	/**
	 * Picks the native ad template and the fallback banner size on load failure: HEIGHT_300 and
	 * HEIGHT_400 give 320x250, and any other value gives 300x170.
	 */
	public NativeAdView.Type viewType = NativeAdView.Type.HEIGHT_300;
	/**
	 * Must be set before the native ad loads, because the no-argument reloadAdContainer uses it
	 * without a null check; onError only skips the fallback layout when it is null.
	 */
	public ViewGroup nativeAdContainer;
	/**
	 * Holds the latest native ad; once it is replaced, onAdLoaded ignores callbacks from the
	 * earlier ad.
	 */
	NativeAd nativeAd;
	/**
	 * Built in the constructor; the no-argument reloadAdContainer overwrites its colours on every
	 * render.
	 */
	public NativeAdViewAttributes adViewAttributes;

	public PromoWrapperPref() {
		adViewAttributes = new NativeAdViewAttributes();
	}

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
		AdSize adsize = new AdSize(320, 100);
		PublisherAdView adView = (PublisherAdView) this.findViewById(R.id.adViewbanner);
		if (adView != null) {
			PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
	}

	private boolean isAppOnForeground(Context context) {
		// true if this app's process is currently in the foreground
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null) {
			return false;
		}
		final String packageName = context.getPackageName();
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
			    appProcess.processName.equals(packageName)) {
				return true;
			}
		}
		return false;
	}

	public void loadAdmobBanner(int w, int h) {
		AdSize adsize = new AdSize(w, h);
		final PublisherAdView adView = (PublisherAdView) this.findViewById(R.id.adViewbanner);
		if (adView != null) {
			adView.setAdSizes(adsize);
			PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
	}

	public void loadAdmobBanner(int admobid) {
		AdSize adsize = new AdSize(120, 20);
		// The caller passes a view id; if that id is not in the layout, no request is made.
		PublisherAdView adView = (PublisherAdView) this.findViewById(admobid);
		if (adView != null) {
			PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
	}

	public void loadMoreapp() {
		if (moreapp == null) {
			moreapp = new InterstitialAD(this);
		}
		moreapp.load();
	}

	public void loadIconad(int imageviewid) {
		new IconAd(this, MOBAD_PUBLISHER_ID, (ImageView) findViewById(imageviewid));
	}

	public void loadAdmobInterstitial() {
		Log.d("test", "loadAdmobInterstitial()");
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(ADMOB_INTERSTITIALID);
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		// Nothing in this class resets the flag after loading.
		isLoadingInterstitial = true;
	}

	protected void createAndLoadNativeAd() {
		nativeAd = new NativeAd(this, FB_NATIVEAD_ID);
		// The listener reads nativeAdContainer, viewType and nativeAd when each callback fires,
		// not when this method runs.
		nativeAd.setAdListener(new AdListener() {
			@Override
			public void onError(Ad ad, AdError error) {
				// Ad error callback: fall back to an admob banner
				if (nativeAdContainer != null) {
					nativeAdContainer.removeAllViews();
					View banner = getLayoutInflater().inflate(R.layout.admobview, null);
					nativeAdContainer.addView(banner);
				}
				switch (viewType) {
				case HEIGHT_300:
				case HEIGHT_400:
					loadAdmobBanner(320, 250);
					break;
				case HEIGHT_120:
				default:
					loadAdmobBanner(300, 170);
					break;
				}
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Ad loaded callback
				if (nativeAd == null || nativeAd != ad) {
					return;
				}
				reloadAdContainer();
			}

			@Override
			public void onAdClicked(Ad ad) {
				// Ad clicked callback
			}
		});
		nativeAd.loadAd();
	}

	private void reloadAdContainer() {
		// Does nothing until the current ad reports itself loaded; the container is cleared first
		// so repeated calls don't stack copies.
		if (nativeAd != null && nativeAd.isAdLoaded()) {
			nativeAdContainer.removeAllViews();
			adViewAttributes.setBackgroundColor(themeColor);
			adViewAttributes.setTitleTextColor(Color.WHITE);
			adViewAttributes.setDescriptionTextColor(Color.WHITE);
			adViewAttributes.setButtonBorderColor(Color.WHITE);
			adViewAttributes.setButtonTextColor(themeColor);
			adViewAttributes.setButtonColor(Color.WHITE);
			// Rendered with the colours just set: white text and border on themeColor, and a white
			// button with themeColor text.
			View adView = NativeAdView.render(this, nativeAd, viewType, adViewAttributes);
			AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
			nativeAdContainer.addView(adView);
			// "Sponsored" label
			TextView sptv = new TextView(this);
			// Converts 3dp to pixels and truncates; for example, a density of 1.5 gives 4.5, which
			// is stored as 4.
			int padding = (int) (3 * getResources().getDisplayMetrics().density);
			sptv.setPadding(padding, 0, padding, 0);
			sptv.setText("Sponsored");
			sptv.setBackgroundColor(themeColor);
			sptv.setTextColor(Color.WHITE);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			sptv.setLayoutParams(lp);
			nativeAdContainer.addView(sptv);
			// Fully transparent, so only the rendered ad and label show colour.
			nativeAdContainer.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	/**
	 * Uses the caller's container, attributes and template instead of the fields with the same
	 * names, and keeps the attribute colours exactly as passed.
	 */
	protected void reloadAdContainer(ViewGroup nativeAdContainer, NativeAdViewAttributes adViewAttributes, NativeAdView.Type viewType) {
		if (nativeAd != null && nativeAd.isAdLoaded()) {
			nativeAdContainer.removeAllViews();
			View adView = NativeAdView.render(this, nativeAd, viewType, adViewAttributes);
			// Gets the fixed id 1010 and is inserted at index 0, so it sits beneath any view added
			// later, such as the gray label.
			adView.setId(1010);
			nativeAdContainer.addView(adView, 0);
			nativeAdContainer.setBackgroundColor(Color.TRANSPARENT);
			// "Sponsored" label
			TextView sptv = new TextView(this);
			int padding = (int) (3 * getResources().getDisplayMetrics().density);
			sptv.setPadding(padding, 0, padding, 0);
			sptv.setText("Sponsored");
			sptv.setTextColor(Color.GRAY);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			sptv.setLayoutParams(lp);
			nativeAdContainer.addView(sptv);
		}
	}

	public void loadFBInterstitialAd() {
		// Replaces the shared ad with a new one that has no listener; call
		// setFBIntersttialListener afterwards to have it shown when loaded.
		Constants.fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, FB_INTERSTITIAL_ID);
		Constants.fbInterstitialAd.loadAd();
	}

	public void loadFBBannerAd(ViewGroup vg) {
		// Each call adds another banner view to vg, and fbAdView keeps only the latest one.
		fbAdView = new com.facebook.ads.AdView(this, FB_BANNER_ID, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
		vg.addView(fbAdView);
		fbAdView.loadAd();
	}

	public void setFBIntersttialListener() {
		// Binds to whatever Constants.fbInterstitialAd holds at this moment, so it must run after
		// loadFBInterstitialAd.
		Constants.fbInterstitialAd.setAdListener(new InterstitialAdListener() {
			@Override
			public void onError(Ad ad, AdError error) {
				// Ad error callback;
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Ad loaded callback
				if (isAppOnForeground(PromoWrapperPref.this)) {
					Constants.fbInterstitialAd.show();
				}
			}

			@Override
			public void onAdClicked(Ad ad) {
				// Ad clicked callback
				loadFBInterstitialAd();
			}

			@Override
			public void onInterstitialDisplayed(Ad ad) {
				// Interstitial ad displayed callback
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				// Interstitial ad dismissed callback
				loadFBInterstitialAd();
			}
		});
	}
}
