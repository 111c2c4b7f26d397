/*
 * Tests the lock toggle on FirstScreen and the screen-on behaviour of LockService. Each press of
 * btnLockStatus alternately starts or stops the service, toasts the new state and writes
 * enable_lock to the PREF_SETTING preferences. While the service runs, a screen-on broadcast opens
 * ScannerScreen unless the phone is ringing. After the service is destroyed nothing opens, even
 * when it was started twice.
 */
package com.fs.finger.print.scanner.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void lockToggleStartsAndStopsTheService() {
        FirstScreen screen = Robolectric.buildActivity(FirstScreen.class).setup().get();
        SharedPreferences prefs = app.getSharedPreferences(LockService.PREF_SETTING, Context.MODE_PRIVATE);

        // The first press from a fresh install enables the lock.
        screen.findViewById(R.id.btnLockStatus).performClick();
        assertEquals(LockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("Lock is Enabled", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getBoolean("enable_lock", false));

        // The second press undoes the first: stopped service, disabled toast, false flag.
        screen.findViewById(R.id.btnLockStatus).performClick();
        assertEquals(LockService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals("Lock is Disabled", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("enable_lock", true));
    }

    private Intent screenOn() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // The broadcast is delivered on the main looper, so it has to be idled before any started
        // activity can be read.
        shadowOf(Looper.getMainLooper()).idle();
        // Null when nothing was started; the tests use that null to mean the broadcast was
        // ignored.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void screenOnOpensScannerUnlessACallIsActive() {
        ServiceController<LockService> service = Robolectric.buildService(LockService.class).create().startCommand(0, 1);

        Intent opened = screenOn();
        assertEquals(ScannerScreen.class.getName(), opened.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        // Masked so that extra flags on the intent don't fail the test, only missing ones do.
        assertEquals(flags, opened.getFlags() & flags);

        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        // While the shadow reports CALL_STATE_RINGING the broadcast opens nothing.
        assertNull(screenOn());
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        // Back to idle, the next screen-on opens the scanner again, so the call check is read on
        // each broadcast.
        assertEquals(ScannerScreen.class.getName(), screenOn().getComponent().getClassName());

        service.destroy();
        // Once destroyed the service must leave no receiver behind, so the broadcast opens
        // nothing.
        assertNull(screenOn());

        // Started again while running: still one receiver, and none left once the service stops.
        service = Robolectric.buildService(LockService.class).create().startCommand(0, 1).startCommand(0, 2);
        assertEquals(ScannerScreen.class.getName(), screenOn().getComponent().getClassName());
        // Exactly one activity per broadcast: a second receiver from the second startCommand would
        // queue another ScannerScreen start here.
        assertNull(shadowOf(app).getNextStartedActivity());
        service.destroy();
        assertNull(screenOn());
    }
}
