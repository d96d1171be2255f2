/*
 * Runs the launch screen. It gathers ad consent, plays an entry animation while an interstitial ad
 * may load, then either shows that ad or goes straight to MainActivity. startAnimation can be
 * reached from both the consent callback and onCreate, and an AtomicBoolean lets only the first
 * call through. A background thread polls the volatile isAdloaded flag for up to five seconds,
 * then posts to a main-thread Handler, which shows the ad when one is held and remote config
 * allows it. Either the ad's full-screen callbacks or the Handler finish this screen and open
 * MainActivity.
 */
package com.rendatra.barcode.readqr;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rendatra.barcode.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.concurrent.atomic.AtomicBoolean;

public class SplashScreenActivity extends AppCompatActivity {

    private ImageView mImageView;
    private TextView mTextView;
    private Thread mThread;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        mImageView = findViewById(R.id.image);
        mTextView = findViewById(R.id.text);
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
        // The callback starts the animation when consent gathering failed or when ads may now be
        // requested; startAnimation's guard turns any repeat call into a no-op.
        googleMobileAdsConsentManager.gatherConsent(this, consentError -> {
            if (consentError != null) {
                // Consent gathering failed; continue without it.
                startAnimation();
            }
            if (googleMobileAdsConsentManager.canRequestAds()) {
                startAnimation();
            }
        });

        // Checked right after gatherConsent starts, so when canRequestAds is already true the
        // animation begins without waiting for the callback.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            startAnimation();
        }
    }


    private void startAnimation() {
        // getAndSet returns the previous value, so the first call sees false and carries on, while
        // every later call returns here.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        // Load the full-screen ad only when enabled by remote config
            if (FirebaseRemoteConfig.getInstance().getString("qr_full").equals("ok")) {
                requestNewInterstitial();
            }


        Animation myAnimFadeIn = AnimationUtils.loadAnimation(this, R.anim.blink);

        // Moves the text from 500 pixels below its place up to it over 1000 ms; setFillAfter keeps
        // it at the end position.
        Animation slideUpAnim = new TranslateAnimation(
                0.0f, 0.0f, 500, 0.0f
        );
        slideUpAnim.setDuration(1000);
        slideUpAnim.setFillAfter(true);
        myAnimFadeIn.reset();
        slideUpAnim.reset();
        mImageView.setAnimation(myAnimFadeIn);
        mImageView.setVisibility(View.VISIBLE);
        mTextView.setVisibility(View.VISIBLE);
        mTextView.setAnimation(slideUpAnim);
        // The thread sleeps in 100 ms steps until isAdloaded turns true or the count reaches 5000,
        // which is at most 50 sleeps. For example, an ad that arrives after 1.3 s ends the loop
        // after 13 sleeps. The thread then posts a message so navigation runs on the main thread.
        mThread = new Thread() {
            @Override
            public void run() {
                super.run();
                int count = 0;
                // Wait up to 5 seconds for the ad to load
                while (count < 5000 && !isAdloaded) {
                    try {
                        sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    count += 100;
                }
                handler.sendEmptyMessage(1);
            }
        };
        mThread.start();
    }

    /**
     * A Handler built without a Looper argument binds to the thread that constructs it, here the
     * main thread, so handleMessage can start activities and show the ad. The message's value is
     * never read.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The ad is shown only when one has loaded and remote config still reads "ok"; once
            // shown, its callbacks take over navigation. In every other case MainActivity opens
            // without a transition animation and this screen finishes.
            if (mInterstitialAd != null) {
                if (FirebaseRemoteConfig.getInstance().getString("qr_full").equals("ok")) {
                    mInterstitialAd.show(SplashScreenActivity.this);
                } else {
                    Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }
            } else {
                Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
            }
        }
    };

    /**
     * The load callback writes this flag and the polling thread reads it; volatile makes the write
     * visible to that thread.
     */
    volatile boolean isAdloaded = false;
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    /**
     * Initializes the ads SDK and requests one interstitial. On success the ad is stored and given
     * callbacks that open MainActivity when it closes or fails to show. isAdloaded is set only
     * after both are ready, so the Handler finds a usable ad.
     */
    private void requestNewInterstitial() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.full_splass_id), adRequest,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("InterstitialAd", "onAdLoaded");
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("InterstitialAd", "Ad dismissed fullscreen content.");
                                // Dropping the reference releases the ad after its single use.
                                mInterstitialAd = null;
                                finish();
                                Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(intent);

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.e("InterstitialAd", "Ad failed to show fullscreen content.");
                                mInterstitialAd = null;
                                finish();
                                Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(intent);
                            }
                        });
                        isAdloaded = true;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // After a failed load isAdloaded stays false, so the polling thread waits
                        // its full five seconds before the Handler moves on to MainActivity.
                        Log.d("InterstitialAd", loadAdError.toString());
                        mInterstitialAd = null;
                    }
                });
    }

}
