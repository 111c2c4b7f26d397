/*
 * A settings screen built from a preference XML. Its "profilepic" entry starts an image picker
 * that writes a cropped JPEG, fps_profile.jpg, to external storage, and on success it sets the
 * "picselected" flag that ScannerScreen reads. Changes to "soundpref" start a check for
 * text-to-speech voice data, and the result is stored in "sound_support" preferences so the check
 * runs only until it first succeeds. onActivityResult tells the two requests apart by request
 * code.
 */
package com.fs.finger.print.scanner.lock;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.Preference;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SettingScreen extends PromoWrapperPref implements SharedPreferences.OnSharedPreferenceChangeListener
{

	private static final int REQ_CODE_PICK_IMAGE = 1;
	public static final String TEMP_PHOTO_FILE = "fps_profile.jpg";

	private static final int REQ_CODE_TEXT_TO_SPEECH = 2;

	String idcode;

	public static final String PRIVACY_POLICY="http://policy.example/privacypolicy/faceswap/index.html";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);


		addPreferencesFromResource(R.xml.settingpref);
		// Registering here routes every preference change to onSharedPreferenceChanged for as long
		// as the activity holds the listener.
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

		Preference photoPicker = findPreference("profilepic");
		photoPicker.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() 
		{
			@Override
			public boolean onPreferenceClick(Preference preference)
			{
				Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				photoPickerIntent.setType("image/*");
				// The crop and output extras ask the picker to write the cropped JPEG straight to
				// the profile picture file; onActivityResult copies it when a picker ignores them.
				photoPickerIntent.putExtra("crop", "true");
				photoPickerIntent.putExtra("output", getTempUri());
				photoPickerIntent.putExtra("outputFormat",Bitmap.CompressFormat.JPEG.toString());
				startActivityForResult(photoPickerIntent,
						REQ_CODE_PICK_IMAGE);
				// Returning false leaves the preference's default click handling in place.
				return false;
			}

		});

		
		Preference privacy = findPreference("privacy");
		privacy.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() 
		{
			@Override
			public boolean onPreferenceClick(Preference preference)
			{
				com.advert.util.Constants.showPrivacyPolicy(SettingScreen.this, PRIVACY_POLICY);
				return false;
			}

		});

	}
	
	@Override
	public void onBackPressed() {
		// Shows whichever interstitial is loaded, checking Constants first, reloads that kind for
		// next time, and closes the screen in every branch.
		if(Constants.fbInterstitialAd != null && Constants.fbInterstitialAd.isAdLoaded()) {
			Constants.fbInterstitialAd.show();
			loadFBInterstitialAd();
			finish();
		} else if(interstitial != null && interstitial.isLoaded()){
				interstitial.show();
				loadAdmobInterstitial();
				finish();
		} else {
			finish();
		}
	}

	/**
	 * Null when external storage is not mounted, in which case the picker gets no output location.
	 */
	private Uri getTempUri() {
		File f = getTempFile();
		return f != null ? Uri.fromFile(f) : null;
	}

	private File getTempFile() {
		if (isSDCARDMounted()) {

			File f = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE);
			try 
			{
				// Makes sure the file exists before the picker writes to it; a failure is ignored
				// and the File is returned anyway.
				f.createNewFile();
			} 
			catch (IOException e) 
			{

			}
			return f;
		} 
		else 
		{
			return null;
		}
	}

	private boolean isSDCARDMounted()
	{
		String status = Environment.getExternalStorageState();

		if (status.equals(Environment.MEDIA_MOUNTED))
			return true;
		return false;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,String key) 
	{
		if(key.equals("scancountpref"))
		{
			// The toast reports the new count through a formatted string resource, with 0 shown if
			// the value is missing.
			int p = sharedPreferences.getInt("scancountpref", 0);
			Toast.makeText(this,getString(R.string.seekbarsummary, p),Toast.LENGTH_LONG).show(); 
		}
		if(key.equals("soundpref"))
		{
			SharedPreferences preferences = getSharedPreferences("sound_support", MODE_PRIVATE);
			Boolean isTextTOSpeechEnable=preferences.getBoolean("ttsavailable", false);
			// The voice-data check runs only until it has once passed; after that, toggling sound
			// starts nothing.
			if(!isTextTOSpeechEnable)
			{
				Intent checkIntent = new Intent();
				checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
				startActivityForResult(checkIntent, REQ_CODE_TEXT_TO_SPEECH); 
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == REQ_CODE_TEXT_TO_SPEECH) 
		{
			// Only a pass is recorded. Any other result shows a dialog offering to install voice
			// data, and the check runs again at the next sound toggle.
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS)
			{
				SharedPreferences preferences = getSharedPreferences("sound_support", MODE_PRIVATE);
				SharedPreferences.Editor edit=preferences.edit();
				edit.putBoolean("ttsavailable", true);
				edit.commit();
			}
			else
			{

				AlertDialog.Builder alertDialog=new AlertDialog.Builder(this);
				alertDialog.setMessage("TextToSpeech converter is not install ....please install it to improve sound interaction");
				alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						Intent installIntent = new Intent();
						installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
						startActivity(installIntent);
					}
				});
				alertDialog.setNegativeButton("Cancel",new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
					}
				});
				alertDialog.show();
			}
		}
		if (REQ_CODE_PICK_IMAGE == requestCode) 
		{

			if (resultCode == android.app.Activity.RESULT_OK) 
			{
				if (data != null) 
				{
					// A picker that ignores the "output" extra returns only the chosen image's
					// location: its bytes are copied into the profile picture file.
					File f = getTempFile();
					Uri picked = data.getData();
					// The copy is skipped when the picker returned the output file itself, so a
					// file is never copied onto itself.
					if (f != null && picked != null && !picked.equals(Uri.fromFile(f)))
					{
						try
						{
							InputStream in = getContentResolver().openInputStream(picked);
							OutputStream out = new FileOutputStream(f);
							byte[] buffer = new byte[8192];
							// Copies in 8 KB chunks until read returns -1 at end of stream.
							for (int n; (n = in.read(buffer)) > 0; )
								out.write(buffer, 0, n);
							in.close();
							out.close();
						}
						catch (IOException e)
						{
							// On an I/O failure "picselected" is left as it was, so ScannerScreen
							// does not try a new picture.
							return;
						}
					}
					SharedPreferences preferences = getSharedPreferences(ScannerScreen.PREF_SCAN_INFO,MODE_PRIVATE);
					SharedPreferences.Editor edit=preferences.edit();
					edit.putBoolean("picselected", true);
					edit.commit();
					
					getTempFile();
					
					String path=Environment.getExternalStorageDirectory()+"/temporary_holder.jpg";
					
					Log.d("", "path "+path);
				}

			}


		}

	}

}
