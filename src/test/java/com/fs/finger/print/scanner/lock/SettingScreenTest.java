/*
 * Tests SettingScreen, a preference list, by acting on its ListView. position finds a row by
 * preference key, click performs an item click on that row, and find searches a view tree depth
 * first for the first view of a type. The tests cover the rows and the trailing ad row, the scan
 * count SeekBar, the speech data check, the profile picture picker, the failing native ad, the
 * privacy link and the back key with interstitials. The static interstitial fields in Constants
 * and PromoWrapperPref are shared with the app and reset after each test.
 */
package com.fs.finger.print.scanner.lock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void forgetInterstitials() {
        Constants.fbInterstitialAd = null;
        // Cleared for the same reason as the Facebook one: a loaded fake would otherwise change
        // the next test's back key.
        PromoWrapperPref.interstitial = null;
    }

    private SettingScreen open() {
        return Robolectric.buildActivity(SettingScreen.class).setup().get();
    }

    private int position(SettingScreen screen, String key) {
        ListAdapter rows = screen.getListView().getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // Rows without a key never match, since equals(null) is false.
            if (key.equals(((Preference) rows.getItem(i)).getKey())) {
                return i;
            }
        }
        // A missing key fails the calling test right here, which is how
        // listsEverySettingAndTheAdRow checks each row.
        throw new AssertionError("no row " + key);
    }

    private void click(SettingScreen screen, String key) {
        ListView list = screen.getListView();
        int row = position(screen, key);
        // No row view is passed; the list dispatches the click by position and id, which reaches
        // the preference at that row.
        list.performItemClick(null, row, list.getAdapter().getItemId(row));
    }

    private static View find(View view, Class<?> type) {
        // Checks the view itself before its children, then children in order, returning the first
        // match found or null.
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listsEverySettingAndTheAdRow() {
        SettingScreen screen = open();
        String[] keys = {"idcode", "name", "scancountpref", "soundpref", "vibratepref", "hintpref",
                "backbuttonpref", "profilepic", "privacy"};
        for (String key : keys) {
            position(screen, key);
        }
        ListView list = screen.getListView();
        // The ad row must be the last item, after all the settings.
        int adRow = list.getAdapter().getCount() - 1;
        assertTrue(list.getAdapter().getItem(adRow) instanceof AdmobPref);
        // Builds the ad row afresh (no view to reuse) so its tree can be searched for the banner.
        View row = list.getAdapter().getView(adRow, null, list);
        assertTrue(find(row, com.facebook.ads.AdView.class) != null);
    }

    @Test
    public void seekBarStoresTheScanCountAsAnInt() {
        SettingScreen screen = open();
        // The first SeekBar in the list belongs to the scan count row.
        SeekBar bar = (SeekBar) find(screen.getListView(), SeekBar.class);
        // With nothing stored, 3 is the row's default value.
        assertEquals(3, bar.getProgress());
        // The horizontal middle of the track inside its padding; with max 10 this position maps to
        // 5.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        // The ACTION_UP ends tracking, which is when the preference persists the new position.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 5, 0));
        assertEquals(5, PreferenceManager.getDefaultSharedPreferences(app).getInt("scancountpref", 0));
        // The toast repeats the new count through the seekbarsummary format.
        assertEquals(app.getString(R.string.seekbarsummary, 5), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void soundStartsTheSpeechDataCheck() {
        // Sound is stored as off, so the first click turns it on, which starts the voice data
        // check.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("soundpref", false).commit();
        SettingScreen screen = open();

        click(screen, "soundpref");
        Intent check = shadowOf(screen).getNextStartedActivity();
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());
        // A failing check opens a dialog whose positive button asks to install voice data.
        shadowOf(screen).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog buttons deliver their click through a Handler message, so the looper must
        // run before the install intent is started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(screen).getNextStartedActivity().getAction());

        click(screen, "soundpref");
        check = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
        // A passing check records that speech is available in the sound_support preferences.
        assertTrue(app.getSharedPreferences("sound_support", Context.MODE_PRIVATE).getBoolean("ttsavailable", false));
    }

    @Test
    public void profilePictureIsPickedIntoExternalStorage() throws Exception {
        SettingScreen screen = open();
        click(screen, "profilepic");
        // Without external storage the picker still opens, with no output location.
        assertEquals(Intent.ACTION_PICK, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());

        // Once storage is mounted, the picker also gets an "output" extra pointing at
        // TEMP_PHOTO_FILE in external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(screen, "profilepic");
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        assertTrue(((Uri) pick.getParcelableExtra("output")).getPath().endsWith("/" + SettingScreen.TEMP_PHOTO_FILE));
        // A picker that returns only the chosen image's location: its bytes become the profile picture.
        File chosen = File.createTempFile("chosen", ".jpg");
        Files.write(chosen.toPath(), new byte[] {1, 2, 3});
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        File saved = new File(Environment.getExternalStorageDirectory(), SettingScreen.TEMP_PHOTO_FILE);
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(saved.toPath()));
        // picselected is what makes ScannerScreen show this file when it grants access.
        assertTrue(app.getSharedPreferences(ScannerScreen.PREF_SCAN_INFO, Context.MODE_PRIVATE)
                .getBoolean("picselected", false));
    }

    @Test
    public void failedNativeAdWithoutAContainerLeavesTheScreenOpen() {
        SettingScreen screen = open();
        // NativeAd.loadAd here reports its error during the call, so the failure path runs before
        // this returns, with no container to fill.
        screen.createAndLoadNativeAd();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void privacyRowOpensThePolicy() {
        SettingScreen screen = open();
        click(screen, "privacy");
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The policy is opened as a VIEW intent on the PRIVACY_POLICY string.
        assertEquals(SettingScreen.PRIVACY_POLICY, view.getDataString());
    }

    @Test
    public void backShowsAndReloadsALoadedInterstitialThenCloses() {
        // With no interstitial at all, back still closes the screen.
        assertTrue(ScannerScreenTest.pressBack(open()));

        SettingScreen screen = open();
        LoadedAds.Admob admob = new LoadedAds.Admob(screen);
        PromoWrapperPref.interstitial = admob;
        assertTrue(ScannerScreenTest.pressBack(screen));
        assertTrue(admob.shown);
        // After showing it, the screen replaces the AdMob interstitial with a new object.
        assertNotSame(admob, PromoWrapperPref.interstitial);

        screen = open();
        LoadedAds.Facebook facebook = new LoadedAds.Facebook(screen);
        Constants.fbInterstitialAd = facebook;
        admob = new LoadedAds.Admob(screen);
        PromoWrapperPref.interstitial = admob;
        assertTrue(ScannerScreenTest.pressBack(screen));
        assertTrue(facebook.shown);
        // When both report loaded, only the Facebook one is shown, and it is the one replaced.
        assertFalse(admob.shown);
        assertNotSame(facebook, Constants.fbInterstitialAd);
    }
}
