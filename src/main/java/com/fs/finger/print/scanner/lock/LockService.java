/*
 * Runs as a started service that brings ScannerScreen up each time the screen turns on, unless the
 * phone's call state is not idle. onStartCommand registers a screen-on receiver and a call-state
 * listener, and onDestroy removes both. The listener writes phoneState and the receiver reads it.
 */
package com.fs.finger.print.scanner.lock;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

public class LockService extends Service {

	BroadcastReceiver lockreceiver;
	/**
	 * Last call state reported by MyTelListener. It starts at 0, which equals CALL_STATE_IDLE, so
	 * the scanner opens even before any report arrives.
	 */
	int phoneState;
	final MyTelListener telListener = new MyTelListener();
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {


		Log.i("check", "onStartCommand");
		IntentFilter intentfilter = new IntentFilter();
		intentfilter.addAction(Intent.ACTION_SCREEN_ON);

		// A second start replaces the receiver, so the earlier one is unregistered first.
		if (lockreceiver != null)
			unregisterReceiver(lockreceiver);
		lockreceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {

				Log.i("check", "onReceive " + intent.getAction());
				// Ringing or off-hook suppresses the scanner screen.
				if (phoneState!=TelephonyManager.CALL_STATE_IDLE) {
					Log.d("check" ,"phone is not idle");
				} else {
					if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {

						Intent scannerIntent = new Intent(context, ScannerScreen.class);
						// NEW_TASK is needed to start an activity from a non-activity context.
						// CLEAR_TOP removes any activities above an existing ScannerScreen in its
						// task.
						scannerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						scannerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivity(scannerIntent);
					}
				}
			}
		};
		registerReceiver(lockreceiver, intentfilter);

		TelephonyManager telephonyManager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
		// The same listener object is used on every start, and onDestroy unregisters it with
		// LISTEN_NONE.
		telephonyManager.listen(telListener, PhoneStateListener.LISTEN_CALL_STATE);

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		Log.i("check", "onDestroy");
		super.onDestroy();
		unregisterReceiver(lockreceiver);
		((TelephonyManager)getSystemService(TELEPHONY_SERVICE)).listen(telListener, PhoneStateListener.LISTEN_NONE);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}



	/**
	 * Name of the SharedPreferences file where FirstScreen stores enable_lock.
	 */
	public static final String PREF_SETTING = "settingpref";

	class MyTelListener extends PhoneStateListener {
		MyTelListener() {
		}

		@Override
		public void onCallStateChanged(int state, String phoneNumber) {
			super.onCallStateChanged(state, phoneNumber);

			Log.d("check" ,"onCallStateChanged state " + state + "  phoneNumber " + phoneNumber);
			phoneState = state;


		}
	}

}
