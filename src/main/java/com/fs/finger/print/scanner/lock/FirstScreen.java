/*
 * Runs the start screen. It binds and animates the launch, settings and lock-toggle buttons, shows
 * an icon ad, picks a native ad or a banner by screen height, and loads a Facebook interstitial.
 * The lock toggle starts or stops LockService and saves its state as enable_lock in the preference
 * file named by LockService.PREF_SETTING. Ad loading and the interstitial listener come from
 * PromoWrapper, and the order in which they are called matters.
 */
package com.fs.finger.print.scanner.lock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.facebook.ads.NativeAdView;

public class FirstScreen extends PromoWrapper implements
        View.OnTouchListener {

    ImageView title, gift;
    Button launch;
    Button setting;
    ToggleButton enablelock;
    Button rateapp;
    Button moreapp;

    boolean state = true;
    boolean calledOnce;

    Animation moodImageAnimation;

    @Override
    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.welcome);
        // initialisation looks views up by id, so it must follow setContentView; before that,
        // every findViewById returns null.
        initialisation();
        gift = (ImageView) findViewById(R.id.gift);
        loadIconad(R.id.gift);

        // Height is in raw pixels, not dp: a 1920-pixel screen gets the native ad and an 800-pixel
        // one gets the banner.
        int height = getResources().getDisplayMetrics().heightPixels;
        // Must be set before createAndLoadNativeAd, because its callbacks fill or clear this
        // container.
        nativeAdContainer =(ViewGroup)findViewById(R.id.applovin);
        // Tall screens get a native ad, smaller ones a banner
        if(height>850){
            // Set before loading so that the error fallback in PromoWrapper picks the 300x170
            // banner for this type.
            viewType = NativeAdView.Type.HEIGHT_120;
            createAndLoadNativeAd();
        }else{
            loadFBBannerAd(nativeAdContainer);

        }

        // Loading first creates Constants.fbInterstitialAd; setFBIntersttialListener dereferences
        // it and would throw on null if it ran first.
        loadFBInterstitialAd();
        setFBIntersttialListener();

    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    View.OnClickListener clickListener = new View.OnClickListener() {

        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.btnLaunch:
                    intent = new Intent(FirstScreen.this, ScannerScreen.class);
                    startActivity(intent);
                    break;
                case R.id.btnLockStatus:

                    boolean lock;
                    // isChecked already holds the new state when the click listener runs, so
                    // checked means the user has just switched the lock on.
                    if (enablelock.isChecked()) {
                        intent = new Intent(FirstScreen.this, LockService.class);
                        startService(intent);
                        Toast.makeText(getApplicationContext(), "Lock is Enabled", Toast.LENGTH_LONG).show();
                        lock = true;
                    } else {
                        intent = new Intent(FirstScreen.this, LockService.class);
                        stopService(intent);
                        Toast.makeText(getApplicationContext(), "Lock is Disabled", Toast.LENGTH_LONG).show();
                        lock = false;

                    }
                    SharedPreferences prefs = getSharedPreferences(LockService.PREF_SETTING, MODE_PRIVATE);
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putBoolean("enable_lock",lock);
                     // commit writes the change synchronously before the click handler returns.
                     edit.commit();
                    break;

                case R.id.btnSetting:
                    intent = new Intent(FirstScreen.this, SettingScreen.class);
                    startActivity(intent);
                    break;

            }
        }
    };

    void initialisation() {
        this.title = (ImageView) findViewById(R.id.tvTitle);
        this.launch = (Button) findViewById(R.id.btnLaunch);
        this.setting = (Button) findViewById(R.id.btnSetting);
        this.enablelock = (ToggleButton) findViewById(R.id.btnLockStatus);

        Typeface m_cCurLedFont = Typeface.createFromAsset(getAssets(), "digital.ttf");

        this.launch.setOnClickListener(this.clickListener);
        this.setting.setOnClickListener(this.clickListener);
        this.enablelock.setOnClickListener(this.clickListener);

        // Null texts for the current, on and off states leave the toggle showing no text.
        this.enablelock.setText(null);
        this.enablelock.setTextOn(null);
        this.enablelock.setTextOff(null);
        // The title slides with one animation, launch and settings with the negative variant, and
        // the toggle with the positive one.
        this.moodImageAnimation = AnimationUtils.loadAnimation(this, R.anim.horizontal_slide);
        Animation moodImageAnimation_neg = AnimationUtils.loadAnimation(this, R.anim.horizontal_slide_neg);
        Animation moodImageAnimation_pos = AnimationUtils.loadAnimation(this, R.anim.horizontal_slide_pos);
        this.title.startAnimation(this.moodImageAnimation);
        this.launch.startAnimation(moodImageAnimation_neg);
        this.enablelock.startAnimation(moodImageAnimation_pos);
        this.setting.startAnimation(moodImageAnimation_neg);
    }

    /**
     * True only when an active network exists and reports itself both available and connected; any
     * exception yields false.
     */
    protected boolean checkInternetConnection(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm.getActiveNetworkInfo() != null
                    && cm.getActiveNetworkInfo().isAvailable()
                    && cm.getActiveNetworkInfo().isConnected()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        Log.d("touch", "onTouch");
        // Returning false leaves the touch unconsumed, so the view's other handlers still run.
        return false;
    }


}
