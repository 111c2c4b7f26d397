/*
 * Robolectric tests of the launcher screen. launch() checks that the manifest's launch intent
 * points at FirstScreen and then builds that activity through setup. Depending on the screen
 * qualifiers, the banner slot R.id.applovin holds exactly one Facebook AdView or an AdMob banner.
 * The two buttons start ScannerScreen and SettingScreen, and a Facebook interstitial whose
 * onAdLoaded fires makes FirstScreen start SplashScreen, which shows it. The tests share the
 * static Constants.fbInterstitialAd.
 */
package com.fs.finger.print.scanner.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class FirstScreenTest {

    @After
    public void forgetInterstitial() {
        // The static field outlives each activity; clearing it keeps one test's loaded fake from
        // changing what later tests launch or show.
        Constants.fbInterstitialAd = null;
    }

    private FirstScreen launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails the test early if the manifest's launcher entry stops resolving to FirstScreen.
        assertEquals(FirstScreen.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FirstScreen.class, intent).setup().get();
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp-mdpi")
    public void smallScreenGetsFacebookBanner() {
        FirstScreen screen = launch();
        assertNotNull(screen.findViewById(R.id.tvTitle));
        assertNotNull(screen.findViewById(R.id.gift));
        ViewGroup slot = screen.findViewById(R.id.applovin);
        assertEquals(1, slot.getChildCount());
        // At 320x470 dp the slot's single child must be the Facebook banner view, not an AdMob
        // layout.
        assertTrue(slot.getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void tallScreenFallsBackToAdmobBanner() {
        FirstScreen screen = launch();
        ViewGroup slot = screen.findViewById(R.id.applovin);
        assertEquals(1, slot.getChildCount());
        // At 360x640 dp the slot instead contains the view with id adViewbanner somewhere in its
        // one child.
        assertNotNull(slot.findViewById(R.id.adViewbanner));
    }

    @Test
    public void buttonsOpenScannerAndSettings() {
        FirstScreen screen = launch();
        screen.findViewById(R.id.btnLaunch).performClick();
        assertEquals(ScannerScreen.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.btnSetting).performClick();
        assertEquals(SettingScreen.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loadedInterstitialOpensSplashScreenWhichShowsIt() {
        FirstScreen screen = launch();
        // With no interstitial in Constants, SplashScreen skips showing and still finishes.
        assertTrue(Robolectric.buildActivity(SplashScreen.class).setup().get().isFinishing());

        LoadedAds.Facebook ad = new LoadedAds.Facebook(screen);
        Constants.fbInterstitialAd = ad;
        // The fake overrides setAdListener to keep the listener, so the test can fire onAdLoaded
        // itself in place of a network load.
        screen.setFBIntersttialListener();
        ad.listener.onAdLoaded(ad);
        Intent splash = shadowOf(screen).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), splash.getComponent().getClassName());
        // Building SplashScreen from the started intent makes it find the fake, loaded by its own
        // answer, call show, and finish.
        assertTrue(Robolectric.buildActivity(SplashScreen.class, splash).setup().get().isFinishing());
        assertTrue(ad.shown);
    }
}
