/*
 * Tests ScannerScreen's scan flow under Robolectric with the default preferences set to a scan
 * count of 3, an id code and a name. A finger down on scannerinnerbg starts a scan, each
 * onAnimationEnd counts a pass, and lifting the finger leaves the LED grey until the result three
 * seconds later. Six passes grant access: the id code, a green LED, the granted background, a
 * picture and a spoken welcome, then the screen closes three seconds on. Five passes deny access:
 * speech, a red LED, grey again three seconds later and a hint toast unless hintpref is false. The
 * tests also cover vibration per pass, the back key and the chosen profile picture.
 */
package com.fs.finger.print.scanner.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScannerScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void knowTheSounds() {
        // The host's part: MediaPlayer.create finds the raw sounds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // commit writes synchronously, so the activity built afterwards reads these values when it
        // is created.
        settings.edit().putInt("scancountpref", 3).putString("idcode", "A-7").putString("name", "Ann").commit();
    }

    private ScannerScreen open() {
        return Robolectric.buildActivity(ScannerScreen.class).setup().get();
    }

    private void touch(ScannerScreen screen, int action) {
        long now = SystemClock.uptimeMillis();
        // Touch at (10, 10) inside the pad, with the down time equal to the event time.
        screen.findViewById(R.id.scannerinnerbg).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    /**
     * Holds the finger on the pad for the given number of scan line passes, then lifts it. The
     * passes end as the host ends them, through onAnimationEnd: the looper is not idled while the
     * line runs, since the host replays a line restarted from onAnimationEnd without end.
     */
    private ScannerScreen scan(int passes) {
        ScannerScreen screen = open();
        touch(screen, MotionEvent.ACTION_DOWN);
        for (int i = 0; i < passes; i++) {
            // null stands for the Animation; the screen's handler must count the pass without
            // using it.
            screen.onAnimationEnd(null);
        }
        touch(screen, MotionEvent.ACTION_UP);
        return screen;
    }

    private void wait(int seconds) {
        // Advances the main looper's clock, running the posts that fall due, such as the
        // three-second result and close delays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private int ledResource(ScannerScreen screen) {
        // Names the drawable resource the LED background was inflated from, so states are compared
        // as R.drawable ids.
        return shadowOf(screen.findViewById(R.id.ivLed).getBackground()).getCreatedFromResId();
    }

    /** The host's part: the speech engine reports that it is ready, then what was said is read. */
    private String spoken() {
        // Uses the most recently created engine, so the screen must already have created its
        // TextToSpeech.
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return engine.getLastSpokenText();
    }

    @Test
    public void passCountMatchingTheSettingGrantsAccess() {
        ScannerScreen screen = scan(6);
        // Right after the finger lifts the result is still pending, so the LED stays grey.
        assertEquals(R.drawable.greybtn, ledResource(screen));
        wait(3);
        assertEquals("A-7", ((TextView) screen.findViewById(R.id.tvIdCode)).getText().toString());
        assertEquals(R.drawable.greenbtn, ledResource(screen));
        assertEquals(R.drawable.granted,
                shadowOf(screen.findViewById(R.id.statusholder).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.unknownpic,
                shadowOf(((ImageView) screen.findViewById(R.id.thumbanimationview)).getDrawable()).getCreatedFromResId());
        // "Ann" is the name stored in knowTheSounds.
        assertEquals("Welcome Ann", spoken());
        assertFalse(screen.isFinishing());
        wait(3);
        // The screen closes three seconds after the grant, six seconds after the finger lifts.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void otherPassCountDeniesAccessAndHints() {
        ScannerScreen screen = scan(5);
        wait(3);
        // The trailing space is part of the expected text.
        assertEquals("Access Denied ", spoken());
        assertEquals(R.drawable.redbtn, ledResource(screen));
        wait(3);
        assertEquals(R.drawable.greybtn, ledResource(screen));
        // The hint names the configured count, 3, and appears once the LED turns grey again.
        assertEquals("Hold finger untill 3 rotation", ShadowToast.getTextOfLatestToast());
        // A denial never closes the screen.
        assertFalse(screen.isFinishing());

        ShadowToast.reset();
        settings.edit().putBoolean("hintpref", false).commit();
        scan(5);
        // Six seconds covers the denial and the return to grey; with hintpref false no toast
        // appears at all.
        wait(6);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void eachPassVibratesWhileTheFingerIsDown() {
        ScannerScreen screen = open();
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        touch(screen, MotionEvent.ACTION_DOWN);
        screen.onAnimationEnd(null);
        assertTrue(shadowOf(vibrator).isVibrating());
        // Each pass vibrates for 25 ms.
        assertEquals(25, shadowOf(vibrator).getMilliseconds());
        touch(screen, MotionEvent.ACTION_UP);
        // Lets the 25 ms vibration run out, so the check below cannot see the first screen's
        // vibration.
        wait(1);

        settings.edit().putBoolean("vibratepref", false).commit();
        screen = open();
        touch(screen, MotionEvent.ACTION_DOWN);
        screen.onAnimationEnd(null);
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    /**
     * Sends both halves of the key press, since the activity may react to either, and reports
     * whether it began finishing; SettingScreenTest reuses it.
     */
    static boolean pressBack(Activity screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return screen.isFinishing();
    }

    @Test
    public void backKeyClosesOnlyWhenAllowed() {
        // With backbuttonpref unset the back key is ignored.
        assertFalse(pressBack(open()));
        settings.edit().putBoolean("backbuttonpref", true).commit();
        assertTrue(pressBack(open()));
    }

    @Test
    public void grantShowsTheChosenProfilePicture() throws Exception {
        try (FileOutputStream out = new FileOutputStream(
                new File(Environment.getExternalStorageDirectory(), SettingScreen.TEMP_PHOTO_FILE))) {
            // A 200x100 JPEG written where SettingScreen saves the picked photo; picselected tells
            // the grant to use it.
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        app.getSharedPreferences(ScannerScreen.PREF_SCAN_INFO, Context.MODE_PRIVATE)
                .edit().putBoolean("picselected", true).commit();
        ScannerScreen screen = scan(6);
        wait(3);
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.thumbanimationview)).getDrawable()).getBitmap();
        // Scaled to profile_1's width (100 px), keeping the picture's proportions.
        assertEquals(100, shown.getWidth());
        // 200 px scaled to 100 px is a factor of 2, so the 100 px height becomes 50.
        assertEquals(50, shown.getHeight());
    }
}
