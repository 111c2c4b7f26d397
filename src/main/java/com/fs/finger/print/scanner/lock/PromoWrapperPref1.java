/*
 * Preference-screen base activity with the same Google and com.advert ad loaders as the plain
 * activity wrapper. It keeps no interstitial of its own. loadAdmobInterstitial writes into the
 * static PromoWrapper1.interstitial, so both classes share one interstitial, and a load here
 * replaces any load made there. Its isVisible and isLoadingInterstitial flags are static fields of
 * this class alone, while isDestroyed belongs to each instance and is set in onDestroy.
 */
package com.fs.finger.print.scanner.lock;

import android.app.ActivityManager;
import android.content.Context;
import android.preference.PreferenceActivity;
import android.widget.ImageView;

import com.advert.icon.IconAd;
import com.advert.moreapp.InterstitialAD;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.List;

public class PromoWrapperPref1 extends PreferenceActivity {
	// admob inter
	public static final String ADMOB_INTERSTITIALID = "ca-app-pub-0000000000000000/0000000000";
	public static boolean isLoadingInterstitial;
	// mobilecore
	public static final String MOBILECORE_ID = "YOUR_MOBILECORE_ID";
	// mobad
	public static final String MOBAD_PUBLISHER_ID = "YOUR_MOBAD_PUBLISHER_ID";
	/**
	 * Created on the first loadMoreapp call with that activity as its context, then reused by
	 * every instance.
	 */
	public static InterstitialAD moreapp;
	/**
	 * Set in onResume and cleared in onPause; it is static, so all instances of this class share
	 * it.
	 */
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
		// Returns null when the layout has no R.id.adViewbanner view, and then no request is made.
		PublisherAdView adView = (PublisherAdView) this.findViewById(R.id.adViewbanner);
		if (adView != null) {
			PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
	}
	/**
	 * A process counts only if its name equals the package name and its importance is exactly
	 * IMPORTANCE_FOREGROUND; a null list counts as background.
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
		// Writes the shared PromoWrapper1.interstitial, replacing whatever PromoWrapper1 or an
		// earlier call stored there.
		PromoWrapper1.interstitial = new InterstitialAd(this);
		PromoWrapper1.interstitial.setAdUnitId(ADMOB_INTERSTITIALID);
		AdRequest adRequest = new AdRequest.Builder().build();
		PromoWrapper1.interstitial.loadAd(adRequest);
		// Sets this class's own flag, not PromoWrapper1's, and nothing in this class clears it.
		isLoadingInterstitial = true;
	}
	// set once this screen has been destroyed
	boolean isDestroyed;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stays true for this instance once set, because nothing in this class clears it.
		isDestroyed = true;
	}
}
