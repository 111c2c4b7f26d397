/*
 * Base activity that loads ads into its own screen: Google publisher banners found by view id, a
 * Google interstitial kept in a static field, and two ads from the com.advert library. Each load
 * method is independent and can be called in any order once the layout is set, because each looks
 * up its own view with findViewById. onResume and onPause keep a static visibility flag that every
 * instance of this class shares.
 */
package com.fs.finger.print.scanner.lock;

import android.app.ActivityManager;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.advert.icon.IconAd;
import com.advert.moreapp.InterstitialAD;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.List;

public class PromoWrapper1 extends FragmentActivity {
	// admob inter
	public static final String ADMOB_INTERSTITIALID = "ca-app-pub-0000000000000000/0000000000";
	/**
	 * Static, so one interstitial is shared by every instance of this class, and each
	 * loadAdmobInterstitial call replaces it.
	 */
	public static InterstitialAd interstitial;
	/**
	 * Set to true by loadAdmobInterstitial; nothing in this class sets it back to false.
	 */
	public static boolean isLoadingInterstitial;
	// mobilecore
	public static final String MOBILECORE_ID = "YOUR_MOBILECORE_ID";
	// mobad
	public static final String MOBAD_PUBLISHER_ID = "YOUR_MOBAD_PUBLISHER_ID";
	/**
	 * Created on the first loadMoreapp call with that activity as its context, then reused by
	 * later calls from any instance.
	 */
	public static InterstitialAD moreapp;
	protected static boolean isVisible = false;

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
		// The lookup returns null when the current layout has no R.id.adViewbanner view, and then
		// no request is made.
		PublisherAdView adView = (PublisherAdView) this.findViewById(R.id.adViewbanner);
		if (adView != null) {
			PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
	}

	/**
	 * A process counts only if its name equals the package name and its importance is exactly
	 * IMPORTANCE_FOREGROUND; a null process list counts as background.
	 */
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
		// The caller passes a view id instead of the fixed R.id.adViewbanner; an id missing from
		// the layout makes this a no-op.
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
		// The IconAd reference is not kept, and the cast passes null through when the id is not in
		// the layout.
		new IconAd(this, MOBAD_PUBLISHER_ID, (ImageView) findViewById(imageviewid));
	}

	public void loadAdmobInterstitial() {
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(ADMOB_INTERSTITIALID);
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		isLoadingInterstitial = true;
	}
}
