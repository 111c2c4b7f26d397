/*
 * A full-screen lock-screen activity that imitates a fingerprint scanner and grants or denies
 * access by how long a finger stays on the pad. A touch down starts a looping scan-line animation,
 * and each pass through onAnimationEnd increments scanNo. When the finger lifts, the pass count is
 * compared with the "scancountpref" setting. accessGranted or accessDenied then locks out touches
 * and, on two delayed Handler posts, shows the result at 3 s and either closes the screen or
 * resets it at 6 s. Settings come from the default shared preferences, and the profile-picture
 * flag comes from the "scaninfo" preferences that SettingScreen writes.
 */
package com.fs.finger.print.scanner.lock;

import android.app.KeyguardManager;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DigitalClock;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ScannerScreen extends PromoWrapper1  implements Animation.AnimationListener
{

	/**
	 * Default shared preferences; it supplies the sound, vibration, hint, back-button and
	 * scan-count settings along with the stored name and id code.
	 */
	SharedPreferences fpssetting;

	ImageView analysingthumbs;

	ImageView scanner;

	ImageView scannerlight;

	AnimationDrawable animationanalysis;

	TextView bottombar;

	Animation scanningganimation;

	/**
	 * Touch gate: while false the pad ignores touches, which blocks a new scan during the 6 s
	 * result sequence.
	 */
	boolean touchable=true;

	boolean accessgranted=false;

	MediaPlayer grantedMusic;

	MediaPlayer scanMusic;

	public static final String PREF_SCAN_INFO = "scaninfo";

	/**
	 * Counts finished scan-line passes since the last touch down; onTouch halves it on finger lift
	 * to get the rotation count.
	 */
	int scanNo;

	String idcode;
	
	String name;

	TextToSpeech t2sConverter; 

	ImageView scannerpad;

	Vibrator vibrator;

	/**
	 * True only between touch down and touch up, so passes that finish after the finger lifts make
	 * no beep or vibration.
	 */
	boolean fingertouch;

	ImageView ledlight;

	/**
	 * Scaled profile picture, or null when none was selected or the file could not be decoded;
	 * accessGranted falls back to a stock image when null.
	 */
	Bitmap profilepic;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		

		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// These window flags let the scanner cover the whole screen and appear over, and dismiss,
		// the system keyguard.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);	
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		setContentView(R.layout.main);			
		KeyguardManager keyguardManager = (KeyguardManager)this.getSystemService(KEYGUARD_SERVICE);
		KeyguardManager.KeyguardLock lock = keyguardManager.newKeyguardLock(KEYGUARD_SERVICE);
		lock.disableKeyguard();
		// Views, fonts, sounds and preferences must be ready before the ad calls and before any
		// touch can reach touchListener.
		initialiseResources();
		loadAdmobBanner();
		loadIconad(R.id.imageView1);

		Log.d("fps", "idcode "+idcode);
		
	}

	void initialiseResources()
	{

		scannerpad=(ImageView)findViewById(R.id.scannerinnerbg);

		scannerpad.setOnTouchListener(touchListener);

		Typeface fontdigital = Typeface.createFromAsset(getAssets(), "digital.ttf");
		ledlight=(ImageView)findViewById(R.id.ivLed);

		ledlight.setBackgroundResource(R.drawable.greybtn);

		analysingthumbs=(ImageView)findViewById(R.id.thumbanimationview);

		bottombar=(TextView)findViewById(R.id.statusholder);
		bottombar.setTypeface(fontdigital);
		bottombar.setTextColor(Color.WHITE);

		// The listener set below makes the scan line loop, because onAnimationEnd restarts the
		// animation each time it finishes.
		scanningganimation = AnimationUtils.loadAnimation(this, R.anim.scanning_line);

		scannerlight=(ImageView)findViewById(R.id.scannerline);
		scannerlight.setVisibility(View.INVISIBLE);

		scanningganimation.setAnimationListener(this);

		vibrator=(Vibrator)getSystemService(VIBRATOR_SERVICE);

		fpssetting=PreferenceManager.getDefaultSharedPreferences(this);
		Log.d("fps", "vibration is "+fpssetting.getBoolean("vibratepref", true));

		idcode=fpssetting.getString("idcode", "");
		
		name=fpssetting.getString("name", "");

		DigitalClock clock=(DigitalClock)findViewById(R.id.clock);
		clock.setTypeface(fontdigital);
		TextView date=(TextView)findViewById(R.id.date);
		date.setTypeface(fontdigital);

		TextView tvID=(TextView)findViewById(R.id.tvIdCode);
		tvID.setTypeface(fontdigital);
		clock.setTextColor(Color.rgb( 0, 255, 255 ));		
		date.setTextColor(Color.rgb( 0, 255, 255 ));
		tvID.setTextColor(Color.rgb( 0, 255, 255 ));

		SimpleDateFormat  df1   = new SimpleDateFormat("EEEE dd MMM");   
		date.setText(df1.format(new Date()));

		grantedMusic =MediaPlayer.create(this, R.raw.granted);
		scanMusic=MediaPlayer.create(this, R.raw.beep);

		SharedPreferences preferences = getSharedPreferences(PREF_SCAN_INFO, MODE_PRIVATE);
		
		// Set by SettingScreen once a picture has been picked; without it no file is read and
		// profilepic stays null.
		Boolean isPicSelected=preferences.getBoolean("picselected", false);
		if(isPicSelected)
		{
			String path=Environment.getExternalStorageDirectory()+"/fps_profile.jpg";
			Log.d("fps", "path " +path);

			// Decoded only for its dimensions, which set the target size of the profile picture.
			Bitmap overlayableImge=BitmapFactory.decodeResource(getResources(), R.drawable.profile_1);

			profilepic= BitmapFactory.decodeFile(path);

			// the stored picture may be missing or unreadable
			if(profilepic!=null)
			{
				// Landscape pictures are scaled to the reference width, and portrait or square
				// ones to its height, keeping the aspect ratio with integer division. Example:
				// with a 200x200 reference, 400x300 becomes 200x150 and 300x600 becomes 100x200.
				if(profilepic.getWidth()>profilepic.getHeight())
				{
					profilepic=Bitmap.createScaledBitmap(profilepic, overlayableImge.getWidth(), (profilepic.getHeight()*overlayableImge.getWidth())/profilepic.getWidth(), true);
				}
				else
				{
					profilepic=Bitmap.createScaledBitmap(profilepic, (profilepic.getWidth()*overlayableImge.getHeight())/profilepic.getHeight(), overlayableImge.getHeight(), true);
				}
			}
		}

	}

	View.OnTouchListener touchListener=new View.OnTouchListener()
	{

		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{

			Log.d("fps", "ontouchlistener "+touchable);
			// Returning false here also means this listener does not take the rest of the gesture.
			if(!touchable)
			{
				return false;
			}
			switch(event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
			{
				fingertouch=true;		
				Log.d("fps", "actino down");
				analysingthumbs.setImageResource(R.drawable.thumb);
				analysingthumbs.setVisibility(View.VISIBLE);
				scannerlight.setAnimation(scanningganimation);
				scannerlight.setVisibility(View.VISIBLE);
				scanningganimation.start();
				scanMusic.start();

				scanNo=0;
				// Returning true claims the gesture, so the matching ACTION_UP is delivered here.
				return true;
			}
			case MotionEvent.ACTION_MOVE:
			{

			}
			break;

			case MotionEvent.ACTION_UP:
			{
				fingertouch=false;

				analysingthumbs.setImageResource(R.anim.thumbanimation);
				animationanalysis=(AnimationDrawable) analysingthumbs.getDrawable();
				scanMusic.pause();
				Log.d("fps", "actino up");
				scanningganimation.cancel();
				Log.i("fps", "actino up");
				
				scannerlight.clearAnimation();
				scannerlight.setVisibility(View.GONE);
				// Clearing the animation and hiding the line stops the visible scan, although
				// further passes may still reach onAnimationEnd.
				scannerlight.setBackgroundResource(0);

				scannerlight.invalidate();


				analysingthumbs.setVisibility(View.VISIBLE);
				animationanalysis.setVisible(false, true);
				analysingthumbs.setImageDrawable(animationanalysis);
				animationanalysis.start();

				// Records that the lock screen is no longer running; accessGranted sets this back
				// to true just before finishing.
				enableScanning(false);

				int requiredScanCount=scanNo/2;

				Log.d("check", "scancount pref "+fpssetting.getInt("scancountpref", 3)+" "+requiredScanCount);
				// The match must be exact. With the default of 3, scanNo 6 or 7 gives 3 and grants
				// access, while 5 gives 2 and 8 gives 4, and both are denied.
				if(fpssetting.getInt("scancountpref", 3)==(scanNo/2))
				{
					accessGranted();
					accessgranted=true;
				}
				else
				{
					accessDenied();
					accessgranted=false;
				}

				// Reset so a stale count cannot carry into the next touch.
				scanNo=0;
				break;
			}
			}

			return false;
		}

	};


	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back is swallowed unless "backbuttonpref" is true, which defaults to false, so by
		// default the lock cannot be left this way.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.d("fps", "back button enable "+fpssetting.getBoolean("backbuttonpref", false));
			if(!fpssetting.getBoolean("backbuttonpref", false))
				return true;
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * Shows the granted state after 3 s and finishes the activity after 6 s, with touches blocked
	 * the whole time.
	 */
	void accessGranted()
	{
		touchable=false;
		Handler handler=new Handler();

		handler.postDelayed(new Runnable() 
		{

			@Override
			public void run()
			{

				if(profilepic!=null)
				{
					analysingthumbs.setImageBitmap(profilepic);
				}
				else
				{
					analysingthumbs.setImageResource(R.drawable.unknownpic);
				}
					TextView tvID=(TextView)findViewById(R.id.tvIdCode);
					tvID.setText(""+idcode);

				bottombar.setBackgroundResource(R.drawable.granted);

				ledlight.setBackgroundResource(R.drawable.greenbtn);

				// Speech and the granted sound play only when "soundpref" is on, which is its
				// default.
				if(fpssetting.getBoolean("soundpref", true))
				{
					try
					{
						// Any earlier speech engine is shut down before a new one is made, so only
						// one exists at a time.
						if(t2sConverter!=null)
							t2sConverter.shutdown();
						t2sConverter = new TextToSpeech(getApplicationContext(), 
								new TextToSpeech.OnInitListener() {

							@Override
							public void onInit(int status) 
							{
								// Speaking waits for the engine's init callback, because speak
								// only works on an initialised engine.
								textToSpeechConverter("Welcome "+name);
							}
						});
						grantedMusic.start();
					}
					catch(Exception e)
					{

					}
				}


			}
		}, 3000);

		Handler handler1=new Handler();

		handler1.postDelayed(new Runnable() 
		{

			@Override
			public void run() 
			{

				// Restores the "lockscreenrunning" flag before the screen closes.
				enableScanning(true);
				touchable=true;
				finish();

			}
		}, 6000);



	}

	/**
	 * Shows the denied state after 3 s, then at 6 s returns the pad to idle and re-enables touches
	 * without closing the screen.
	 */
	void accessDenied()
	{

		touchable=false;
		Handler handler=new Handler();
		handler.postDelayed(new Runnable() 
		{

			@Override
			public void run() 
			{

				analysingthumbs.setImageResource(R.drawable.redthumbbase);
				bottombar.setBackgroundResource(R.drawable.denied);

				ledlight.setBackgroundResource(R.drawable.redbtn);
				if(fpssetting.getBoolean("soundpref", true))
				{
					try
					{
						if(t2sConverter!=null)
							t2sConverter.shutdown();
						t2sConverter = new TextToSpeech(getApplicationContext(), 
								new TextToSpeech.OnInitListener() {

							@Override
							public void onInit(int status) {
								textToSpeechConverter("Access Denied "+"");

							}
						});
					}
					catch(Exception e)
					{

					}
				}
			}
		}, 3000);

		Handler handler1=new Handler();
		handler1.postDelayed(new Runnable() 
		{

			@Override
			public void run() {

				bottombar.setBackgroundResource(0);
				analysingthumbs.setVisibility(View.INVISIBLE);
				// Puts back the analysis animation drawable that onTouch expects to find at the
				// next finger lift.
				analysingthumbs.setImageResource(R.anim.thumbanimation);
				ledlight.setBackgroundResource(R.drawable.greybtn);
				touchable=true;
				// The hint repeats the required rotation count, taken from "scancountpref" with a
				// default of 3.
				if(fpssetting.getBoolean("hintpref", true))
					Toast.makeText(ScannerScreen.this, "Hold finger untill "+fpssetting.getInt("scancountpref", 3)+" rotation", Toast.LENGTH_LONG).show();
			}
		}, 6000);

	}

	@Override
	protected void onStart() 
	{
		super.onStart();
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
	}

	public void textToSpeechConverter(String displaydata)
	{

		// QUEUE_FLUSH drops any speech still queued, so the new message plays at once.
		t2sConverter.speak(displaydata, TextToSpeech.QUEUE_FLUSH, null);

	}

	public void enableScanning(boolean bool)
	{	 
		SharedPreferences preferences = getSharedPreferences(PREF_SCAN_INFO, MODE_PRIVATE);
		SharedPreferences.Editor edit=preferences.edit();
		if(bool)	     
			edit.putBoolean("lockscreenrunning", true);
		else
			edit.putBoolean("lockscreenrunning", false);
		// commit writes synchronously, so the flag is already stored when this returns.
		edit.commit();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() 
	{
		super.onStop();
		// Sounds are stopped when the screen leaves view; exceptions from the players are
		// swallowed.
		try
		{

			if(grantedMusic.isPlaying())
				grantedMusic.stop();
			if(scanMusic.isPlaying())
				scanMusic.stop();
		}
		catch(Exception e)
		{

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Both players come from initialiseResources and are released here, so they cannot be used
		// after destruction.
		grantedMusic.release();
		scanMusic.release();
		if(t2sConverter!=null)
			t2sConverter.shutdown();

	}

	@Override
	public void onAnimationEnd(Animation animation) 
	{
		// Restarting from the end callback is what makes the scan line loop and lets scanNo count
		// passes.
		scannerlight.startAnimation(scanningganimation);
		scanNo++;
		if(fingertouch)
		{
			scanMusic.start();
			Log.d("check", "vibration setting "+fpssetting.getBoolean("vibratepref", true));
			if(fpssetting.getBoolean("vibratepref", true))
			{
				vibrator.vibrate(25);
			}
		}

	}
	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
	}

	@Override
	public void onAnimationStart(Animation animation)
	{

	}

	
}
